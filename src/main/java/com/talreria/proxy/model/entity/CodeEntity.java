package com.talreria.proxy.model.entity;

/**
 * Slider captcha result handed over by the page's JS (YzmJavascriptInterface).
 */
public class CodeEntity {
    private String token;
    /**
     * Names match the page's JSON keys exactly; no annotation maps them.
     */
    private String session_id;
    private String sig;

    public String getToken() {
        return token;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getSig() {
        return sig;
    }
}
