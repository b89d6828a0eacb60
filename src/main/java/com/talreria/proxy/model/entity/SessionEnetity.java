package com.talreria.proxy.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Login result: the session id and the user.
 */
public class SessionEnetity {
    private String session;
    /**
     * Filled from the user_info key.
     */
    @SerializedName("user_info")
    private UserEnetity userInfo;

    public String getSession() {
        return session;
    }

    public UserEnetity getUserInfo() {
        return userInfo;
    }
}
