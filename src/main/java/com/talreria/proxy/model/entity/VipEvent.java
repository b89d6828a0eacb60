package com.talreria.proxy.model.entity;

/**
 * EventBus event: "pay"/"payme" after the H5 pay page, "1" to reload the user.
 */
public class VipEvent {
    /**
     * Subscribers compare this as a string; MainActivity posts "2" after registration.
     */
    private String num;

    public VipEvent(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }
}
