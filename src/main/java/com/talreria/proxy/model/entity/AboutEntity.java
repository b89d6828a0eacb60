package com.talreria.proxy.model.entity;

/**
 * About page contacts; agreement has the same shape as InitEntity's.
 */
public class AboutEntity {
    private String wechat;
    private String qq;
    private String phone;
    /**
     * Same class as InitEntity's agreement, so both JSON shapes must match.
     */
    private InitEntity.AgreementBean agreement;

    public String getWechat() {
        return wechat;
    }

    public String getQq() {
        return qq;
    }

    public String getPhone() {
        return phone;
    }

    public InitEntity.AgreementBean getAgreement() {
        return agreement;
    }
}
