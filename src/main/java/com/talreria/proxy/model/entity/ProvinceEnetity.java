/*
 * Gson-filled province holding its name and its lines from serv_list, plus fields that only the
 * client sets.
 */
package com.talreria.proxy.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A province with its lines. isProvince marks a mixed entry built by the app; show and
 * mHunCityList are client-only.
 */
public class ProvinceEnetity {
    /**
     * Can only be written, through setProvince(boolean); setProvince(String) is an overload that
     * sets the name instead.
     */
    private boolean isProvince;
    private String province;
    @SerializedName("serv_list")
    private List<LineEntity> servList;
    /**
     * Starts false; only setShow changes it.
     */
    private boolean show;
    /**
     * A second line list, kept apart from servList and filled only through setmHunCityList.
     */
    private List<LineEntity> mHunCityList;

    public void setProvince(boolean province) {
        isProvince = province;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<LineEntity> getServList() {
        return servList;
    }

    public void setServList(List<LineEntity> servList) {
        this.servList = servList;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<LineEntity> getmHunCityList() {
        return mHunCityList;
    }

    public void setmHunCityList(List<LineEntity> mHunCityList) {
        this.mHunCityList = mHunCityList;
    }
}
