/*
 * Proxy line that Gson reads under its field names, so isProvince, is_static and route_load stay
 * as JSON keys. Name, ip, the province flag, is_static and check have setters, so the client can
 * adjust or mark a line after parsing.
 */
package com.talreria.proxy.model.entity;

import java.io.Serializable;

/**
 * A proxy line; kept inside UserModel (Java-serialized) and posted on EventBus when chosen.
 * isProvince marks a province-wide mixed entry, province is the province name; check is
 * client-only.
 */
public class LineEntity implements Serializable {
    private String id;
    private String name;
    private String ip;
    /**
     * This flag's accessors are isProvince() and setProvince(boolean); getProvince() returns the
     * separate province name below.
     */
    private boolean isProvince;
    private String province;
    private String city;
    private String route_load;
    private boolean is_static;
    /**
     * Starts false; Java serialization stores it along with the server fields.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isProvince() {
        return isProvince;
    }

    public void setProvince(boolean province) {
        isProvince = province;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRoute_load() {
        return route_load;
    }

    public boolean isIs_static() {
        return is_static;
    }

    public void setIs_static(boolean is_static) {
        this.is_static = is_static;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
