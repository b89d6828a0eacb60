/*
 * Lets the user bind a phone number to the account or replace the current one. The arguments give
 * the current phone, which picks the title, and a status; status "1" or "0" shows a password field
 * and an underlined sign-in link, and any other status hides them. The user enters the number and
 * an image verify code to request an SMS code through getPhoneCode, then submits. Submit checks
 * the fields and calls setBindPhoneNew, which also sends the password, for status "1" or "0", and
 * setBindPhone otherwise. On success both store the typed number in UserModel and write it to
 * cache.
 */
package com.talreria.proxy.module.me.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.talreria.proxy.AppContext;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.api.remote.AccountApi;
import com.talreria.proxy.base.BaseTitleFragment;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.presenters.VerifyHelper;
import com.talreria.proxy.util.DeviceUuidFactory;
import com.talreria.proxy.util.MD5Util;
import com.talreria.proxy.util.MDUtil;
import com.talreria.proxy.util.UIUtils;
import com.talreria.proxy.util.core.ToastUtil;
import com.talreria.proxy.widget.ButtonTimer;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneFragment extends BaseTitleFragment {

    /**
     * Both values are stored under the keys that onCreate reads; status is later compared as text
     * with "1" and "0".
     */
    public static BindPhoneFragment newInstance(String phone, String status) {
        Bundle args = new Bundle();
        args.putString("account_phone", phone);
        args.putString("account_status", status);
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_sign_in)
    TextView mTvSignIn;
    @BindView(R.id.tv_regist)
    TextView mTvRegist;
    @BindView(R.id.tv_phone_desc)
    TextView mTvPhoneDesc;
    @BindView(R.id.et_bind_phone)
    EditText mEtBindPhone;
    @BindView(R.id.et_bind_password)
    EditText mEtBindPassword;
    @BindView(R.id.rl_phone_password)
    LinearLayout mRlPhonePassword;
    @BindView(R.id.iv_verify_code)
    ImageView mIvVerifyCode;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.btt_phone_code)
    ButtonTimer mBttPhoneCode;
    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode;
    @BindView(R.id.tv_bind_submit)
    TextView mTvBindSubmit;

    /**
     * Starts as the argument value, which only picks the title; a code request or submit
     * overwrites it with the typed number, and that typed value is what the requests send and
     * UserModel saves.
     */
    private String phone;
    private String title;
    private String mPassword;
    private String mStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, before initView runs, so the title is ready when the views are set up.
        phone = getArguments().getString("account_phone");
        mStatus = getArguments().getString("account_status");
        if (ObjectUtils.isEmpty(phone)) {
            title = "绑定手机号";
        } else {
            title = "更换手机号";
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setCommonTitle("");
        mTvTitle.setText(title);
        mTvRegist.setVisibility(View.GONE);

        // Status "1" or "0" shows the password row, the divider view and the sign-in link; every
        // other status hides all three and uses the shorter prompt.
        if (mStatus.equals("1") || mStatus.equals("0")) {
            mRlPhonePassword.setVisibility(View.VISIBLE);
            this.view.setVisibility(View.VISIBLE);
            mTvPhoneDesc.setText("绑定手机号，领免费时长");
            SpannableStringBuilder content = new SpannableStringBuilder(mTvSignIn.getText().toString());
            // The span runs from 0 to the text length, so the whole sign-in text is underlined; a
            // four-character text gets a span over 0 to 4.
            content.setSpan(new UnderlineSpan(), 0, mTvSignIn.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvSignIn.setText(content);
        } else {
            mTvSignIn.setVisibility(View.GONE);
            mRlPhonePassword.setVisibility(View.GONE);
            this.view.setVisibility(View.GONE);
            mTvPhoneDesc.setText("请输入您需要绑定的手机号");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so every return to the page asks for a new verify image.
        VerifyHelper.getImgVerify(mIvVerifyCode);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modfity_phone;
    }


    @OnClick({R.id.tv_customer, R.id.tv_sign_in, R.id.iv_verify_code, R.id.tv_regist, R.id.btt_phone_code, R.id.tv_bind_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_customer:
                if (UIUtils.isQQClientAvailable(getActivity())) {
                    if (ObjectUtils.isNotEmpty(AccountModel.getInstance().getCustomer())) {
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + AccountModel.getInstance().getCustomer() + "&version=1";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } else {
                    ToastUtil.showToasts(getString(R.string.fist_qq));
                }
                break;
            case R.id.tv_sign_in:
                UIHelper.goMainPage(getActivity());
                break;
            case R.id.iv_verify_code:
                VerifyHelper.getImgVerify(mIvVerifyCode);
                // The old typed code is cleared because it was entered for the image that has just
                // been replaced.
                mEtVerifyCode.setText("");
                break;
            case R.id.tv_regist:
                UIHelper.goLoginPage(getActivity());
                break;
            case R.id.btt_phone_code:
                // Checked in order: empty number, a number that fails RegexUtils.isMobileExact,
                // then an empty image code; the first failure shows its toast and returns without
                // sending.
                phone = mEtBindPhone.getText().toString();
                String verify = mEtVerifyCode.getText().toString();
                if (ObjectUtils.isEmpty(phone)) {
                    ToastUtil.showToasts(getResources().getString(R.string.tv_no_phone));
                    return;
                } else if (!RegexUtils.isMobileExact(phone)) {
                    ToastUtil.showToasts(getResources().getString(R.string.tv_phone_format));
                    return;
                } else if (ObjectUtils.isEmpty(verify)) {
                    ToastUtil.showToasts(getString(R.string.t_verify_null));
                    return;
                }
                // getPhoneCode sends the phone field that was just set from the input.
                getPhoneCode(verify);
                break;
            case R.id.tv_bind_submit:
                // Submit checks the number the same way as a code request, then the image code and
                // the SMS code; for example an empty SMS code shows a toast and returns before
                // anything is sent.
                String code = mEtPhoneCode.getText().toString();
                phone = mEtBindPhone.getText().toString();
                mPassword = mEtBindPassword.getText().toString();
                if (ObjectUtils.isEmpty(phone)) {
                    ToastUtil.showToasts(getResources().getString(R.string.tv_no_phone));
                    return;
                } else if (!RegexUtils.isMobileExact(phone)) {
                    ToastUtil.showToasts(getResources().getString(R.string.tv_phone_format));
                    return;
                } else if (ObjectUtils.isEmpty(mEtVerifyCode.getText().toString())) {
                    ToastUtil.showToasts(getString(R.string.t_verify_null));
                    return;
                } else if (ObjectUtils.isEmpty(mEtPhoneCode.getText().toString())) {
                    ToastUtil.showToasts("请输入手机验证码");
                    return;
                }
                // The status picks the endpoint: "1" or "0" also needs a password and goes to
                // setBindPhoneNew, and any other value goes to setBindPhone without one.
                if (mStatus.equals("1") || mStatus.equals("0")) {
                    if (ObjectUtils.isEmpty(mPassword)) {
                        ToastUtil.showToasts(getResources().getString(R.string.t_input_password));
                        return;
                    } else {
                        setBindPhoneNew(code);
                    }
                } else {
                    setBindPhone(code);
                }
                break;
        }
    }

    /**
     * 发送手机验证码
     */
    private void getPhoneCode(String verify) {

        Map<String, String> params = new HashMap<>();
        // The code type is always "rst_pass" and num is the typed phone; the sign is taken over a
        // text built from the same two values.
        params.put("code", "rst_pass");
        params.put("num", phone);
        params.put("verify", verify);
        // For num 123 the text passed to MDUtil.mdEncrypt is {num:123,code:rst_pass}.
        params.put("sign", MDUtil.mdEncrypt("{num:" + phone + ",code:" + "rst_pass" + "}"));
        AccountApi.getPhoneCode(params, new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> response) {
                // The button is disabled and its timer started at 60 only after the server accepts
                // the request, so a failed request leaves it usable.
                mBttPhoneCode.setTimes(60);
                mBttPhoneCode.beginRun();
                mBttPhoneCode.setEnabled(false);
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                // A failed request asks for a new verify image, as a tap on the image does, and
                // clears the typed image code.
                VerifyHelper.getImgVerify(mIvVerifyCode);
                // This reply can arrive after the views have been unbound and their fields set to
                // null, so the field is checked first.
                if (mEtVerifyCode != null) {
                    mEtVerifyCode.setText("");
                }
            }
        }, "code");
    }

    /**
     * 用户绑定手机
     */
    private void setBindPhone(String phoneCode) {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppContext.getInstance().getVersion());
        params.put("username", UserModel.getInstance().getUsername());
        params.put("phone", phone);
        params.put("phone_code", phoneCode);
        // client_id is the device UUID from DeviceUuidFactory, in text form, passed through
        // MD5Util.md5.
        params.put("client_id", MD5Util.md5(new DeviceUuidFactory(AppContext.getInstance()).getDeviceUuid().toString()));
        AccountApi.setBindPhone(params, new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> response) {
                if (mStatus.equals("1") || mStatus.equals("0")) {
                    ToastUtil.showToasts("手机号码绑定成功");
                } else {
                    ToastUtil.showToasts("手机号码更换成功");
                }
                // The new number is saved in memory and written to cache before the page closes,
                // so later screens read the updated phone.
                UserModel.getInstance().setPhone(phone);
                UserModel.getInstance().writeToCache();
                finishPage();
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                // After the base handling, the server's error message is shown as a toast and the
                // page stays open for another try.
                ToastUtil.showToasts(e.getErrMsg());
            }
        }, "code");
    }

    /**
     * 用户绑定手机(输入密码)
     */
    private void setBindPhoneNew(String phoneCode) {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppContext.getInstance().getVersion());
        params.put("username", UserModel.getInstance().getUsername());
        params.put("phone", phone);
        // Unlike setBindPhone, this request also carries the password typed into the password
        // field.
        params.put("password", mPassword);
        params.put("phone_code", phoneCode);
        params.put("client_id", MD5Util.md5(new DeviceUuidFactory(AppContext.getInstance()).getDeviceUuid().toString()));
        AccountApi.setBindPhoneNew(params, new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> response) {
                ToastUtil.showToasts("手机号码更换成功");
                UserModel.getInstance().setPhone(phone);
                UserModel.getInstance().writeToCache();
                // On success this goes to the main page rather than only closing this page.
                UIHelper.goMainPage(getActivity());
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                ToastUtil.showToasts(e.getErrMsg());
            }
        }, "code");
    }
}
