/*
 * Settings screen that opens a QQ chat with the account's customer contact, opens the bind-phone
 * and account pages, and logs the user out. Logout shows a progress dialog, then calls doLoginOut
 * at once when UpdateLineNewsUtil has no line data. Otherwise it waits for lineUse to report back,
 * with a one-second Handler timer as a backstop. doLoginOut sends the request once. On success or
 * failure alike it clears the cached account and user data, opens the login page, closes the
 * dialog and posts a LoginOutEvent.
 */
package com.talreria.proxy.module.me.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.api.remote.AccountApi;
import com.talreria.proxy.base.BaseTitleFragment;
import com.talreria.proxy.common.JumpType;
import com.talreria.proxy.event.LoginOutEvent;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.util.MDUtil;
import com.talreria.proxy.util.UIUtils;
import com.talreria.proxy.util.UpdateLineNewsUtil;
import com.talreria.proxy.util.core.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingFragment extends BaseTitleFragment {

    private Gson gson = new Gson();

    public static SettingFragment newInstance() {
        Bundle bundle = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setCommonTitle("设置");
    }

    @OnClick({R.id.tv_about_qq, R.id.rl_change_phone, R.id.rl_change_pw, R.id.ll_me_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_about_qq:
                // A missing QQ client shows a toast; with the client present but an empty customer
                // id, nothing happens.
                if (UIUtils.isQQClientAvailable(getActivity())) {
                    if (ObjectUtils.isNotEmpty(AccountModel.getInstance().getCustomer())) {
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + AccountModel.getInstance().getCustomer() + "&version=1";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } else {
                    ToastUtil.showToasts(getString(R.string.fist_qq));
                }
                break;
            case R.id.ll_me_out:
                startProgressDialog("退出中，请稍后。。。", false);

                // With no line data there is nothing to report first, so logout goes straight to
                // the request.
                if (UpdateLineNewsUtil.getLineNews() == null) {
                    doLoginOut();
                } else {
                    // The timer is posted before lineUse so logout still runs if its callback is
                    // slow or never comes; when the callback comes first it cancels the timer.
                    mHandler.postDelayed(run, 1000);
                    UpdateLineNewsUtil.lineUse(() -> {
                        mHandler.removeCallbacks(run);
                        doLoginOut();
                    }, null);
                }
                break;
            case R.id.rl_change_phone:
                UIHelper.showMePage(getActivity(), JumpType.BINDPHONE, "2");
                break;
            case R.id.rl_change_pw:
                UIHelper.showMePage(getActivity(), JumpType.ACCOUNT);
                break;
        }
    }


    /**
     * Handler tied to the looper of the thread that builds the fragment; run must be the same
     * Runnable instance for both postDelayed and removeCallbacks so cancelling works.
     */
    private Handler mHandler = new Handler();
    private Runnable run = () -> doLoginOut();
    /**
     * Set by the first doLoginOut call and never reset in this class, so later logout taps on the
     * same fragment send no request.
     */
    private boolean loginOutSent;

    /**
     * 退出登录
     **/
    private void doLoginOut() {
        // The line-use callback and the one-second timer can both get here; only the first logs out.
        if (loginOutSent) {
            return;
        }
        loginOutSent = true;

        Map<String, String> params = new HashMap<>();
        // The session id goes through MDUtil.mdEncrypt, so the request carries the encoded form
        // rather than the raw id.
        params.put("token", MDUtil.mdEncrypt(AccountModel.getInstance().getSessionId()));


        // Both outcomes clear the caches and go to the login page, so the user is logged out
        // locally even when the server call fails.
        AccountApi.doLoginOut(params, new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> response) {

                AccountModel.getInstance().clearCache();
                UserModel.getInstance().clearCache();
                UIHelper.goLoginPage(getActivity());
                stopProgressDialog();

                EventBus.getDefault().post(new LoginOutEvent(false));
            }

            @Override
            public void onFail(ApiException e) {

                AccountModel.getInstance().clearCache();
                UserModel.getInstance().clearCache();
                UIHelper.goLoginPage(getActivity());
                stopProgressDialog();

                EventBus.getDefault().post(new LoginOutEvent(false));
            }
        }, this);
    }

}
