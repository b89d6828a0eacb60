/*
 * Gson-filled purchase record. JSON order_id and create_time map to camel-case fields, and the
 * other fields keep their JSON names. Only pay_type has a setter, so client code can record the
 * chosen pay type on a record that Gson built.
 */
package com.talreria.proxy.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Purchase record read by Gson; posted on EventBus once a pay type is chosen.
 */
public class BuyRecordEntity implements Serializable {
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("create_time")
    private long createTime;
    private String name;
    private String pay_plat;
    private int pay_status;
    /**
     * Kept as the server's string, not parsed into a number.
     */
    private String money;
    private int pay_type;

    public String getOrderId() {
        return orderId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getPay_plat() {
        return pay_plat;
    }

    public int getPay_status() {
        return pay_status;
    }

    public String getMoney() {
        return money;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
