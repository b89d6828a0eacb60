/*
 * Holds four strings in two pairs, alipay_btn/alipay_url and wx_btn/wx_url. The fields are
 * package-private, so code in the same package can set them without setters. Every getter returns
 * null when its value is unset.
 */
package com.talreria.proxy.model.entity;

import java.io.Serializable;

public class PayTypeEntity implements Serializable {
    String alipay_btn;
    String alipay_url;
    String wx_btn;
    String wx_url;

    public String getAlipay_btn() {
        return alipay_btn;
    }

    public void setAlipay_btn(String alipay_btn) {
        this.alipay_btn = alipay_btn;
    }

    public String getAlipay_url() {
        return alipay_url;
    }

    public void setAlipay_url(String alipay_url) {
        this.alipay_url = alipay_url;
    }

    public String getWx_btn() {
        return wx_btn;
    }

    public void setWx_btn(String wx_btn) {
        this.wx_btn = wx_btn;
    }

    public String getWx_url() {
        return wx_url;
    }

    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }
}
