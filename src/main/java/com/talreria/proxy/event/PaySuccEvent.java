/*
 * Immutable event holding a payment's package type and order id, both set by the constructor.
 */
package com.talreria.proxy.event;

/**
 * Payment completed.
 */
public class PaySuccEvent {
    private String type;
    private String orderId;

    public PaySuccEvent(String type, String orderId) {
        this.type = type;
        this.orderId = orderId;
    }
}
