/*
 * Registers a new account by phone number. A slide captcha is loaded into a WebView, and its
 * result arrives through an EventBus ClickEvent that onMessage parses into codeEntity, which
 * getPhoneCode then uses to request a verification code for the entered phone. Submitting checks
 * phone, code, password and the agreement box in that order, then posts the registration; on
 * success it logs in through LoginHelper, whose LoginView callbacks close the progress dialog and
 * open the main page. The underline under each field changes color with focus and errors through
 * setPhone, setCode and setPassword, until isRegist turns true after login.
 */
package com.talreria.proxy.module.account.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.dyhdyh.widget.loading.dialog.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.talreria.proxy.AppContext;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.api.helper.Convert;
import com.talreria.proxy.api.remote.AccountApi;
import com.talreria.proxy.base.BaseAppActivity;
import com.talreria.proxy.common.ConfigContant;
import com.talreria.proxy.event.AccountEvent;
import com.talreria.proxy.event.ClickEvent;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.entity.CodeEntity;
import com.talreria.proxy.model.entity.WebEntity;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.presenters.LoginHelper;
import com.talreria.proxy.presenters.VerifyHelper;
import com.talreria.proxy.presenters.view.LoginView;
import com.talreria.proxy.util.DeviceUuidFactory;
import com.talreria.proxy.util.MD5Util;
import com.talreria.proxy.util.MDUtil;
import com.talreria.proxy.util.UIUtils;
import com.talreria.proxy.util.YzmJavascriptInterface;
import com.talreria.proxy.util.core.ToastUtil;
import com.talreria.proxy.util.language.CommSharedUtil;
import com.talreria.proxy.widget.ButtonTimer;
import com.talreria.proxy.widget.SimpleDialogFactory;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the LoginView for its own LoginHelper, so loginSucc, loginFail and fixPassSucc are
 * called back after the login that follows a successful registration.
 */
public class RegistActivity extends BaseAppActivity implements LoginView {

    @BindView(R.id.iv_regist_clean)
    ImageView mIvRegistClean;
    @BindView(R.id.et_regist_phone)
    EditText mEtRegistPhone;
    @BindView(R.id.v_regist_phone)
    View mVRegistPhone;
    @BindView(R.id.wv_yzm)
    WebView mWvYzm;
    @BindView(R.id.bt_regist_code)
    ButtonTimer mBtRegistCode;
    @BindView(R.id.et_regist_code)
    EditText mEtRegistCode;
    @BindView(R.id.v_regist_code)
    View mVRegistCode;
    @BindView(R.id.iv_regist_show)
    ImageView mIvRegistShow;
    @BindView(R.id.et_regist_password)
    EditText mEtRegistPassword;
    @BindView(R.id.v_regist_password)
    View mVRegistPassword;
    @BindView(R.id.tv_accout_skip)
    TextView mTvAccoutSkip;
    @BindView(R.id.rb_agreement)
    CheckBox mRbagreement;
    @BindView(R.id.rl_regist_verify)
    RelativeLayout mRlRegistVerify;

