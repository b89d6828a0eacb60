package com.talreria.proxy.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Status flags read by Gson; s_vip and is_pay map to the differently named Java fields.
 */
public class CheckUserStatusEntity {

    /**
     * vip : true
     * s_vip : false
     */

    private boolean vip; //true
    @SerializedName("s_vip")
    private boolean sVip; //false 检查是否是测试用户 （true 当前用户未授权购买条件 false 已授权）
    @SerializedName("is_pay")
    private boolean isPay;//true  检查是否过期免费用户 （true 用户可以进行购买操作 false 用户不能进行购买操作）

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean issVip() {
        return sVip;
    }

    public void setsVip(boolean sVip) {
        this.sVip = sVip;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }
}
