/*
 * Connects RegistFragment's annotated fields to the views in its layout and routes clicks on six
 * of those views to onViewClicked. The constructor looks up each view by id and casts it, and it
 * keeps the six clickable views in its own fields. unbind reverses this: it nulls every target
 * field, removes the listeners and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.talreria.proxy.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;
import com.talreria.proxy.widget.ButtonTimer;

/**
 * Generic over T, so the same binding code serves RegistFragment and any subclass of it.
 */
public class RegistFragment_ViewBinding<T extends RegistFragment> implements Unbinder {
    /**
     * Stays non-null from construction until unbind. unbind treats null as the sign that it has
     * already run.
     */
    protected T target;

    /**
     * These six fields exist only so that unbind can detach the click listeners the constructor
     * attached.
     */
    private View cleanView;
    private View verifyView;
    private View codeView;
    private View showView;
    private View submitView;
    private View loginView;

    @UiThread
    public RegistFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mIvRegistPhone = Utils.findRequiredViewAsType(source, R.id.iv_regist_phone, "field 'mIvRegistPhone'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_regist_clean, "field 'mIvRegistClean' and method 'onViewClicked'");
        target.mIvRegistClean = Utils.castView(view, R.id.iv_regist_clean, "field 'mIvRegistClean'", ImageView.class);
        cleanView = view;
        // DebouncingOnClickListener drops rapid repeat taps. Each listener forwards the clicked
        // view, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without click handling are only looked up, cast and assigned to their field.
        target.mEtRegistPhone = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'mEtRegistPhone'", EditText.class);
        target.mVRegistPhone = Utils.findRequiredView(source, R.id.v_regist_phone, "field 'mVRegistPhone'");
        target.mIvRegistPic = Utils.findRequiredViewAsType(source, R.id.iv_regist_pic, "field 'mIvRegistPic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_regist_verify, "field 'mIvRegistVerify' and method 'onViewClicked'");
        target.mIvRegistVerify = Utils.castView(view, R.id.iv_regist_verify, "field 'mIvRegistVerify'", ImageView.class);
        verifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mEtRegistVerify = Utils.findRequiredViewAsType(source, R.id.et_regist_verify, "field 'mEtRegistVerify'", EditText.class);
        target.mVRegistVerify = Utils.findRequiredView(source, R.id.v_regist_verify, "field 'mVRegistVerify'");
        target.mIvRegistCode = Utils.findRequiredViewAsType(source, R.id.iv_regist_code, "field 'mIvRegistCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bt_regist_code, "field 'mBtRegistCode' and method 'onViewClicked'");
        // The code button is cast to ButtonTimer so that the fragment can pass it to VerifyHelper
        // for the countdown.
        target.mBtRegistCode = Utils.castView(view, R.id.bt_regist_code, "field 'mBtRegistCode'", ButtonTimer.class);
        codeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mEtRegistCode = Utils.findRequiredViewAsType(source, R.id.et_regist_code, "field 'mEtRegistCode'", EditText.class);
        target.mVRegistCode = Utils.findRequiredView(source, R.id.v_regist_code, "field 'mVRegistCode'");
        target.mIvRegistPassword = Utils.findRequiredViewAsType(source, R.id.iv_regist_password, "field 'mIvRegistPassword'", ImageView.class);
        target.mIvRegistShow = Utils.findRequiredViewAsType(source, R.id.iv_regist_show, "field 'mIvRegistShow'", ImageView.class);
        // The click target for showing the password is the RelativeLayout, not the eye ImageView
        // inside it. The layout's selected flag is therefore the one togglePasswordVisibility
        // flips.
        view = Utils.findRequiredView(source, R.id.rl_regist_show, "field 'mRlRegistShow' and method 'onViewClicked'");
        target.mRlRegistShow = Utils.castView(view, R.id.rl_regist_show, "field 'mRlRegistShow'", RelativeLayout.class);
        showView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mEtRegistPassword = Utils.findRequiredViewAsType(source, R.id.et_regist_password, "field 'mEtRegistPassword'", EditText.class);
        target.mVRegistPassword = Utils.findRequiredView(source, R.id.v_regist_password, "field 'mVRegistPassword'");
        view = Utils.findRequiredView(source, R.id.tv_regist_submit, "field 'mTvRegistSubmit' and method 'onViewClicked'");
        target.mTvRegistSubmit = Utils.castView(view, R.id.tv_regist_submit, "field 'mTvRegistSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The field named mTvRegistLogin is bound to the tv_regist_login view, and onViewClicked
        // dispatches on that id.
        view = Utils.findRequiredView(source, R.id.tv_regist_login, "field 'mTvRegistLogin' and method 'onViewClicked'");
        target.mTvRegistLogin = Utils.castView(view, R.id.tv_regist_login, "field 'mTvRegistLogin'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is copied into a local first, so the guard and all the clearing below act on the
        // same reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvRegistPhone = null;
        target.mIvRegistClean = null;
        target.mEtRegistPhone = null;
        target.mVRegistPhone = null;
        target.mIvRegistPic = null;
        target.mIvRegistVerify = null;
        target.mEtRegistVerify = null;
        target.mVRegistVerify = null;
        target.mIvRegistCode = null;
        target.mBtRegistCode = null;
        target.mEtRegistCode = null;
        target.mVRegistCode = null;
        target.mIvRegistPassword = null;
        target.mIvRegistShow = null;
        target.mRlRegistShow = null;
        target.mEtRegistPassword = null;
        target.mVRegistPassword = null;
        target.mTvRegistSubmit = null;
        target.mTvRegistLogin = null;

        // Removing each listener drops its reference to target, so views that outlive the binding
        // no longer call into the fragment.
        cleanView.setOnClickListener(null);
        cleanView = null;
        verifyView.setOnClickListener(null);
        verifyView = null;
        codeView.setOnClickListener(null);
        codeView = null;
        showView.setOnClickListener(null);
        showView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        loginView.setOnClickListener(null);
        loginView = null;

        // Clearing target last sets up the guard at the top of unbind to reject a second call.
        this.target = null;
    }
}
