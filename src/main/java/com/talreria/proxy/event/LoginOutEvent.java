/*
 * Event object carrying one mutable flag that tells receivers whether a logout happened.
 */
package com.talreria.proxy.event;

/**
 * 登出事件
 */
public class LoginOutEvent {


    public LoginOutEvent(boolean isLogout) {
        this.isLogout = isLogout;
    }

    public boolean isLogout() {
        return isLogout;
    }

    public void setLogout(boolean logout) {
        isLogout = logout;
    }

    private boolean isLogout;
}
