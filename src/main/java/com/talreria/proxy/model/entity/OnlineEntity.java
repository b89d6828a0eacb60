/*
 * Gson-filled terminal summary: count and num are ints, and list holds one ListBean per terminal.
 */
package com.talreria.proxy.model.entity;

import java.util.List;

/**
 * Terminals online for the account: allowed count, used number and the list.
 */
public class OnlineEntity {
    private int count;
    private int num;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public int getNum() {
        return num;
    }

    /**
     * Null when the JSON has no list key, since Gson leaves absent fields unset.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String login_ip;
        private String platform;

        public String getLogin_ip() {
            return login_ip;
        }

        public String getPlatform() {
            // A missing platform reads as "".
            return platform == null ? "" : platform;
        }
    }
}
