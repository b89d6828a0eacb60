package com.talreria.proxy.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A message of the user; send_date is unix seconds as a digit string.
 */
public class MessageEntity {
    private String title;
    private String content;
    /**
     * Unix seconds as text. Multiply by 1000 for milliseconds, e.g. "1500000000" gives
     * 1500000000000.
     */
    @SerializedName("send_date")
    private String sendDate;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSendDate() {
        return sendDate;
    }
}
