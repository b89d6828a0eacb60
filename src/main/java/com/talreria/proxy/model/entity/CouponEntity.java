/*
 * Gson-filled coupon info with a code, a coupon number and an int price; getCode() returns "" when
 * the code is missing.
 */
package com.talreria.proxy.model.entity;

/**
 * Coupon applied to an order (OrderEntity.coupon_info).
 */
public class CouponEntity {
    private String code;
    private String coupon_num;
    private int price;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    public int getPrice() {
        return price;
    }
}
