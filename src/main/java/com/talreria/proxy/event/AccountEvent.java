package com.talreria.proxy.event;

/**
 * Tab index of the account pages (0 = login); also closes the login screen.
 */
public class AccountEvent {
    /**
     * Zero selects the login tab; other values select later account tabs.
     */
    private int num;

    public AccountEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
