/*
 * Connects LoginActivity's view fields and its onViewClicked handler to views found under a source
 * view, following Butterknife's Unbinder contract. The constructor looks up each required id,
 * casts it into the matching field and attaches a debouncing click listener to seven ids. Those
 * seven views are kept in private fields so that unbind can detach their listeners later. unbind
 * nulls every target field, removes the listeners and clears target, so a second call throws.
 */
package com.talreria.proxy.module.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    protected T target;

    /**
     * The seven views that carry click listeners are kept here for unbind. Only iv_login_clean and
     * iv_ad also fill fields on the activity.
     */
    private View viewIvLoginClean;
    private View viewIvAd;
    private View viewRlLoginShow;
    private View viewTvLoginSubmit;
    private View viewTvLoginForget;
    private View viewTvRegist;
    private View viewTvCustomer;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView fails with the given description in its message when the id is
        // not in the layout.
        view = Utils.findRequiredView(source, R.id.iv_login_clean, "field 'mIvLoginClean' and method 'onViewClicked'");
        target.mIvLoginClean = Utils.castView(view, R.id.iv_login_clean, "field 'mIvLoginClean'", ImageView.class);
        viewIvLoginClean = view;
        // The debouncing listener ignores rapid repeat clicks and forwards a click to the shared
        // onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
        // mVLoginPhone is a plain View, so no cast step is needed; the same holds for
        // mVLoginPassword.
        target.mVLoginPhone = Utils.findRequiredView(source, R.id.v_login_phone, "field 'mVLoginPhone'");
        target.mIvLoginShow = Utils.findRequiredViewAsType(source, R.id.iv_login_show, "field 'mIvLoginShow'", ImageView.class);
        target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
        target.mVLoginPassword = Utils.findRequiredView(source, R.id.v_login_password, "field 'mVLoginPassword'");
        target.mTvAccoutSkip = Utils.findRequiredViewAsType(source, R.id.tv_accout_skip, "field 'mTvAccoutSkip'", TextView.class);
        target.mTvErrorName = Utils.findRequiredViewAsType(source, R.id.tv_error_name, "field 'mTvErrorName'", TextView.class);
        target.mTvErrorOther = Utils.findRequiredViewAsType(source, R.id.tv_error_other, "field 'mTvErrorOther'", TextView.class);
        target.mCbSavePwd = Utils.findRequiredViewAsType(source, R.id.cb_save_pwd, "field 'mCbSavePwd'", CheckBox.class);

        view = Utils.findRequiredView(source, R.id.iv_ad, "field 'mIvAd' and method 'onViewClicked'");
        target.mIvAd = Utils.castView(view, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
        viewIvAd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // rl_login_show has no field on the activity. It only receives clicks, and switchStatus
        // uses it as the clicked view to read its selected state.
        viewRlLoginShow = Utils.findRequiredView(source, R.id.rl_login_show, "method 'onViewClicked'");
        viewRlLoginShow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        viewTvLoginSubmit = Utils.findRequiredView(source, R.id.tv_login_submit, "method 'onViewClicked'");
        viewTvLoginSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        viewTvLoginForget = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'onViewClicked'");
        viewTvLoginForget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        viewTvRegist = Utils.findRequiredView(source, R.id.tv_regist, "method 'onViewClicked'");
        viewTvRegist.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        viewTvCustomer = Utils.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
        viewTvCustomer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }



    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mIvLoginClean = null;
        target.mEtLoginPhone = null;
        target.mVLoginPhone = null;
        target.mIvLoginShow = null;
        target.mEtLoginPassword = null;
        target.mVLoginPassword = null;
        target.mTvAccoutSkip = null;
        target.mTvErrorName = null;
        target.mTvErrorOther = null;
        target.mCbSavePwd = null;
        target.mIvAd = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbinding.
        viewIvLoginClean.setOnClickListener(null);
        viewIvLoginClean = null;
        viewIvAd.setOnClickListener(null);
        viewIvAd = null;
        viewRlLoginShow.setOnClickListener(null);
        viewRlLoginShow = null;
        viewTvLoginSubmit.setOnClickListener(null);
        viewTvLoginSubmit = null;
        viewTvLoginForget.setOnClickListener(null);
        viewTvLoginForget = null;
        viewTvRegist.setOnClickListener(null);
        viewTvRegist = null;
        viewTvCustomer.setOnClickListener(null);
        viewTvCustomer = null;

        // Clearing target last makes any later call fail the null check above.
        this.target = null;
    }
}
