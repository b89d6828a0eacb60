package com.talreria.proxy.event;

/**
 * Slider captcha result (JSON) from the page's JS.
 */
public class ClickEvent {
    /**
     * Holds the captcha result as a raw JSON string, not a type code.
     */
    private String type;

    public ClickEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
