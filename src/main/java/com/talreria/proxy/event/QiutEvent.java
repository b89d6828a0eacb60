package com.talreria.proxy.event;

/**
 * Quit request: "ok" = session invalid, log in again; "update" = app update.
 */
public class QiutEvent {
    /**
     * A plain string tag; posters and receivers must use the exact literals.
     */
    private String type;

    public QiutEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
