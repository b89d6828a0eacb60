/*
 * Immutable event carrying the pay result code as a String, so compare it with "0", not 0.
 */
package com.talreria.proxy.event;

/**
 * WeChat pay result: "0" = success.
 */
public class PayEvent {
    private String succ;

    public PayEvent(String succ) {
        this.succ = succ;
    }

    public String getSucc() {
        return succ;
    }
}
