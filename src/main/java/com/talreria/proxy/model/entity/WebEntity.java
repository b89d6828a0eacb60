package com.talreria.proxy.model.entity;

import java.io.Serializable;

/**
 * A web page to open: title (empty = the page's own), url, and whether it is a pay-result page.
 */
public class WebEntity implements Serializable {
    /**
     * An empty or null title makes WebFragment show the loaded page's own title instead.
     */
    private String title;
    private String url;
    private boolean result;

    /**
     * result stays false, so a page opened through this constructor is not a pay-result page.
     */
    public WebEntity(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public WebEntity(String title, String url, boolean result) {
        this.title = title;
        this.url = url;
        this.result = result;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isResult() {
        return result;
    }
}
