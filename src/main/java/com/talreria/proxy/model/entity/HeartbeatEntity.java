/*
 * Holds beat_time and survive_time as raw strings; the getters return null when a value is unset,
 * and any conversion to numbers is left to callers.
 */
package com.talreria.proxy.model.entity;

public class HeartbeatEntity {

    /**
     * beat_time : 心跳延时时间
     * survive_time : 存活时间
     */

    private String beat_time;
    private String survive_time;

    public String getBeat_time() {
        return beat_time;
    }

    public void setBeat_time(String beat_time) {
        this.beat_time = beat_time;
    }

    public String getSurvive_time() {
        return survive_time;
    }

    public void setSurvive_time(String survive_time) {
        this.survive_time = survive_time;
    }
}
