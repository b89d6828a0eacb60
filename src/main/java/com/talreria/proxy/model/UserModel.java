/*
 * Holds one user's profile and line/connection settings as a single shared object stored through
 * MDAppUtils under the key TAG. getInstance restores or creates that object with double-checked
 * locking on a volatile field. Setters change only memory, so callers must call writeToCache
 * afterwards; clearCache and clearLine save by themselves. Most String getters turn null into "".
 * getReconnect reads 0 as 60, and getEnetity supplies an empty LineUpEnetity when none is set.
 */
package com.talreria.proxy.model;

import com.talreria.proxy.model.entity.LineEntity;
import com.talreria.proxy.model.entity.LineUpEnetity;

import java.io.Serializable;
import java.util.List;

public class UserModel implements Serializable {

    private String uid;
    private String username;
    private String phone;
    private boolean isProvince;//省市数据处理
    private String province; //省
    private String cityName; //市
    private String showUsername;//用户名
    private String vipType; //用户vip级别
    private String lineType; //访问配置文件类型
    private String lineStatic;
    /**
     * Zero, the default, is read back as 60 by getReconnect, so storing 0 and storing 60 look the
     * same through the getter.
     */
    private int    reconnect;
    private boolean isReconnect;//是否自动重连
    private boolean isErrorReconnect;
    private boolean isDropped;//断线重连
    /**
     * Instances built by the constructor start at 10; an object returned by restoreObject carries
     * whatever value it already holds.
     */
    private int lineVip = 10;
    private int lineSelevtType = 1; //1智能/2手动
    private LineEntity mLine; //当前选择的线路
    /**
     * clearData leaves this counter untouched, so it survives clearCache; only setReConnectNum
     * changes it.
     */
    private int reConnectNum = 0; //线路重新选择次数
    /**
     * clearData puts this back to 0, and apart from that only setIsOutLine changes it.
     */
    private int isOutLine = 0; // 已离线状态 0 已上线，1 已离线
    private List<LineEntity> mCity;// 省份下城市数据
    private String mLocCitySelect; //定位城市信息

    /**
     * May stay null; getEnetity then returns a new LineUpEnetity without keeping it, so changes to
     * that object last only if they are passed back through setEnetity.
     */
    private LineUpEnetity enetity;

    /**
     * Key passed to MDAppUtils by getInstance, writeToCache, clearCache and clearLine, so all four
     * work on the same stored copy.
     */
    public static final String TAG = "user_zm";

    /**
     * volatile so that a thread taking the unlocked path in getInstance sees the instance only
     * after its fields are set.
     */
    private static volatile UserModel instance;

    /**
     * The first call asks MDAppUtils.restoreObject for the object stored under TAG. When that
     * yields null, a new UserModel is built and saved at once. Every later call returns that same
     * object.
     */
    public static UserModel getInstance() {
        // The outer check runs without the lock; the second check inside it keeps a thread that
        // waited on the lock from restoring its own copy.
        if (instance == null) {
            synchronized (UserModel.class) {
                if (instance != null) {
                    return instance;
                }
                // The cast expects a UserModel under TAG; any other type stored there makes this
                // line throw ClassCastException.
                UserModel userModel = (UserModel) MDAppUtils.restoreObject(TAG);
                if (userModel == null) {
                    userModel = new UserModel();
                    MDAppUtils.saveObject(TAG, userModel);
                }
                // Assigned only after restoring or creating is finished, so the unlocked check
                // never returns a half-prepared object.
                instance = userModel;
            }
        }
        return instance;
    }

    /**
     * Setters change only this object in memory; call this after them so that the copy under TAG
     * matches.
     */
    public void writeToCache() {
        MDAppUtils.saveObject(TAG, this);
    }

    /**
     * Works on the shared object itself, so the singleton keeps its identity while the stored copy
     * loses the same fields.
     */
    public void clearCache() {
        clearData();
        MDAppUtils.saveObject(TAG, this);
    }

