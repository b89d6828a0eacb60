/*
 * Runs the registration screen: it collects a phone number, an image captcha answer, an SMS code
 * and a password, registers the account and then logs straight in. Focus listeners and validation
 * failures restyle each input row through four style helpers that share one numeric style scheme.
 * The captcha image loads in onStart and reloads when tapped. The code button checks phone and
 * captcha before VerifyHelper sends the SMS request, and submit checks phone, code and password
 * before AccountApi.registPhone. On success LoginHelper logs in and reports back through the
 * LoginView callbacks, where loginSucc sets navigated and opens the main page.
 */
package com.talreria.proxy.module.account.fragment;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.talreria.proxy.AppContext;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.api.remote.AccountApi;
import com.talreria.proxy.base.BaseFragment;
import com.talreria.proxy.event.AccountEvent;
import com.talreria.proxy.presenters.VerifyHelper;
import com.talreria.proxy.presenters.LoginHelper;
import com.talreria.proxy.presenters.view.LoginView;
import com.talreria.proxy.util.DeviceUuidFactory;
import com.talreria.proxy.util.MD5Util;
import com.talreria.proxy.util.core.ImageLoader;
import com.talreria.proxy.util.core.ToastUtil;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.widget.ButtonTimer;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements LoginView so that the LoginHelper created in initView can report login results back
 * to this screen. Only loginSucc does anything with them.
 */
public class RegistFragment extends BaseFragment implements LoginView {

