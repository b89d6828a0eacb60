/*
 * Immutable event pairing a coupon value with the package type it was chosen for; both are set
 * once by the constructor.
 */
package com.talreria.proxy.event;

/**
 * Coupon picked for a package type.
 */
public class CouponEvent {
    private String coupon;
    private String type;

    public CouponEvent(String coupon, String type) {
        this.coupon = coupon;
        this.type = type;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getType() {
        return type;
    }
}
