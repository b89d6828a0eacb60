/*
 * Holds two strings, certify_id and url, that are Serializable. Each getter returns null when
 * unset, and the snake_case name certify_id doubles as its key because no annotation renames it.
 */
package com.talreria.proxy.model.entity;

import java.io.Serializable;

public class VerifiedauthEntity implements Serializable {

    private String certify_id;
    private String url;
    public String getCertify_id() {
        return certify_id;
    }

    public void setCertify_id(String certify_id) {
        this.certify_id = certify_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
