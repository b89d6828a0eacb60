/*
 * Immutable event with one flag, fixed by the constructor and read through isStatic().
 */
package com.talreria.proxy.event;

/**
 * Random-line mode chosen.
 */
public class RandEvent {
    private boolean isStatic;

    public RandEvent(boolean isStatic) {
        this.isStatic = isStatic;
    }

    public boolean isStatic() {
        return isStatic;
    }
}
