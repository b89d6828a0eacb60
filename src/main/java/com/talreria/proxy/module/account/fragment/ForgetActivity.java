/*
 * Password-reset screen where the user enters a phone number, an image captcha, an SMS code and
 * the new password twice. onStart passes the captcha image to VerifyHelper. The code button checks
 * the phone and captcha, then requests an SMS code through VerifyHelper. Submit checks every field
 * and the password match, then calls AccountApi.forgetPassword and closes on success.
 * onViewClicked fills mPhone, mCode, mPassword and mVerify, and getPhoneCode and forgetPassword
 * are only called after the fields they read have been refreshed.
 */
package com.talreria.proxy.module.account.fragment;

import android.content.Intent;
import android.net.Uri;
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
import com.talreria.proxy.base.BaseAppActivity;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.presenters.VerifyHelper;
import com.talreria.proxy.util.MDUtil;
import com.talreria.proxy.util.UIUtils;
import com.talreria.proxy.util.core.ToastUtil;
import com.talreria.proxy.widget.ButtonTimer;

import java.util.HashMap;
import java.util.Map;

public class ForgetActivity extends BaseAppActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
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
     * These values are copied from the inputs at click time and do not follow later typing.
     */
    private String mPhone, mCode, mPassword, mVerify;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The captcha ImageView is handed to VerifyHelper.getImgVerify on every onStart, not only
        // the first.
        VerifyHelper.getImgVerify(mIvForgetVerify);
    }

    @OnClick({R.id.fl_title_left, R.id.bt_forget_code, R.id.iv_forget_verify, R.id.tv_forget_submit, R.id.tv_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_title_left:
                finish();
                break;
            case R.id.tv_customer:
                // The chat opens only when UIUtils.isQQClientAvailable reports true and a customer
                // id is set. If the check passes but no id is set, the tap does nothing.
                if (UIUtils.isQQClientAvailable(this)) {
                    if(ObjectUtils.isNotEmpty(AccountModel.getInstance().getCustomer())) {
                        // The customer id from AccountModel is spliced into the chat URI, which is
                        // opened with ACTION_VIEW.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + AccountModel.getInstance().getCustomer() + "&version=1";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } else {
                    ToastUtil.showToasts(getString(R.string.fist_qq));
                }
                break;
            case R.id.iv_forget_verify:
                VerifyHelper.getImgVerify(mIvForgetVerify);
                // Clears the typed answer so an answer to the previous image is not sent with the
                // new one.
                mEtForgetVerify.setText("");
                break;
            case R.id.bt_forget_code:
                mPhone = mEtForgetPhone.getText().toString().trim();
                mVerify = mEtForgetVerify.getText().toString().trim();
                // Input is trimmed first, so a field holding only spaces counts as empty and is
                // rejected with a toast.
                if (!ObjectUtils.isNotEmpty(mPhone)) {
                    ToastUtil.showToasts(getResources().getString(R.string.t_input_phone));
                    return;
                }
                if (!ObjectUtils.isNotEmpty(mVerify)) {
                    ToastUtil.showToasts(getResources().getString(R.string.t_verify_null));
                    return;
                }
                getPhoneCode();
                break;
            case R.id.tv_forget_submit:
                mPhone = mEtForgetPhone.getText().toString().trim();
                mCode = mEtForgetCode.getText().toString().trim();
                mPassword = mEtForgetPassword.getText().toString().trim();
                // The confirmation stays local and is used only for the match check; only the
                // first password is sent.
                String passwords = mEtForgetPasswords.getText().toString().trim();
                if (ObjectUtils.isEmpty(mPhone)) {
                    ToastUtil.showToasts(getResources().getString(R.string.t_input_phone));
                    return;
                }
                if (ObjectUtils.isEmpty(mCode)) {
                    ToastUtil.showToasts(getResources().getString(R.string.t_input_code));
                    return;
                }
                if (ObjectUtils.isEmpty(mPassword)) {
                    ToastUtil.showToasts(getResources().getString(R.string.t_input_password));
                    return;
                }
                // Both entries are trimmed before comparing, so " abc" and "abc " match and "abc"
                // is sent.
                if (!mPassword.equals(passwords)) {
                    ToastUtil.showToasts(getResources().getString(R.string.t_password_no));
                    return;
                }
                forgetPassword();
                break;
        }
    }

    /**
     * Sends the phone, the fixed purpose code rst_forget, the captcha answer and a sign from
     * MDUtil.mdEncrypt over text that mirrors the first two. For phone 12345 the signed text is
     * {num:12345,code:rst_forget}. The code button and captcha image go to VerifyHelper along with
     * the params.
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
        // Sends the phone, new password and SMS code, without the captcha. Only onSucc is
        // overridden here: it toasts a reset-succeeded message and closes the activity.
        Map<String, String> params = new HashMap<>();
        params.put("num", mPhone);
        params.put("password", mPassword);
        params.put("code", mCode);
        AccountApi.forgetPassword(params, new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> response) {
                ToastUtil.showToasts("重置成功");
                finish();
            }
        }, this);
    }
}