    /**
     * Resets only uid, the two names, vipType, phone, mLine and isOutLine. Province and city data,
     * reconnect settings, lineVip, lineSelevtType, reConnectNum, mCity and enetity keep their
     * values.
     */
    private void clearData() {
        this.uid = "";
        this.username = "";
        this.showUsername = "";
        this.vipType = "";
        this.phone = "";
        this.mLine = null;
        this.isOutLine = 0;
    }

    /**
     * Replaces the queued line data with an empty LineUpEnetity and saves, leaving untouched the
     * user fields that clearCache resets.
     */
    public void clearLine() {
        this.enetity = new LineUpEnetity();
        MDAppUtils.saveObject(TAG, this);
    }

    /**
     * Like the other String getters here except getProvince and getmLocCitySelect, this turns null
     * into "", so callers can compare or print the value without a null check.
     */
    public String getUid() {
        return uid == null ? "" : uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getShowUsername() {
        return showUsername == null ? "" : showUsername;
    }

    public void setShowUsername(String showUsername) {
        this.showUsername = showUsername;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLineType() {
        return lineType == null ? "" : lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public String getLineStatic() {
        return lineStatic == null ? "" : lineStatic;
    }

    public void setLineStatic(String lineStatic) {
        this.lineStatic = lineStatic;
    }

    public String getVipType() {
        return vipType == null ? "" : vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public LineEntity getmLine() {
        return mLine;
    }

    public void setmLine(LineEntity mLine) {
        this.mLine = mLine;
    }

    public boolean isReconnect() {
        return isReconnect;
    }

    /**
     * Sets the boolean isReconnect; setReconnect(int) sets the reconnect value instead, so the
     * argument type decides which field changes.
     */
    public void setReconnect(boolean reconnect) {
        isReconnect = reconnect;
    }

    public boolean isErrorReconnect() {
        return isErrorReconnect;
    }

    public void setErrorReconnect(boolean errorReconnect) {
        isErrorReconnect = errorReconnect;
    }

    /**
     * A new instance gives 60, after setReconnect(30) this gives 30, and after setReconnect(0) it
     * gives 60 again. Negative values pass through unchanged.
     */
    public int getReconnect() {
        return reconnect == 0 ? 60 : reconnect;
    }

    public void setReconnect(int reconnect) {
        this.reconnect = reconnect;
    }

    public boolean isProvince() {
        return isProvince;
    }

    /**
     * Sets the boolean isProvince; setProvince(String) writes the province name instead.
     */
    public void setProvince(boolean province) {
        isProvince = province;
    }

    public List<LineEntity> getmCity() {
        return mCity;
    }

    public void setmCity(List<LineEntity> mCity) {
        this.mCity = mCity;
    }

    /**
     * Returns null when unset, unlike most String getters here.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getmLocCitySelect() {
        return mLocCitySelect;
    }

    public void setmLocCitySelect(String mLocCitySelect) {
        this.mLocCitySelect = mLocCitySelect;
    }

    public int getLineVip() {
        return lineVip;
    }

    public void setLineVip(int lineVip) {
        this.lineVip = lineVip;
    }

    public int getLineSelevtType() {
        return lineSelevtType;
    }

    public void setLineSelevtType(int lineSelevtType) {
        this.lineSelevtType = lineSelevtType;
    }

    public boolean isDropped() {
        return isDropped;
    }

    public void setDropped(boolean dropped) {
        isDropped = dropped;
    }

    public int getReConnectNum() {
        return reConnectNum;
    }

    public void setReConnectNum(int reConnectNum) {
        this.reConnectNum = reConnectNum;
    }

    public int getIsOutLine() {
        return isOutLine;
    }

    public void setIsOutLine(int isOutLine) {
        this.isOutLine = isOutLine;
    }

    public LineUpEnetity getEnetity() {
        return enetity == null ? new LineUpEnetity() : enetity;
    }

    public void setEnetity(LineUpEnetity enetity) {
        this.enetity = enetity;
    }
}
