/*
 * Gson-filled ad slot with an image, a jump target and int place and status values.
 */
package com.talreria.proxy.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Ad slot read by Gson; carried in a Bundle, so Serializable.
 */
public class AdEntity implements Serializable {
    private String id;
    /**
     * Gson reads the image from img_url, or from src when the JSON uses that key instead.
     */
    @SerializedName(value = "img_url", alternate = {"src"})
    private String imgUrl;
    @SerializedName("jump_url")
    private String jumpUrl;
    private String jump_type;
    private int place;
    private int status;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getJump_type() {
        // Null becomes "", so jump-type checks need no null test.
        return jump_type == null ? "" : jump_type;
    }

    public int getPlace() {
        return place;
    }

    public int getStatus() {
        return status;
    }
}
