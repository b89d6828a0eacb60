/*
 * Holds a list of LineBean entries (id, name, two IP fields, start and close times, port,
 * protocol) and is Serializable so UserModel can keep it. toString builds a brace-and-quote text
 * of every bean by hand, and each LineBean has a matching toString of its own. The list starts
 * empty, and beans start with a fixed port and protocol until setters change them.
 */
package com.talreria.proxy.model.entity;

import com.blankj.utilcode.util.ObjectUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 排队等候线路
public class LineUpEnetity implements Serializable {

    /**
     * Starts as an empty ArrayList, so getLineBeans and toString see an empty list before any set.
     */
    private List<LineBean> lineBeans = new ArrayList<>();

    /**
     * Each bean gets a leading comma, then the first comma is cut off. For example, two beans give
     * ",{…},{…}", which becomes "{lineBeans=[{…},{…}]}". No beans give "{lineBeans=[]}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lineBeans.size(); i++) {
            LineBean lineBean = lineBeans.get(i);
            // Field order matches LineBean.toString, and a null field prints as the text null.
            builder.append(",").append("{id='").append(lineBean.getId()).append('\'')
                    .append(", name='").append(lineBean.getName()).append('\'')
                    .append(", localIp='").append(lineBean.getLocalIp()).append('\'')
                    .append(", ip='").append(lineBean.getIp()).append('\'')
                    .append(", starTime='").append(lineBean.getStarTime()).append('\'')
                    .append(", closeTime='").append(lineBean.getCloseTime()).append('\'')
                    .append(", port='").append(lineBean.getPort()).append('\'')
                    .append(", protocol='").append(lineBean.getProtocol()).append('\'').append('}');
        }
        String lineBeansText = builder.toString();
        // Strips only when something was appended, because "".substring(1) would throw
        // StringIndexOutOfBoundsException.
        if (ObjectUtils.isNotEmpty(lineBeansText))
            lineBeansText = lineBeansText.substring(1);
        StringBuilder builder1 = new StringBuilder();
        builder1.append("{").append("lineBeans=[").append(lineBeansText).append("]}");
        return builder1.toString();
    }

    public List<LineBean> getLineBeans() {
        return lineBeans;
    }

    public void setLineBeans(List<LineBean> lineBeans) {
        this.lineBeans = lineBeans;
    }

    public static class LineBean {

        /**
         * id
         * name
         * closeTime
         * startTime
         * ip
         */

        private String id;
        private String name;
        private String starTime;
        private String ip;
        private String localIp;
        private String closeTime;
        /**
         * Beans built by the constructor start with port "3503" and protocol "ss" until setPort or
         * setProtocol replaces them.
         */
        private String port = "3503";
        private String protocol = "ss";


        /**
         * Produces the same text as one entry of the outer toString, so a single bean and the list
         * print alike.
         */
        @Override
        public String toString() {
            return "{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", localIp='" + localIp + '\'' +
                    ", ip='" + ip + '\'' +
                    ", starTime='" + starTime + '\'' +
                    ", closeTime='" + closeTime + '\'' +
                    ", port='" + port + '\'' +
                    ", protocol='" + protocol + '\'' +
                    '}';
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLocalIp() {
            return localIp;
        }

        public void setLocalIp(String localIp) {
            this.localIp = localIp;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getStarTime() {
            return starTime;
        }

        public void setStarTime(String starTime) {
            this.starTime = starTime;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public String getProtocol() {
            return protocol;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }
    }
}
