/*
 * Holds one top AdEntity and two AdEntity lists mapped by Gson from the keys package and
 * package_new_pendant. The list getters return a new empty ArrayList when a list is null, so
 * callers can iterate safely; that empty list is not stored, so adding to it does not change this
 * object. getTop may return null.
 */
package com.talreria.proxy.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PackageAdEntity {

    private AdEntity top;

    /**
     * package : [{"id":"0","src":"","color":""},{"id":"0","src":"","color":""}]
     * package_new_pendant : [{"id":"0","src":"","color":""},{"id":"0","src":"","color":""}]
     */

    @SerializedName("package_new_pendant")
    private List<AdEntity> packageNewPendant;
    @SerializedName("package")
    private List<AdEntity> packageX;

    public AdEntity getTop() {
        return top;
    }

    public void setTop(AdEntity top) {
        this.top = top;
    }

    public List<AdEntity> getPackageX() {
        return packageX == null ? new ArrayList<>() : packageX;
    }

    public void setPackageX(List<AdEntity> packageX) {
        this.packageX = packageX;
    }

    public List<AdEntity> getPackageNewPendant() {
        return packageNewPendant == null ? new ArrayList<>() : packageNewPendant;
    }

    public void setPackageNewPendant(List<AdEntity> packageNewPendant) {
        this.packageNewPendant = packageNewPendant;
    }
}
