/*
 * Makes one init request at start, and either outcome ends in goNext, which opens the next page.
 * On success the returned URLs and agreement links are copied into the AccountModel singleton and
 * written to its cache before the page is chosen, so the next screen can read them.
 */
package com.talreria.proxy.module.start.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.api.remote.AccountApi;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.entity.InitEntity;
import com.talreria.proxy.module.UIHelper;

/**
 * The launcher: loads the server URLs into AccountModel, then opens the main page when a session
 * is stored, else the login page.
 */
public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountApi.getAccountInit(new BaseCallback<BaseResponse<InitEntity>>() {
            @Override
            public void onSucc(BaseResponse<InitEntity> response) {
                InitEntity entity = response.data;
                // A reply without data skips the copy but still moves on, leaving AccountModel as
                // it was.
                if (entity != null) {
                    AccountModel model = AccountModel.getInstance();
                    model.setGo_api_url(entity.getGo_api_url());
                    model.setGo_static_url(entity.getGo_static_url());
                    model.setHelpUrl(entity.getHelpurl());
                    if (entity.getFeedback() != null) {
                        model.setFeedbackUrl(entity.getFeedback().getZhima());
                    }
                    // Both levels are checked before the user and privacy links are read. If
                    // either level is null, the stored links stay unchanged.
                    if (entity.getAgreement() != null && entity.getAgreement().getZhima() != null) {
                        model.setAgreement(entity.getAgreement().getZhima().getUser());
                        model.setPrivacyAgreement(entity.getAgreement().getZhima().getPrivacy());
                    }
                    model.writeToCache();
                }
                goNext();
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                // A failed request still proceeds, using whatever AccountModel already holds.
                goNext();
            }
        }, this);
    }

    private void goNext() {
        // Both conditions must hold. A login flag with an empty session id still goes to the login
        // page.
        if (AccountModel.getInstance().isLogin() && !TextUtils.isEmpty(AccountModel.getInstance().getSessionId())) {
            UIHelper.goMainPage(this);
        } else {
            UIHelper.goLoginPage(this);
        }
    }
}
