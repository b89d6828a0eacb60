/*
 * Fragment form of the password-reset flow, shown under a common title taken from forget_pw. Its
 * captcha image, SMS-code request and submit checks use the same steps and parameters as
 * ForgetActivity. The inputs are copied into mPhone, mCode, mPassword and mVerify at click time,
 * before getPhoneCode or forgetPassword reads them. It handles no back or customer clicks itself
 * and calls navigateBack after a successful reset.
 */
package com.talreria.proxy.module.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.remote.AccountApi;
import com.talreria.proxy.base.BaseTitleFragment;
import com.talreria.proxy.presenters.VerifyHelper;
import com.talreria.proxy.util.MDUtil;
import com.talreria.proxy.util.core.ToastUtil;
import com.talreria.proxy.widget.ButtonTimer;

import java.util.HashMap;
import java.util.Map;

public class ForgetFragment extends BaseTitleFragment {

    @BindView(R.id.et_forget_phone)
    EditText mEtForgetPhone;
    @BindView(R.id.bt_forget_code)
    ButtonTimer mBtForgetCode;
    @BindView(R.id.v_forget_code)
    View mVForgetCode;
    @BindView(R.id.et_forget_code)
    EditText mEtForgetCode;
    @BindView(R.id.et_forget_password)
    EditText mEtForgetPassword;
    @BindView(R.id.et_forget_passwords)
    EditText mEtForgetPasswords;
    @BindView(R.id.tv_forget_submit)
    TextView mTvForgetSubmit;
    @BindView(R.id.iv_forget_verify)
    ImageView mIvForgetVerify;
    @BindView(R.id.et_forget_verify)
    EditText mEtForgetVerify;

    /**
     * These are read from the inputs only when a button is clicked.
     */
    private String mPhone, mCode, mPassword, mVerify;


    /**
     * An empty arguments Bundle is attached so getArguments() returns non-null.
     */
    public static ForgetFragment newInstance() {

        Bundle args = new Bundle();

        ForgetFragment fragment = new ForgetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The captcha ImageView goes to VerifyHelper.getImgVerify on every start, including when
        // returning from another screen.
        VerifyHelper.getImgVerify(mIvForgetVerify);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The title text comes from the forget_pw string through the base class's setCommonTitle.
        setCommonTitle(R.string.forget_pw);
    }

    @OnClick({R.id.iv_forget_verify, R.id.bt_forget_code, R.id.tv_forget_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_forget_verify:
                VerifyHelper.getImgVerify(mIvForgetVerify);
                mEtForgetVerify.setText("");
                break;
            case R.id.bt_forget_code:
                mPhone = mEtForgetPhone.getText().toString().trim();
                mVerify = mEtForgetVerify.getText().toString().trim();
                if (!ObjectUtils.isNotEmpty(mPhone)) {
                    // Toast text is resolved through getActivity(), so this path needs the
                    // fragment attached to an activity.
                    ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_phone));
                    return;
                }
                if (!ObjectUtils.isNotEmpty(mVerify)) {
                    ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_verify_null));
                    return;
                }
                getPhoneCode();
                break;
            case R.id.tv_forget_submit:
                mPhone = mEtForgetPhone.getText().toString().trim();
                mCode = mEtForgetCode.getText().toString().trim();
                mPassword = mEtForgetPassword.getText().toString().trim();
                // Only the trimmed first entry is sent; the second is used just for the equality
                // check below. For example, "pw1" against "pw2" stops with the t_password_no
                // toast.
                String passwords = mEtForgetPasswords.getText().toString().trim();
                if (ObjectUtils.isEmpty(mPhone)) {
                    ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_phone));
                    return;
                }
                if (ObjectUtils.isEmpty(mCode)) {
                    ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_code));
                    return;
                }
                if (ObjectUtils.isEmpty(mPassword)) {
                    ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_password));
                    return;
                }
                if (!mPassword.equals(passwords)) {
                    ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_password_no));
                    return;
                }
                forgetPassword();
                break;
        }
    }

    /**
     * Same request as the activity form: for phone 12345 the signed text is
     * {num:12345,code:rst_forget}, and the button and captcha view go to VerifyHelper with the
     * params.
     */
    private void getPhoneCode() {
        Map<String, String> codeParams = new HashMap<>();
        codeParams.put("num", mPhone);
        codeParams.put("code", "rst_forget");
        codeParams.put("verify", mVerify);
        codeParams.put("sign", MDUtil.mdEncrypt("{num:" + mPhone + ",code:rst_forget}"));
        VerifyHelper.getPhoneCode(codeParams, mBtForgetCode, mIvForgetVerify, null);
    }

    //忘记密码
    private void forgetPassword() {
        // On success it toasts a reset-succeeded message and goes back through navigateBack; other
        // outcomes are left to BaseCallback.
        Map<String, String> params = new HashMap<>();
        params.put("num", mPhone);
        params.put("password", mPassword);
        params.put("code", mCode);
        AccountApi.forgetPassword(params, new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> response) {
                ToastUtil.showToasts("重置成功");
                navigateBack();
            }
        }, this);
    }

}