    private String mPhone;
    private String mCode;
    private String mPassword;
    private LoginHelper mLoginHelper;
    /**
     * Null until onMessage parses a captcha result. getPhoneCode reads token, session_id and sig
     * from it, and a failed registration sets it back to null, so a fresh slide is needed each
     * time.
     */
    private CodeEntity codeEntity;//拖动验证返回的数据
    /**
     * Set only in loginSucc. Once it is true, the three focus listeners stop recoloring the
     * underlines while the main page opens.
     */
    private boolean isRegist = false;//是否已注册

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy, so the bus stops delivering
        // ClickEvent results to onMessage and no longer holds this activity.
        EventBus.getDefault().register(this);//订阅事件
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除订阅
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regist;
    }

    @Override
    protected void initView() {
        super.initView();
        // The helper is given this activity as its view, which is how the LoginView callbacks
        // below get called.
        mLoginHelper = new LoginHelper(this);
        String text = getResources().getString(R.string.regist_skip);
        SpannableString ss = new SpannableString(text);
        // Characters 6 to 13 get the link color and a click that opens the user agreement page.
        // Characters 15 up to, but not including, the last one get the privacy agreement link.
        // setSpan throws unless the localized text is at least 16 characters long.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3c79dd)), 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3c79dd)), 15, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = AccountModel.getInstance().getAgreement();
                UIHelper.showWebPage(RegistActivity.this, new WebEntity("", url), "");
            }
        }, 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = AccountModel.getInstance().getPrivacyAgreement();
                UIHelper.showWebPage(RegistActivity.this, new WebEntity("", url), "");
            }
        }, 15, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }
        }, text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAccoutSkip.setText(ss);
        // Without LinkMovementMethod the ClickableSpans show their color but never receive taps.
        mTvAccoutSkip.setMovementMethod(new LinkMovementMethod());

        // Each field has the same pattern: focus gives type 2 (blue), losing focus gives type 1
        // (gray), and nothing happens once registration has logged in.
        mEtRegistPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (isRegist) {
                    return;
                }
                if (hasFocus) {
                    setPhone(2);//有焦点变蓝色
                } else {
                    setPhone(1);//没焦点变灰色
                }
            }
        });

        mEtRegistCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (isRegist) {
                    return;
                }
                if (hasFocus) {
                    setCode(2);//有焦点变蓝色
                } else {
                    setCode(1);//没焦点变灰色
                }
            }
        });

        mEtRegistPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (isRegist) {
                    return;
                }
                if (hasFocus) {
                    setPassword(2);//有焦点变蓝色
                } else {
                    setPassword(1);//没焦点变灰色
                }
            }
        });
        // Runs last, after the bound views are set up, and starts loading the captcha page
        // immediately.
        initWebView();
    }

    @SuppressLint({"AddJavascriptInterface", "ClickableViewAccessibility"})
    private void initWebView() {
        WebSettings webSettings = mWvYzm.getSettings();
        // The captcha page needs JavaScript both to draw the slider and to reach the
        // injectedObject bridge added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        //设置UA
        String ua = webSettings.getUserAgentString();
        // Appends a fixed marker to the default user agent sent with the captcha page requests.
        webSettings.setUserAgentString(ua + "(MDAPP|PAOTUI)");
        // Images load automatically only on KitKat and above; older versions start with automatic
        // image loading off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWvYzm.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWvYzm.getSettings().setLoadsImagesAutomatically(false);
        }
        // Stops parent views from taking over the drag, so the slider in the page gets the
        // gesture. Returning false lets the WebView still handle the touch itself.
        mWvYzm.setOnTouchListener((v, ev) -> {
            mWvYzm.requestDisallowInterceptTouchEvent(true);
            return false;
        });

        // Page scripts can call into YzmJavascriptInterface under the name injectedObject.
        mWvYzm.addJavascriptInterface(new YzmJavascriptInterface(this), "injectedObject");
        // The captcha URL is the API base plus a fixed path, so it follows whatever server
        // BASE_API returns.
        mWvYzm.loadUrl(ConfigContant.BASE_API() + "ip/client/slide_captcha");
    }

    /**
     * Type 1 means idle (gray icon and line), 2 focused (blue) and 3 error (red line). For type 3
     * imgRes stays 0 and is not applied, so the clear icon keeps its current look. Callers pass
     * only these three values.
     */
    private void setPhone(int type) {
        int imgRes = 0;
        int color = 0;
        switch (type) {
            case 1:
                imgRes = R.mipmap.account_clean_gray;
                color = R.color.color_e5e5e5;
                break;
            case 2:
                imgRes = R.mipmap.account_clean_blue;
                color = R.color.color_3c79dd;
                break;
            case 3:
                color = R.color.color_ff6c6c;
                break;
        }
        if (3 != type) {
            mIvRegistClean.setImageResource(imgRes);
        }
        mVRegistPhone.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * Same three states as setPhone, but only the underline changes because the code field has no
     * icon.
     */
    private void setCode(int type) {
        int color = 0;
        switch (type) {
            case 1:
                color = R.color.color_e5e5e5;
                break;
            case 2:
                color = R.color.color_3c79dd;
                break;
            case 3:
                color = R.color.color_ff6c6c;
                break;
        }
        mVRegistCode.setBackgroundColor(getResources().getColor(color));
    }

    private void setVerify(int type) {
    }


    /**
     * The eye icon here follows focus (hidden drawable when idle, shown drawable when focused).
     * This is separate from the selected state that switchStatus toggles on the show button.
     */
    private void setPassword(int type) {
        int imgRes = 0;
        int color = 0;
        switch (type) {
            case 1:
                imgRes = R.drawable.hide_yan_bg;
                color = R.color.color_e5e5e5;
                break;
            case 2:
                imgRes = R.drawable.show_yan_bg;
                color = R.color.color_3c79dd;
                break;
            case 3:
                color = R.color.color_ff6c6c;
                break;
        }
        if (3 != type) {
            mIvRegistShow.setImageDrawable(getResources().getDrawable(imgRes));
        }
        mVRegistPassword.setBackgroundColor(getResources().getColor(color));
    }

    @OnClick({R.id.iv_regist_clean, R.id.bt_regist_code, R.id.rl_regist_show, R.id.tv_regist_submit,
            R.id.tv_regist_login, R.id.ll_agreement, R.id.tv_accout_skip, R.id.tv_customer})
    public void onViewClicked(View view) {
        // One handler serves every bound click and branches on the view id.
        switch (view.getId()) {
            case R.id.iv_regist_clean:
                mEtRegistPhone.setText("");
                break;
            case R.id.bt_regist_code:
                // The phone is read fresh on every tap, so mPhone always matches what getPhoneCode
                // sends.
                mPhone = mEtRegistPhone.getText().toString().trim();
                if (ObjectUtils.isEmpty(mPhone)) {
                    setPhone(3);
                    ToastUtil.showToasts(getResources().getString(R.string.t_input_phone));
                } else {
                    //滑动验证
                    if (codeEntity == null) {
                        // No slide result yet: the user is prompted, and the page's reset() runs
                        // so the slider starts again.
                        ToastUtil.showToasts(getString(R.string.verity_isnot_null));
                        mWvYzm.loadUrl("javascript:reset()");
                    } else {
                        getPhoneCode();
                    }
                }
                break;
            case R.id.rl_regist_show:
                switchStatus(mEtRegistPassword, view);
                break;
            case R.id.tv_regist_submit:
                // All three inputs are re-read and trimmed on each submit, so registPhone sends
                // exactly what passed these checks.
                mPhone = mEtRegistPhone.getText().toString().trim();
                mCode = mEtRegistCode.getText().toString().trim();
                mPassword = mEtRegistPassword.getText().toString().trim();

                // Checks stop at the first failure. For example, an empty code with an empty
                // password turns only the code line red and shows only its toast.
                if (ObjectUtils.isEmpty(mPhone)) {
                    setPhone(3);
                    ToastUtil.showToasts(getResources().getString(R.string.t_input_phone));
                    return;
                }
                if (ObjectUtils.isEmpty(mCode)) {
                    setCode(3);
                    ToastUtil.showToasts(getResources().getString(R.string.t_input_code));
                    return;
                }
                if (ObjectUtils.isEmpty(mPassword)) {
                    setPassword(3);
                    ToastUtil.showToasts(getResources().getString(R.string.t_input_password));
                    return;
                }
                // The agreement box is checked last and has no colored state, only a toast.
                if (!mRbagreement.isChecked()) {
                    ToastUtil.showToasts(getResources().getString(R.string.t_regist_agreement));
                    return;
                }
                registPhone();
                break;
            case R.id.tv_regist_login:
                finish();
                break;
            case R.id.ll_agreement://阅读用户协议
                break;
            case R.id.tv_customer://联系客服
                // When the chat client is installed, opens a chat with the customer id from
                // AccountModel through an mqqwpa URI. If no id is set, the tap does nothing.
                // Without the client, a toast is shown instead.
                if (UIUtils.isQQClientAvailable(this)) {
                    if (ObjectUtils.isNotEmpty(AccountModel.getInstance().getCustomer())) {
                        final String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" +
                                AccountModel.getInstance().getCustomer() + "&version=1";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                    }
                } else {
                    ToastUtil.showToasts(getString(R.string.fist_qq));
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getPhoneCode() {
        // verify is always empty here. The sign input joins the phone and the fixed code literal,
        // e.g. phone 5551234 gives "{num:5551234,code:rst_pass}", which is passed through
        // MDUtil.mdEncrypt.
        HashMap<String, String> params = new HashMap<>();
        params.put("num", mPhone);
        params.put("code", "rst_pass");
        params.put("verify", "");
        String sign = "{num:" + mPhone + ",code:rst_pass}";
        params.put("sign", MDUtil.mdEncrypt(sign));
        //滑动验证数据
        params.put("token", codeEntity.getToken());
        params.put("session_id", codeEntity.getSession_id());
        params.put("sig", codeEntity.getSig());

        // The countdown button and the captcha WebView are handed over along with the parameters,
        // so the request helper can act on both.
        VerifyHelper.getPhoneCodeH(params, mBtRegistCode, mWvYzm);
    }

    /**
     * 注册手机号
     */
    @SuppressLint("MissingPermission")
    private void registPhone() {
        // Shown before anything else. It is closed in onFail, or later by the LoginView callbacks
        // after the login that follows success.
        startProgressDialog("正在注册，请稍后", true);
        // imei stays an empty string unless READ_PHONE_STATE is granted.
        int permission = getPackageManager().checkPermission(
                Manifest.permission.READ_PHONE_STATE,
                "com.talreria.proxy");
        boolean isHas = permission == PackageManager.PERMISSION_GRANTED;
        String imei = "";
        if (isHas) {
            imei = PhoneUtils.getIMEI();
            if (ObjectUtils.isEmpty(imei)) {
                // If permission is granted but no IMEI comes back, the device UUID string is used
                // instead.
                imei = new DeviceUuidFactory(AppContext.getInstance()).getDeviceUuid().toString();
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("password", mPassword);
        params.put("verify", "");
        params.put("promoter", "");
        params.put("version", AppContext.getInstance().getVersion());
        params.put("platform", "android");
        // client_id is the MD5 of the device UUID string and is sent whether or not the phone
        // permission is granted.
        params.put("client_id", MD5Util.md5(new DeviceUuidFactory(AppContext.getInstance()).getDeviceUuid().toString()));
        params.put("phone", mPhone);
        params.put("phone_code", mCode);
        params.put("imei", imei);
        AccountApi.registPhone(params, new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> data) {
                // The user_guide setting is reset to 0 before logging in with the same phone and
                // password that just registered.
                CommSharedUtil.getInstance(RegistActivity.this).putInt("user_guide", 0);
                mLoginHelper.doPasswordLogin(RegistActivity.this, mPhone, mPassword, true);
            }

            @Override
            public void onFail(ApiException ex) {
                // Undoes the attempt: the dialog closes, the slider resets and codeEntity is
                // cleared, so the user must slide again before asking for another code.
                stopProgressDialog();
                mWvYzm.loadUrl("javascript:reset()");
                codeEntity = null;
                // Error codes are grouped by which field is marked: 10014, 10015 and 10002 mark
                // the password; 10005, 10001, 10003 and 10013 mark the phone; 10010 goes to
                // setVerify. Every branch shows the server's message.
                switch (Integer.valueOf(ex.getErrCode())) {
                    case 10010:
                        setVerify(3);
                        ToastUtil.showToasts(ex.getErrMsg());
                        break;
                    case 10014:
                    case 10015:
                    case 10002:
                        setPassword(3);
                        ToastUtil.showToasts(ex.getErrMsg());
                        break;
                    case 10005:
                    case 10001:
                    case 10003:
                    case 10013:
                        setPhone(3);
                        ToastUtil.showToasts(ex.getErrMsg());
                        break;
                    default:
                        ToastUtil.showToasts(ex.getErrMsg());
                        break;
                }
            }
        }, this);
    }

    /**
     * v's selected state records whether the password is visible. If selected, the text is masked
     * again; if not, it is revealed. The cursor is then moved to the end of the text, and the
     * state is flipped to match.
     */
    private void switchStatus(EditText editText, View v) {
        editText.setTransformationMethod(v.isSelected() ? PasswordTransformationMethod.getInstance() :
                HideReturnsTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
        v.setSelected(!v.isSelected());
    }

    @Override
    public void loginSucc() {
        // isRegist is set first so focus changes during the move to the main page leave the
        // underlines alone. AccountEvent(0) is posted before the main page opens with the "regist"
        // tag.
        isRegist = true;
        stopProgressDialog();
        EventBus.getDefault().post(new AccountEvent(0));
        UIHelper.goMainPage(this, "regist");
    }

    @Override
    public void fixPassSucc() {
        // Only the dialog is closed; nothing else on this screen changes.
        stopProgressDialog();
    }

    @Override
    public void loginFail(int errCode, String errMsg) {
        // Login failure after a successful registration only closes the dialog. The error code and
        // message are not shown here.
        stopProgressDialog();
    }

    /**
     * 接收页面返回的信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ClickEvent messageEvent) {
        // The event's type string is parsed as JSON into CodeEntity on the main thread. Each new
        // event replaces the previous result, so the latest slide wins.
        codeEntity = Convert.fromJson(messageEvent.getType(), CodeEntity.class);
    }

    /**
     * Builds and shows a new LoadingDialog on each call. stopProgressDialog closes it through the
     * static LoadingDialog.cancel().
     */
    public void startProgressDialog(String msg, boolean cancelable) {
        LoadingDialog.make(this, new SimpleDialogFactory())
                .setMessage(msg)
                .setCancelable(cancelable)
                .create().show();
    }

    public void stopProgressDialog() {
        LoadingDialog.cancel();
    }
}
