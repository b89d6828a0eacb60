/*
 * Holds one usage record mapped by Gson: a session length and start time as display strings from
 * the acctsessiontime and acctstarttime_ keys, plus interval_time and start_time as longs. The
 * String getters turn null into "", and the long fields read 0 when their key is missing.
 */
package com.talreria.proxy.model.entity;

import com.google.gson.annotations.SerializedName;

public class UseRecordEntity {
    /**
     * acctsessiontime : 00:02:11
     * acctstarttime_his : 16:45:00pm
     * acctstarttime_ymd : 2020-02-03
     */

    private String acctsessiontime;
    /**
     * Kept as text exactly as received; the sample mixes a 24-hour clock with a pm suffix, so it
     * is not a standard time format to parse.
     */
    @SerializedName("acctstarttime_his")
    private String acctstarttimeHis;
    @SerializedName("acctstarttime_ymd")
    private String acctstarttimeYmd;
    /**
     * A long, so it reads 0 when the key is absent; the unit is not fixed here.
     */
    @SerializedName("interval_time")
    private long intervalTime;
    /**
     * A second, numeric form of the start alongside the two acctstarttime strings; nothing here
     * keeps the two in agreement.
     */
    @SerializedName("start_time")
    private long startTime;

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getAcctsessiontime() {
        return acctsessiontime == null ? "" : acctsessiontime;
    }

    public void setAcctsessiontime(String acctsessiontime) {
        this.acctsessiontime = acctsessiontime;
    }

    public String getAcctstarttimeHis() {
        return acctstarttimeHis == null ? "" : acctstarttimeHis;
    }

    public void setAcctstarttimeHis(String acctstarttimeHis) {
        this.acctstarttimeHis = acctstarttimeHis;
    }

    public String getAcctstarttimeYmd() {
        return acctstarttimeYmd == null ? "" : acctstarttimeYmd;
    }

    public void setAcctstarttimeYmd(String acctstarttimeYmd) {
        this.acctstarttimeYmd = acctstarttimeYmd;
    }
}
