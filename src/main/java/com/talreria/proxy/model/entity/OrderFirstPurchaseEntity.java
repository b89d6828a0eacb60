/*
 * Holds a first-purchase flag and the amount and time limit of a granted coupon, all as strings
 * mapped by Gson. Each getter turns null into "", so a missing key reads the same as an empty
 * value.
 */
package com.talreria.proxy.model.entity;

import com.google.gson.annotations.SerializedName;

public class OrderFirstPurchaseEntity {
    /**
     * A String rather than a boolean, so callers compare text; its possible values are not fixed
     * here.
     */
    @SerializedName("is_first_purchase")
    private String isFirstPurchase;//是否第一次购买
    @SerializedName("give_pay_coupon_money")
    private String givePayCouponMoney;//赠送优惠券金额
    @SerializedName("give_pay_coupon_time")
    private String givePayCouponTime;//赠送优惠券时限

    public String getIsFirstPurchase() {
        return isFirstPurchase == null ? "" : isFirstPurchase;
    }

    public void setIsFirstPurchase(String isFirstPurchase) {
        this.isFirstPurchase = isFirstPurchase;
    }

    public String getGivePayCouponMoney() {
        return givePayCouponMoney == null ? "" : givePayCouponMoney;
    }

    public void setGivePayCouponMoney(String givePayCouponMoney) {
        this.givePayCouponMoney = givePayCouponMoney;
    }

    public String getGivePayCouponTime() {
        return givePayCouponTime == null ? "" : givePayCouponTime;
    }

    public void setGivePayCouponTime(String givePayCouponTime) {
        this.givePayCouponTime = givePayCouponTime;
    }
}
