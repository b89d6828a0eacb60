/*
 * Holds a constraint string and a DataBean that carries personal and company records, both of type
 * PersonalBean; all three classes are Serializable. No @SerializedName appears, so any name-based
 * mapping must match the capitalized PersonalBean field names exactly. Every getter returns its
 * value raw, null for unset objects and strings.
 */
package com.talreria.proxy.model.entity;

import java.io.Serializable;

public class VerifiedStatuEntity implements Serializable {


    /**
     * constraint :
     * data : {"personal":{...},"company":{...}}
     */

    private String constraint;
    /**
     * Null until set; callers must check it before reading personal or company.
     */
    private DataBean data;

    public String getConstraint() {
        return constraint;
    }

    public void setConstraint(String constraint) {
        this.constraint = constraint;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * personal : 个人认证信息
         * company : 企业认证信息
         */

        private PersonalBean personal;
        /**
         * Shares the PersonalBean type with personal, so both records have one shape, and either
         * may be null.
         */
        private PersonalBean company;

        public PersonalBean getCompany() {
            return company;
        }

        public void setCompany(PersonalBean company) {
            this.company = company;
        }

        public PersonalBean getPersonal() {
            return personal;
        }

        public void setPersonal(PersonalBean personal) {
            this.personal = personal;
        }

    }

    /**
     * Describes one verification record. The int fields default to 0 and the String fields to
     * null, and the meanings of the Status and AlipayAuth numbers are not defined here.
     */
    public static class PersonalBean implements Serializable {
        /**
         * Id
         * Identity
         * Uid
         * Name
         * Type : person / company
         * Status
         * AlipayAuth
         * License
         * CreateTime
         * UpdateTime
         */

        private int Id;
        private String Identity;
        /**
         * An int here, while UserModel keeps uid as a String, so comparing the two needs a
         * conversion.
         */
        private int Uid;
        private String Name;
        private String Type;
        private int Status;
        private int AlipayAuth;
        private String License;
        /**
         * CreateTime and UpdateTime are ints, so any value above 2147483647 cannot be held.
         */
        private int CreateTime;
        private int UpdateTime;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            // Needs no this. prefix because Java is case-sensitive: the field Id and the parameter
            // id are different names.
            Id = id;
        }

        public String getIdentity() {
            return Identity;
        }

        public void setIdentity(String identity) {
            Identity = identity;
        }

        public int getUid() {
            return Uid;
        }

        public void setUid(int uid) {
            Uid = uid;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getAlipayAuth() {
            return AlipayAuth;
        }

        public void setAlipayAuth(int alipayAuth) {
            AlipayAuth = alipayAuth;
        }

        public String getLicense() {
            return License;
        }

        public void setLicense(String license) {
            License = license;
        }

        public int getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(int createTime) {
            CreateTime = createTime;
        }

        public int getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(int updateTime) {
            UpdateTime = updateTime;
        }
    }
}
