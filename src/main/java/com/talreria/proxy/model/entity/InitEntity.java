/*
 * Holds configuration strings and nested objects mapped by Gson. @SerializedName ties snake_case
 * keys such as go_api_url to camelCase fields, while the accessors for the two go_ URLs keep
 * snake_case names. getHelpurl, getAgreementUrl and getZmServiceTerms turn null into "", but the
 * go_ URL getters, feedback and agreement can return null.
 */
package com.talreria.proxy.model.entity;

import com.google.gson.annotations.SerializedName;

public class InitEntity {
    private String helpurl;
    /**
     * Read back raw by getGo_api_url, so it is null when the key is missing, unlike helpurl.
     */
    @SerializedName("go_api_url")
    private String goApiUrl;
    @SerializedName("go_static_url")
    private String goStaticUrl;
    @SerializedName("agreement_url")
    private String agreementUrl;
    @SerializedName("zm_service_terms")
    private String zmServiceTerms;

    /**
     * Both nested objects stay null when their keys are absent, so callers must check before
     * reading zhima.
     */
    private FeedbackBean feedback;
    private AgreementBean agreement;

    public String getGo_api_url() {
        return goApiUrl;
    }

    public void setGo_api_url(String goApiUrl) {
        this.goApiUrl = goApiUrl;
    }

    public String getHelpurl() {
        return helpurl == null ? "" : helpurl;
    }

    public void setHelpurl(String helpurl) {
        this.helpurl = helpurl;
    }

    public String getGo_static_url() {
        return goStaticUrl;
    }

    public void setGo_static_url(String goStaticUrl) {
        this.goStaticUrl = goStaticUrl;
    }

    public String getAgreementUrl() {
        return agreementUrl == null ? "" : agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getZmServiceTerms() {
        return zmServiceTerms == null ? "" : zmServiceTerms;
    }

    public void setZmServiceTerms(String zmServiceTerms) {
        this.zmServiceTerms = zmServiceTerms;
    }

    public FeedbackBean getFeedback() {
        return feedback;
    }

    public void setFeedback(FeedbackBean feedback) {
        this.feedback = feedback;
    }

    public AgreementBean getAgreement() {
        return agreement;
    }

    public void setAgreement(AgreementBean agreement) {
        this.agreement = agreement;
    }

    /**
     * Holds a single string under the key zhima.
     */
    public static class FeedbackBean {

        private String zhima;

        public String getZhima() {
            return zhima;
        }

        public void setZhima(String zhima) {
            this.zhima = zhima;
        }
    }

    /**
     * Unlike FeedbackBean, the key zhima here holds an object with privacy and user strings, so
     * the same key has a different type in the two nested classes.
     */
    public static class AgreementBean {
        /**
         * zhima : {"privacy":"","user":""}
         */

        private ZhimaBean zhima;

        public ZhimaBean getZhima() {
            return zhima;
        }

        public void setZhima(ZhimaBean zhima) {
            this.zhima = zhima;
        }

        /**
         * Both strings are returned raw and may be null, or empty as in the sample above.
         */
        public static class ZhimaBean {
            /**
             * privacy :
             * user :
             */

            private String privacy;
            private String user;

            public String getPrivacy() {
                return privacy;
            }

            public void setPrivacy(String privacy) {
                this.privacy = privacy;
            }

            public String getUser() {
                return user;
            }

            public void setUser(String user) {
                this.user = user;
            }
        }
    }
}
