/*
 * Holds order and price data mapped by Gson: counts, a total price, type and order id, an optional
 * coupon, and an auto-coupon amount with its text. @SerializedName ties snake_case keys to
 * camelCase fields. The String getters turn null into "", couponInfo can be null, and int fields
 * stay 0 when their key is missing.
 */
package com.talreria.proxy.model.entity;

import com.google.gson.annotations.SerializedName;

public class OrderEntity {

    /**
     * num : 10
     * sum_terminal : 20
     * sum_price : 15.00
     * type : 44
     * order : 102010020052776728
     * coupon_info{}
     */

    @SerializedName("rec_price")
    private int recPrice; //0
    private int num;
    @SerializedName("sum_terminal")
    private int sumTerminal;
    /**
     * Kept as a String, so a value like 15.00 keeps both decimals and callers must parse it before
     * doing arithmetic.
     */
    @SerializedName("sum_price")
    private String sumPrice;
    private String type;
    /**
     * Kept as a String; the sample 102010020052776728 is far beyond the int maximum of 2147483647.
     */
    private String order;
    /**
     * Null when coupon_info is absent; getCouponInfo returns it without a fallback.
     */
    @SerializedName("coupon_info")
    private CouponEntity couponInfo;
    /**
     * An int, unlike sumPrice, so this amount carries no decimal part.
     */
    @SerializedName("auto_coupon_price")
    private int autoCouponPrice;
    @SerializedName("auto_layer_text")
    private String autoLayerText;

    public int getRecPrice() {
        return recPrice;
    }

    public void setRecPrice(int recPrice) {
        this.recPrice = recPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSumTerminal() {
        return sumTerminal;
    }

    public void setSumTerminal(int sumTerminal) {
        this.sumTerminal = sumTerminal;
    }

    public String getSumPrice() {
        return sumPrice == null ? "" : sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder() {
        return order == null ? "" : order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public CouponEntity getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponEntity couponInfo) {
        this.couponInfo = couponInfo;
    }

    public int getAutoCouponPrice() {
        return autoCouponPrice;
    }

    public void setAutoCouponPrice(int autoCouponPrice) {
        this.autoCouponPrice = autoCouponPrice;
    }

    public String getAutoLayerText() {
        return autoLayerText == null ? "" : autoLayerText;
    }

    public void setAutoLayerText(String autoLayerText) {
        this.autoLayerText = autoLayerText;
    }
}
