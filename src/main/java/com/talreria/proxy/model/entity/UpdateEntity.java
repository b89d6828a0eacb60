/*
 * Gson-filled update offer. show_version, force_update and download_path map to camel-case fields,
 * and forceUpdate is a String, not a boolean.
 */
package com.talreria.proxy.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * App update offer; carried in a Bundle.
 */
public class UpdateEntity implements Serializable {
    private String desc;
    @SerializedName("show_version")
    private String showVersion;
    @SerializedName("force_update")
    private String forceUpdate;
    @SerializedName("download_path")
    private String downloadPath;

    public String getDesc() {
        return desc;
    }

    public String getShowVersion() {
        return showVersion;
    }

    public String getForceUpdate() {
        // Null becomes "", so calling methods on the result needs no null check.
        return forceUpdate == null ? "" : forceUpdate;
    }

    public String getDownloadPath() {
        return downloadPath;
    }
}
