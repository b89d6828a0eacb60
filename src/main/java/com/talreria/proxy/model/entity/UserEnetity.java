/*
 * Gson maps the server's user JSON onto these fields. Fields without @SerializedName take their
 * JSON key from the field name, so renaming one of them changes which key is read. The getters
 * only expose the values.
 */
package com.talreria.proxy.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The user as the server returns it (login and user/all).
 */
public class UserEnetity {
    private int id;
    private String username;
    private String token;
    @SerializedName("use_time")
    private int useTime;
    @SerializedName("show_name")
    private String showName;
    private String phone;
    @SerializedName("msg_count")
    private int msgCount;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public int getUseTime() {
        return useTime;
    }

    public String getShowName() {
        return showName;
    }

    public String getPhone() {
        return phone;
    }

    public int getMsgCount() {
        return msgCount;
    }
}