    @BindView(R.id.iv_regist_phone)
    ImageView mIvRegistPhone;
    @BindView(R.id.iv_regist_clean)
    ImageView mIvRegistClean;
    @BindView(R.id.et_regist_phone)
    EditText mEtRegistPhone;
    @BindView(R.id.v_regist_phone)
    View mVRegistPhone;
    @BindView(R.id.iv_regist_pic)
    ImageView mIvRegistPic;
    @BindView(R.id.iv_regist_verify)
    ImageView mIvRegistVerify;
    @BindView(R.id.et_regist_verify)
    EditText mEtRegistVerify;
    @BindView(R.id.v_regist_verify)
    View mVRegistVerify;
    @BindView(R.id.iv_regist_code)
    ImageView mIvRegistCode;
    @BindView(R.id.bt_regist_code)
    ButtonTimer mBtRegistCode;
    @BindView(R.id.et_regist_code)
    EditText mEtRegistCode;
    @BindView(R.id.v_regist_code)
    View mVRegistCode;
    @BindView(R.id.iv_regist_password)
    ImageView mIvRegistPassword;
    @BindView(R.id.iv_regist_show)
    ImageView mIvRegistShow;
    @BindView(R.id.rl_regist_show)
    RelativeLayout mRlRegistShow;
    @BindView(R.id.et_regist_password)
    EditText mEtRegistPassword;
    @BindView(R.id.v_regist_password)
    View mVRegistPassword;
    @BindView(R.id.tv_regist_submit)
    TextView mTvRegistSubmit;
    @BindView(R.id.tv_regist_login)
    TextView mTvRegistLogin;
    /**
     * These hold trimmed inputs that onViewClicked reads at click time. sendVerifyCode and
     * submitRegister read these fields, not the EditTexts, so a click branch must fill them first.
     * verify is assigned only in the code-button branch, so submitRegister sends whatever that
     * branch last stored.
     */
    private String phone;
    private String code;
    private String password;
    private String verify;
    /**
     * Created in initView. The success callback of submitRegister uses it to log in with the new
     * credentials.
     */
    private LoginHelper presenter;
    /**
     * Becomes true once loginSucc starts navigation. After that every focus listener returns at
     * once, so focus changes that arrive later no longer restyle the rows.
     */
    private boolean navigated = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regist;
    }

    /**
     * Attaches an empty argument bundle. Nothing in this class reads arguments back.
     */
    public static RegistFragment newInstance() {
        Bundle args = new Bundle();
        RegistFragment fragment = new RegistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so each time the fragment becomes visible it shows a newly
        // requested captcha image instead of one left from an earlier visit.
        VerifyHelper.getImgVerify(mIvRegistVerify);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        presenter = new LoginHelper(this);

        // All four listeners follow the same rule. A focused field, or an unfocused field whose
        // text is non-empty after trimming, gets style 2. An unfocused blank field goes back to
        // style 1. For example, leaving a phone field that holds only spaces turns it back to the
        // gray style.
        mEtRegistPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (navigated) {
                    return;
                }
                if (hasFocus) {
                    setPhoneStyle(2);
                } else {
                    if (ObjectUtils.isNotEmpty(mEtRegistPhone.getText().toString().trim())) {
                        setPhoneStyle(2);
                    } else {
                        setPhoneStyle(1);
                    }
                }
            }
        });
        // Applies the same focus rule to the captcha answer field, styled through setVerifyStyle.
        mEtRegistVerify.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (navigated) {
                    return;
                }
                if (hasFocus) {
                    setVerifyStyle(2);
                } else {
                    if (ObjectUtils.isNotEmpty(mEtRegistVerify.getText().toString().trim())) {
                        setVerifyStyle(2);
                    } else {
                        setVerifyStyle(1);
                    }
                }
            }
        });
        // Applies the same focus rule to the SMS code field, styled through setCodeStyle.
        mEtRegistCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (navigated) {
                    return;
                }
                if (hasFocus) {
                    setCodeStyle(2);
                } else {
                    if (ObjectUtils.isNotEmpty(mEtRegistCode.getText().toString().trim())) {
                        setCodeStyle(2);
                    } else {
                        setCodeStyle(1);
                    }
                }
            }
        });
        // Applies the same focus rule to the password field. Through setPasswordStyle this also
        // swaps the eye drawable.
        mEtRegistPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (navigated) {
                    return;
                }
                if (hasFocus) {
                    setPasswordStyle(2);
                } else {
                    if (ObjectUtils.isNotEmpty(mEtRegistPassword.getText().toString().trim())) {
                        setPasswordStyle(2);
                    } else {
                        setPasswordStyle(1);
                    }
                }
            }
        });
    }


    // style: 1 = normal, 2 = focused, 3 = error
    private void setPhoneStyle(int style) {
        // Chooses the clear icon, the phone icon and the underline colour for the given style. In
        // the error style, right stays 0 and the clear icon is not reloaded, so it keeps whatever
        // the previous style loaded, while the phone icon and underline turn red.
        int right = 0;
        int left = 0;
        int color = 0;
        switch (style) {
            case 1:
                right = R.mipmap.account_clean_gray;
                left = R.mipmap.account_phone_gray;
                color = R.color.color_e5e5e5;
                break;
            case 2:
                right = R.mipmap.account_clean_blue;
                left = R.mipmap.account_phone_blue;
                color = R.color.color_3c79dd;
                break;
            case 3:
                right = 0;
                left = R.mipmap.account_phone_red;
                color = R.color.color_ff6c6c;
                break;
        }
        if (style != 3) {
            ImageLoader.loadImage(AppContext.getInstance().getApplicationContext(), right, mIvRegistClean);
        }
        ImageLoader.loadImage(AppContext.getInstance().getApplicationContext(), left, mIvRegistPhone);
        mVRegistPhone.setBackgroundColor(AppContext.getInstance().getApplicationContext().getResources().getColor(color));
    }

    /**
     * Uses the same scheme as setPhoneStyle, but the row has no right-hand icon. Every style
     * therefore sets just the picture icon and the underline colour.
     */
    private void setVerifyStyle(int style) {
        int left = 0;
        int color = 0;
        switch (style) {
            case 1:
                left = R.mipmap.account_pic_gray;
                color = R.color.color_e5e5e5;
                break;
            case 2:
                left = R.mipmap.account_pic_blue;
                color = R.color.color_3c79dd;
                break;
            case 3:
                left = R.mipmap.account_pic_red;
                color = R.color.color_ff6c6c;
                break;
        }
        ImageLoader.loadImage(AppContext.getInstance().getApplicationContext(), left, mIvRegistPic);
        mVRegistVerify.setBackgroundColor(AppContext.getInstance().getApplicationContext().getResources().getColor(color));
    }

    /**
     * Styles the SMS-code row. The underline colour is resolved through getActivity() rather than
     * the application context, so this must only run while the fragment is attached to an
     * activity.
     */
    private void setCodeStyle(int style) {
        int left = 0;
        int color = 0;
        switch (style) {
            case 1:
                left = R.mipmap.account_code_gray;
                color = R.color.color_e5e5e5;
                break;
            case 2:
                left = R.mipmap.account_code_blue;
                color = R.color.color_3c79dd;
                break;
            case 3:
                left = R.mipmap.account_code_red;
                color = R.color.color_ff6c6c;
                break;
        }
        ImageLoader.loadImage(AppContext.getInstance().getApplicationContext(), left, mIvRegistCode);
        mVRegistCode.setBackgroundColor(getActivity().getResources().getColor(color));
    }

    /**
     * Styles 1 and 2 set the eye toggle to hide_yan_bg or show_yan_bg. Style 3 leaves the eye
     * drawable as it is and turns only the lock icon and the underline red. Like setCodeStyle, it
     * resolves the colour through getActivity().
     */
    private void setPasswordStyle(int style) {
        int right = 0;
        int left = 0;
        int color = 0;
        switch (style) {
            case 1:
                right = R.drawable.hide_yan_bg;
                left = R.mipmap.account_lock_gray;
                color = R.color.color_e5e5e5;
                break;
            case 2:
                right = R.drawable.show_yan_bg;
                left = R.mipmap.account_lock_blue;
                color = R.color.color_3c79dd;
                break;
            case 3:
                right = 0;
                left = R.mipmap.account_lock_red;
                color = R.color.color_ff6c6c;
                break;
        }
        if (style != 3) {
            mIvRegistShow.setImageDrawable(AppContext.getInstance().getApplicationContext().getResources().getDrawable(right));
        }
        ImageLoader.loadImage(AppContext.getInstance().getApplicationContext(), left, mIvRegistPassword);
        mVRegistPassword.setBackgroundColor(getActivity().getResources().getColor(color));
    }

    /**
     * One handler serves all six bound views and dispatches on the id of the clicked view.
     */
    @OnClick({R.id.iv_regist_clean, R.id.rl_regist_show,
            R.id.iv_regist_verify, R.id.bt_regist_code,
            R.id.tv_regist_login, R.id.tv_regist_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_regist_clean:
                mEtRegistPhone.setText("");
                break;
            case R.id.rl_regist_show:
                togglePasswordVisibility(mEtRegistPassword, view);
                break;
            case R.id.iv_regist_verify:
                // Tapping the captcha requests a new image and empties the typed answer, because
                // the old answer belonged to the old image.
                VerifyHelper.getImgVerify(mIvRegistVerify);
                mEtRegistVerify.setText("");
                break;
            case R.id.bt_regist_code:
                // Checks the phone first and the captcha second, and stops at the first blank one.
                // If both are empty, only the phone row turns red and only its toast shows. Both
                // values stay in fields for sendVerifyCode.
                phone = mEtRegistPhone.getText().toString().trim();
                verify = mEtRegistVerify.getText().toString().trim();
                if (ObjectUtils.isNotEmpty(phone)) {
                    if (ObjectUtils.isNotEmpty(verify)) {
                        sendVerifyCode();
                    } else {
                        setVerifyStyle(3);
                        ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_verify_null));
                    }
                } else {
                    setPhoneStyle(3);
                    ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_phone));
                }
                break;
            case R.id.tv_regist_login:
                // Posts AccountEvent(0) on the default EventBus instead of navigating from here.
                // What happens next is left to the subscribers.
                EventBus.getDefault().post(new AccountEvent(0));
                break;
            case R.id.tv_regist_submit:
                // Checks phone, then code, then password, and only the first blank field is marked
                // and toasted. For example, a filled phone with an empty code and an empty
                // password marks only the code row.
                phone = mEtRegistPhone.getText().toString().trim();
                code = mEtRegistCode.getText().toString().trim();
                password = mEtRegistPassword.getText().toString().trim();
                if (ObjectUtils.isNotEmpty(phone)) {
                    if (ObjectUtils.isNotEmpty(code)) {
                        if (ObjectUtils.isNotEmpty(password)) {
                            submitRegister();
                        } else {
                            setPasswordStyle(3);
                            ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_password));
                        }
                    } else {
                        setCodeStyle(3);
                        ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_code));
                    }
                } else {
                    setPhoneStyle(3);
                    ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_phone));
                }
                break;
        }
    }

    /**
     * Reached only after phone and verify have been checked as non-empty. It packs them with the
     * fixed action tag into the request map for VerifyHelper.
     */
    private void sendVerifyCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("num", phone);
        // The request carries the fixed action tag "rst_pass". VerifyHelper receives the button
        // and the captcha image so that it can drive the countdown and the image itself.
        params.put("code", "rst_pass");
        params.put("verify", verify);
        VerifyHelper.getPhoneCode(params, mBtRegistCode, mIvRegistVerify, null);
    }

    /**
     * Builds the registration form. password and phone_code are the trimmed inputs. version comes
     * from AppContext. client_id is MD5Util.md5 applied to the string form of the
     * DeviceUuidFactory UUID, so the same device yields the same client_id. The fragment itself is
     * also passed to registPhone along with the callback.
     */
    private void submitRegister() {
        HashMap<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("verify", verify);
        params.put("promoter", "");
        params.put("version", AppContext.getInstance().getVersion());
        params.put("platform", "android");
        DeviceUuidFactory deviceInfo = new DeviceUuidFactory(AppContext.getInstance());
        String clientId = MD5Util.md5(deviceInfo.getDeviceUuid().toString());
        params.put("client_id", clientId);
        params.put("phone", phone);
        params.put("phone_code", code);
        AccountApi.registPhone(params, new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> response) {
                // Registration returns no body. On success, this logs in with the just-registered
                // credentials, and loginSucc then navigates away.
                presenter.doPasswordLogin(getActivity(), phone, password, true);
            }

            @Override
            public void onFail(ApiException error) {
                // Parses the error code string to an int to pick the row to mark red. Codes 10001,
                // 10003, 10005 and 10013 mark the phone, 10002, 10014 and 10015 mark the password,
                // and 10010 marks the captcha. Every code, listed or not, toasts the server
                // message.
                switch (Integer.valueOf(error.getErrCode())) {
                    case 10001:
                        setPhoneStyle(3);
                        ToastUtil.showToasts(error.getErrMsg());
                        break;
                    case 10003:
                        setPhoneStyle(3);
                        ToastUtil.showToasts(error.getErrMsg());
                        break;
                    case 10002:
                        setPasswordStyle(3);
                        ToastUtil.showToasts(error.getErrMsg());
                        break;
                    case 10010:
                        setVerifyStyle(3);
                        ToastUtil.showToasts(error.getErrMsg());
                        break;
                    case 10005:
                    case 10013:
                        setPhoneStyle(3);
                        ToastUtil.showToasts(error.getErrMsg());
                        break;
                    case 10014:
                    case 10015:
                        setPasswordStyle(3);
                        ToastUtil.showToasts(error.getErrMsg());
                        break;
                    default:
                        ToastUtil.showToasts(error.getErrMsg());
                        break;
                }
            }
        }, this);
    }

    /**
     * The clicked view's selected flag records the current mode. When it is unselected the text is
     * revealed with HideReturnsTransformationMethod, and when it is selected the text is masked
     * again. The flag then flips, and the cursor is placed back at the end of the text.
     */
    private void togglePasswordVisibility(EditText editText, View view) {
        editText.setTransformationMethod(view.isSelected() ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
        view.setSelected(!view.isSelected());
    }

    /**
     * LoginHelper calls this after the login that follows registration. navigated is set before
     * leaving, so focus events that arrive afterwards are ignored.
     */
    @Override
    public void loginSucc() {
        navigated = true;
        UIHelper.goMainPage(getActivity());
    }

    /**
     * Required by LoginView. This screen takes no action on it.
     */
    @Override
    public void fixPassSucc() {
    }

    @Override
    public void loginFail(int code, String message) {

    }
}
