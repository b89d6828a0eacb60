/*
 * Holds a user's time and account values mapped by Gson from keys such as last_time, msg_count,
 * expire_time and vip_type. getLastTimeType, getExpireTime and getBindPhone turn null into "". The
 * int and long fields return raw values, which are 0 when their keys are missing.
 */
package com.talreria.proxy.model.entity;

import com.google.gson.annotations.SerializedName;

public class UserTime {

    @SerializedName("last_time")
    private int   lastTime;
    @SerializedName("last_time_type")
    private String lastTimeType;
    @SerializedName("msg_count")
    private int msgCount;
    @SerializedName("expire_time")
    private String expireTime;
    private int use_time;//是否测试用户 1：测试用户
    /**
     * A long, unlike the other ints here, so a missing key reads 0.
     */
    private long ss_vip_time;//测试用户有效期
    /**
     * A String rather than a boolean, so callers compare text to learn whether a phone is bound.
     */
    @SerializedName("bind_phone")
    private String bindPhone;// 是否绑定手机号

    /**
     * An int here, while UserModel stores vipType as a String, so copying one into the other needs
     * a conversion.
     */
    @SerializedName("vip_type")
    private int vipType;

    private int num;//历史累计加速时长

    public long getSs_vip_time() {
        return ss_vip_time;
    }

    public void setSs_vip_time(long ss_vip_time) {
        this.ss_vip_time = ss_vip_time;
    }

    public int getUse_time() {
        return use_time;
    }

    public void setUse_time(int use_time) {
        this.use_time = use_time;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getBindPhone() {
        return bindPhone == null ? "" : bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getLastTime() {
        return lastTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public String getLastTimeType() {
        return lastTimeType == null ? "" : lastTimeType;
    }

    public void setLastTimeType(String lastTimeType) {
        this.lastTimeType = lastTimeType;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public String getExpireTime() {
        return expireTime == null ? "" : expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
