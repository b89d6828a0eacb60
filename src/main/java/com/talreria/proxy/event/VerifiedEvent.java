/*
 * Immutable event holding an int type and a String status, both set by the constructor.
 */
package com.talreria.proxy.event;

/**
 * Real-name verification passed.
 */
public class VerifiedEvent {
    private int type;
    private String status;

    public VerifiedEvent(int type, String status) {
        this.type = type;
        this.status = status;
    }
}
