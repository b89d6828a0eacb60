package com.talreria.proxy.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One activity entry of ActiveEntity; also posted on EventBus to preselect a package.
 */
public class ActiveChlidEntity {
    private String second;
    /**
     * The JSON key is package_id; the field name differs, so keep the annotation.
     */
    @SerializedName("package_id")
    private String packageId;

    public String getSecond() {
        return second;
    }

    public String getPackageId() {
        return packageId;
    }
}
