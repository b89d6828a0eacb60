/*
 * Runs the login screen: it checks the phone and password fields and passes them to LoginHelper,
 * which answers through the LoginView callbacks loginSucc and loginFail. Focus listeners recolour
 * each field's underline and icon, and onResume refills saved credentials from AccountModel. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, and it closes when an
 * AccountEvent arrives. Back must be pressed twice within two seconds to clear some UserModel
 * values and end the process.
 */
package com.talreria.proxy.module.account.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.talreria.proxy.R;
import com.talreria.proxy.base.BaseAppActivity;
import com.talreria.proxy.event.AccountEvent;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.model.entity.WebEntity;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.presenters.LoginHelper;
import com.talreria.proxy.presenters.view.LoginView;
import com.talreria.proxy.util.UIUtils;
import com.talreria.proxy.util.core.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseAppActivity implements LoginView {

    @BindView(R.id.iv_login_clean)
    ImageView mIvLoginClean;
    @BindView(R.id.et_login_phone)
    EditText mEtLoginPhone;
    @BindView(R.id.v_login_phone)
    View mVLoginPhone;
    @BindView(R.id.iv_login_show)
    ImageView mIvLoginShow;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;
    @BindView(R.id.v_login_password)
    View mVLoginPassword;
    @BindView(R.id.tv_error_name)
    TextView mTvErrorName;
    @BindView(R.id.tv_accout_skip)
    TextView mTvAccoutSkip;
    @BindView(R.id.cb_save_pwd)
    CheckBox mCbSavePwd;
    @BindView(R.id.tv_error_other)
    TextView mTvErrorOther;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;

    private LoginHelper mLoginHelper;
    /**
     * Holds the current phone and password, read from AccountModel in onResume and from the
     * trimmed fields on submit.
     */
    private String mPhone;
    private String mPassword;
    //登录成功后不再更新输入框样式
    private boolean isLogin = false;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show the hint.
     */
    private long exitTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Makes the window pan rather than resize when the keyboard opens; this is set before the
        // super call.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);



        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true) //状态栏字体和图标为深色
                .keyboardEnable(true)
                .init();


        // Pairs with the unregister in onDestroy; without it EventBus would keep a reference to
        // the finished activity and keep delivering events to it.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initViews() {

        super.initViews();


        // The helper gets this activity as its LoginView, so its results come back through
        // loginSucc and loginFail.
        mLoginHelper = new LoginHelper(this);

        final String loginSkip = getResources().getString(R.string.login_skip);
        SpannableString spannableSkip = new SpannableString(loginSkip);
        // The fixed offsets depend on the layout of the login_skip string: characters 7 to 12 and
        // 14 to length-2 are coloured and made clickable. For a 20-character string the second
        // range is 14 to 18, and character 19 gets its own span. If the text changes, these
        // offsets must change too.
        spannableSkip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3c79dd)), 7, 13,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableSkip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3c79dd)), 14,
                loginSkip.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableSkip.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击用户协议
                UIHelper.showWebPage(LoginActivity.this,
                        new WebEntity("", AccountModel.getInstance().getAgreement()), "");
            }

        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableSkip.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击隐私协议
                UIHelper.showWebPage(LoginActivity.this,
                        new WebEntity("", AccountModel.getInstance().getPrivacyAgreement()), "");
            }

        }, 14, loginSkip.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableSkip.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

        }, loginSkip.length() - 1, loginSkip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAccoutSkip.setText(spannableSkip);
        // ClickableSpan clicks only reach their onClick when the TextView has a
        // LinkMovementMethod.
        mTvAccoutSkip.setMovementMethod(new LinkMovementMethod());

        // Gaining focus calls setPhone(2), which sets the blue icon and underline. Losing focus
        // calls setPhone(1), which sets the gray ones.
        mEtLoginPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (isLogin) {
                return;
            }
            if (hasFocus) {
                setPhone(2);
            } else {
                setPhone(1);
            }
        });

        mEtLoginPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (isLogin) {
                return;
            }
            if (hasFocus) {
                setPassword(2);
            } else {
                setPassword(1);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The phone is restored only when a saved password exists. A saved name with no password
        // leaves both fields as they are, and the cursor is placed after the restored text.
        mPassword = AccountModel.getInstance().getPassword();
        if (ObjectUtils.isNotEmpty(mPassword)) {
            mEtLoginPassword.setText(mPassword);
            mEtLoginPassword.setSelection(mPassword.length());
            mPhone = AccountModel.getInstance().getName();
            if (ObjectUtils.isNotEmpty(mPhone)) {
                mEtLoginPhone.setText(mPhone);
                mEtLoginPhone.setSelection(mPhone.length());
            }
        }
    }

    @Override
    public void loginSucc() {
        isLogin = true;
        if (ObjectUtils.isNotEmpty(this)) {
            UIHelper.goMainPage(this);
        }
    }

    @Override
    public void fixPassSucc() {

    }

    /**
     * Codes 10001, 10003, 10005 and 10013 go to setPhone and all others to setPassword. With login
     * false both methods only show msg as a toast.
     */
    @Override
    public void loginFail(int code, String msg) {
        // 账号相关的错误提示在手机号一栏，其余按密码错误处理
        switch (code) {
            case 10001:
            case 10003:
            case 10005:
            case 10013:
                setPhone(false, msg);
                break;
            default:
                setPassword(false, msg);
                break;
        }
    }

    /**
     * When login is true, this hides tv_error_other and resets the password underline to the
     * neutral colour. When it is false, it only shows msg and changes no view state.
     */
    private void setPassword(boolean login, String msg) {
        if (login) {
            mTvErrorOther.setVisibility(View.GONE);
            mVLoginPassword.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ededf7));
        } else {
            ToastUtil.showToasts(msg);
        }
    }

    /**
     * Works the same way for the phone row, hiding tv_error_name and resetting its underline.
     */
    private void setPhone(boolean login, String msg) {
        if (login) {
            mTvErrorName.setVisibility(View.GONE);
            mVLoginPhone.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ededf7));
        } else {
            ToastUtil.showToasts(msg);
        }
    }


    /**
     * Type 1 sets the gray clear icon and underline, and type 2 sets the blue ones. Type 3 paints
     * only the underline red.
     */
    private void setPhone(int type) {
        int imageId = 0;
        int colorId = 0;
        switch (type) {
            case 1:
                imageId = R.mipmap.account_clean_gray;
                colorId = R.color.color_e5e5e5;
                break;
            case 2:
                imageId = R.mipmap.account_clean_blue;
                colorId = R.color.color_3c79dd;
                break;
            case 3:
                colorId = R.color.color_ff6c6c;
                break;
        }
        // Type 3 leaves imageId at 0, so the icon is left unchanged.
        if (type != 3) {
            mIvLoginClean.setImageResource(imageId);
        }
        mVLoginPhone.setBackgroundColor(ContextCompat.getColor(this, colorId));
    }

    /**
     * Uses the same type scheme as setPhone(int), applied to the eye icon and the password
     * underline.
     */
    private void setPassword(int type) {
        int imageId = 0;
        int colorId = 0;
        switch (type) {
            case 1:
                imageId = R.drawable.hide_yan_bg;
                colorId = R.color.color_e5e5e5;
                break;
            case 2:
                imageId = R.drawable.show_yan_bg;
                colorId = R.color.color_3c79dd;
                break;
            case 3:
                colorId = R.color.color_ff6c6c;
                break;
        }
        if (type != 3) {
            mIvLoginShow.setImageDrawable(getResources().getDrawable(imageId));
        }
        mVLoginPassword.setBackgroundColor(ContextCompat.getColor(this, colorId));
    }


    @OnClick({R.id.iv_login_clean, R.id.rl_login_show, R.id.tv_login_submit, R.id.tv_login_forget, R.id.tv_regist, R.id.tv_customer, R.id.iv_ad,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_clean:
                mEtLoginPhone.setText("");
                break;
            case R.id.rl_login_show:
                switchStatus(mEtLoginPassword, view);
                break;
            case R.id.tv_login_submit:
                // Both values are trimmed, so input of only spaces counts as empty and stops the
                // submit with a toast.
                mPhone = mEtLoginPhone.getText().toString().trim();
                mPassword = mEtLoginPassword.getText().toString().trim();
                if (ObjectUtils.isEmpty(mPhone)) {
                    setPhone(false, getString(R.string.t_input_phone));
                    return;
                }
                if (ObjectUtils.isEmpty(mPassword)) {
                    setPassword(false, getString(R.string.t_input_password));
                    return;
                }

                // Clears error styling from both rows before the request, so any failure shown by
                // loginFail starts from a neutral state.
                setPhone(true, "");
                setPassword(true, "");
                mLoginHelper.doPasswordLogin(this, mPhone, mPassword, mCbSavePwd.isChecked());

                break;
            case R.id.tv_login_forget:
                UIHelper.goForgetPage(this);
                break;
            case R.id.tv_regist:
                UIHelper.goRegistPage(this);
                break;
            case R.id.tv_customer:
                // Opens the mqqwpa chat URI only if UIUtils.isQQClientAvailable passes and
                // AccountModel has a customer id. With an empty id the click does nothing.
                if (!UIUtils.isQQClientAvailable(this)) {
                    ToastUtil.showToasts(getString(R.string.fist_qq));
                } else {
                    if (ObjectUtils.isNotEmpty(AccountModel.getInstance().getCustomer())) {
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" +
                                AccountModel.getInstance().getCustomer() +
                                "&version=1";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }
                break;
            case R.id.iv_ad:
                UIHelper.showOutLineDialog(this, "180",  "50");
                break;
            default:
                break;
        }
    }

    /**
     * The row's selected state records whether the password is shown. When selected, tapping masks
     * the text and deselects the row; when not selected, it reveals the text and selects the row.
     * The cursor is then moved back to the end of the text.
     */
    private void switchStatus(EditText etLoginPassword, View rlLoginShow) {
        etLoginPassword.setTransformationMethod(rlLoginShow.isSelected() ?
                PasswordTransformationMethod.getInstance() :
                HideReturnsTransformationMethod.getInstance());
        etLoginPassword.setSelection(etLoginPassword.getText().length());
        rlLoginShow.setSelected(!rlLoginShow.isSelected());
    }

    /**
     * Every AccountEvent closes this screen on the main thread, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AccountEvent event) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of back is handled and consumed. Example: a press at t=10000 with
        // exitTime 0 gives 10000>2000, so the hint shows and exitTime becomes 10000. A press at
        // 11500 gives 1500, which is not above 2000, so the app exits. A press at 12500 gives
        // 2500, so the hint shows again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showToasts(getResources().getString(R.string.tips_exit_out));
                exitTime = System.currentTimeMillis();
            } else {
                // City, line type and line status are blanked and then written to cache before
                // System.exit ends the process. Without writeToCache the cleared values would not
                // be persisted.
                UserModel.getInstance().setCityName("");
                UserModel.getInstance().setLineType("");
                UserModel.getInstance().setLineStatic("");
                UserModel.getInstance().writeToCache();
                finish();
                System.exit(0);   //返回值为0代表正常退出
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
