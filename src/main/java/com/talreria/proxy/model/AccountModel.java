/*
 * Process-wide account state. getInstance() restores the object saved under TAG through MDAppUtils
 * on first use, or creates and saves an empty one, and then keeps returning that same object.
 * Setters change only memory: writeToCache() saves the whole object again, and clearCache() drops
 * the session fields and saves at once. String getters return "" for null, so callers never get
 * null from them.
 */
package com.talreria.proxy.model;

import java.io.Serializable;

/**
 * Login credentials, session and server config, persisted like UserModel.
 */
public class AccountModel implements Serializable {

    private boolean isLogin;
    private String name;
    private String password;
    private String token;
    private String sessionId;
    private int day;
    private String umToken;
    private String customer;
    private String agreement;
    private String privacyAgreement;
    private String helpUrl;
    private String feedbackUrl;
    private String go_api_url;
    private String go_static_url;

    /**
     * Storage key under which MDAppUtils keeps the account object.
     */
    public static final String TAG = "account_zm";

    private static AccountModel instance;

    public static AccountModel getInstance() {
        // The restore runs only on the first call; later calls return the cached object without
        // touching storage.
        if (instance == null) {
            synchronized (AccountModel.class) {
                AccountModel accountModel = (AccountModel) MDAppUtils.restoreObject(TAG);
                if (accountModel == null) {
                    accountModel = new AccountModel();
                    // Saving the fresh default means the key exists from the first call on.
                    MDAppUtils.saveObject(TAG, accountModel);
                }
                instance = accountModel;
            }
        }
        return instance;
    }

    /**
     * Call this after using setters; otherwise the changes stay in memory only, and a restore in a
     * new process sees the old values.
     */
    public void writeToCache() {
        MDAppUtils.saveObject(TAG, this);
    }

    /**
     * Ends the session; the name and password stay so the login screen can fill them in again.
     */
    public void clearCache() {
        // Only isLogin, token, sessionId and day are reset; umToken, customer, the agreement and
        // the URL fields also stay as they were.
        this.isLogin = false;
        this.token = "";
        this.sessionId = "";
        this.day = 0;
        MDAppUtils.saveObject(TAG, this);
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getName() {
        // A null field, for example on a newly created account, reads as "".
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionId() {
        return sessionId == null ? "" : sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Stays 0 on a new account and again after clearCache.
     */
    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getUmToken() {
        return umToken == null ? "" : umToken;
    }

    public void setUmToken(String umToken) {
        this.umToken = umToken;
    }

    public String getCustomer() {
        return customer == null ? "" : customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getAgreement() {
        return agreement == null ? "" : agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement == null ? "" : privacyAgreement;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public String getHelpUrl() {
        return helpUrl == null ? "" : helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getFeedbackUrl() {
        return feedbackUrl == null ? "" : feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public String getGo_api_url() {
        return go_api_url == null ? "" : go_api_url;
    }

    public void setGo_api_url(String go_api_url) {
        this.go_api_url = go_api_url;
    }

    public String getGo_static_url() {
        return go_static_url == null ? "" : go_static_url;
    }

    public void setGo_static_url(String go_static_url) {
        this.go_static_url = go_static_url;
    }
}
