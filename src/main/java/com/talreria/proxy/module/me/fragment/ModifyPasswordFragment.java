/*
 * Lets a signed-in user change their password. The captcha image loads each time the fragment
 * starts and again when tapped. The submit tap reads and trims four fields, checks them in order,
 * and only then calls changePwd, which posts them with the session id to UserApi. On success the
 * new password goes into AccountModel and its cache and the fragment closes; on the captcha error
 * the image and code field are reset. A separate link opens a QQ chat with the uin from
 * AccountModel.
 */
package com.talreria.proxy.module.me.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.remote.UserApi;
import com.talreria.proxy.base.BaseTitleFragment;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.presenters.VerifyHelper;
import com.talreria.proxy.util.UIUtils;
import com.talreria.proxy.util.core.ToastUtil;

import java.util.HashMap;

/**
 * @description 修改密码
 */

public class ModifyPasswordFragment extends BaseTitleFragment {
    @BindView(R.id.iv_modify_verify)
    ImageView mIvModifyVerify;
    @BindView(R.id.et_modify_verify)
    EditText mEtModifyVerify;
    @BindView(R.id.et_modify_old_password)
    EditText mEtModifyOldPassword;
    @BindView(R.id.et_modify_password)
    EditText mEtModifyPassword;
    @BindView(R.id.et_modify_passwords)
    EditText mEtModifyPasswords;
    /**
     * These four hold the trimmed input of the last submit tap; changePwd and its success callback
     * read them, so they must be set before changePwd runs.
     */
    private String mPassword;
    private String mRePassword;
    private String mVerify;
    private String mOldPassword;

    public static ModifyPasswordFragment newInstance() {
        Bundle args = new Bundle();
        ModifyPasswordFragment fragment = new ModifyPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_password;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setCommonTitle("");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen fetches a new captcha image.
        VerifyHelper.getImgVerify(mIvModifyVerify);
    }

    @OnClick({R.id.iv_modify_verify, R.id.bt_modify_code, R.id.tv_modify_submit, R.id.tv_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_modify_verify://获取图片验证码
                VerifyHelper.getImgVerify(mIvModifyVerify);
                // The typed code belongs to the previous image, so it is cleared along with the
                // reload.
                mEtModifyVerify.setText("");
                break;
            case R.id.tv_customer://联系客服
                // The toast shows only when the QQ client is missing; with QQ present but no
                // customer uin set, the tap does nothing.
                if(UIUtils.isQQClientAvailable(getActivity())){
                    if(ObjectUtils.isNotEmpty(AccountModel.getInstance().getCustomer())){
                        String url="mqqwpa://im/chat?chat_type=wpa&uin="+AccountModel.getInstance().getCustomer()+"&version=1";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }else {
                    ToastUtil.showToasts(getString(R.string.fist_qq));
                }
                break;
            case R.id.tv_modify_submit://提交
                mOldPassword = mEtModifyOldPassword.getText().toString().trim();
                mPassword = mEtModifyPassword.getText().toString().trim();
                mRePassword = mEtModifyPasswords.getText().toString().trim();
                mVerify = mEtModifyVerify.getText().toString().trim();

                // Checks stop at the first failure with one toast, in this order: empty old
                // password, empty new password, new and repeat differing, empty code. Example: old
                // "a", new "b", repeat "c" stops at the mismatch and never looks at the code.
                if (ObjectUtils.isEmpty(mOldPassword)) {
                    ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_old_password));
                    return;
                } else if (ObjectUtils.isEmpty(mPassword)) {
                    ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_new_password));
                    return;
                } else if (!mPassword.equals(mRePassword)) {
                    ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_password_no));
                    return;
                } else if (ObjectUtils.isEmpty(mVerify)) {
                    ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_verify_null));
                    return;
                }
                changePwd();
                break;

        }
    }

    private void changePwd() {
        HashMap<String, String> params = new HashMap<>();
        params.put("password", mOldPassword);
        // Sends the repeated value; after the equality check in onViewClicked it is the same
        // string as mPassword.
        params.put("new_password", mRePassword);
        params.put("verify", mVerify);
        params.put("session_id", AccountModel.getInstance().getSessionId());
        UserApi.changePwd(params, new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> response) {
                ToastUtil.showToasts(response.getMsg());
                // The trimmed new password is stored and the cache written only after the server
                // accepts the change, so a failed request leaves the saved password as it was.
                AccountModel.getInstance().setPassword(mPassword);
                AccountModel.getInstance().writeToCache();

                closeFragment();
            }

            @Override
            public void onError(Response<BaseResponse<Void>> response) {
                // The default error handling in super.onError runs before the captcha reset below.
                super.onError(response);
                try {
                    // Only an error whose message equals this exact text reloads the captcha and
                    // clears the code field; other errors leave the form as it is.
                    if (TextUtils.equals(response.getException().getMessage(), "请输入正确的验证码")) {
                        VerifyHelper.getImgVerify(mIvModifyVerify);
                        mEtModifyVerify.setText("");
                    }
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
            }
        }, this);
    }
}
