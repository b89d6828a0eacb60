/*
 * Gson-filled package. id is an int while every price is a String, and JSON origin_price,
 * show_price and single_price map to camel-case fields. Because the class is Serializable, the
 * whole object, client flags included, travels in the Intent.
 */
package com.talreria.proxy.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A package for sale; select, adShow, adUrl and adCUrl are client-only. Carried in an Intent.
 */
public class PackageEntity implements Serializable {
    private int id;
    private String name;
    private String price;
    @SerializedName("origin_price")
    private String originPrice;
    @SerializedName("show_price")
    private String showPrice;
    @SerializedName("single_price")
    private String singlePrice;
    /**
     * Read under its JSON name, as top is.
     */
    private String reduction_text;
    private String top;
    /**
     * select and adShow start false, and adUrl and adCUrl start null, until the client sets them.
     * Gson fills them only if the JSON uses these exact keys.
     */
    private boolean select;
    private boolean adShow;
    private String adUrl;
    private String adCUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public String getReduction_text() {
        return reduction_text;
    }

    public String getTop() {
        // Null becomes "", so checks on top need no null test.
        return top == null ? "" : top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isAdShow() {
        return adShow;
    }

    public void setAdShow(boolean adShow) {
        this.adShow = adShow;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getAdCUrl() {
        return adCUrl;
    }

    public void setAdCUrl(String adCUrl) {
        this.adCUrl = adCUrl;
    }
}
