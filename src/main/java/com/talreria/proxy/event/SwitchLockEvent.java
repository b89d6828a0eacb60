/*
 * Event object carrying one boolean lock state, set in the constructor and changeable afterwards.
 */
package com.talreria.proxy.event;

/*
 * 开锁事件
 */
public class SwitchLockEvent {
    private boolean mlock;

    public SwitchLockEvent(boolean lock) {
        this.mlock = lock;
    }

    public boolean isMlock() {
        return mlock;
    }

    public void setMlock(boolean mlock) {
        this.mlock = mlock;
    }
}
