package com.talreria.proxy.event;

/**
 * Dropped-line setting: 998 = stop the VPN, otherwise the VPN status (1 = on).
 */
public class OutLineEvent {
    /**
     * Check for 998 first; only other values are a VPN status.
     */
    private int out;

    public OutLineEvent(int out) {
        this.out = out;
    }

    public int getOut() {
        return out;
    }
}
