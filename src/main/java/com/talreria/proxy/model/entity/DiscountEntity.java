/*
 * Gson-filled user coupon: coupon_num maps to couponNum, money stays a string and status is an int
 * code.
 */
package com.talreria.proxy.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Coupon of the user; select is client-only.
 */
public class DiscountEntity {
    @SerializedName("coupon_num")
    private String couponNum;
    private String money;
    private String name;
    private String des;
    private int status;
    /**
     * Filled by Gson only if the JSON has a select key; otherwise it starts false and changes only
     * through setSelect.
     */
    private boolean select;

    public String getCouponNum() {
        return couponNum;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
