/*
 * Wires ForgetActivity to its inflated layout. The constructor finds each required view by id,
 * casts it to the field's type and assigns it. For the code button, submit button, captcha image,
 * back button and customer link it also installs a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind nulls every view field, removes those five listeners and drops the target,
 * and throws if run twice.
 */
package com.talreria.proxy.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;
import com.talreria.proxy.widget.ButtonTimer;

public class ForgetActivity_ViewBinding<T extends ForgetActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields holds one view that was given a click listener, kept so unbind can
   * clear that listener.
   */
  private View view2131296338;

  private View view2131296968;

  private View view2131296533;

  private View view2131296474;

  private View view2131296948;

  @UiThread
  public ForgetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'mEtForgetPhone'", EditText.class);
    // Fetched as a plain View so the same reference can be cast for the field and also receive the
    // listener. findRequiredView throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.bt_forget_code, "field 'mBtForgetCode' and method 'onViewClicked'");
    target.mBtForgetCode = Utils.castView(view, R.id.bt_forget_code, "field 'mBtForgetCode'", ButtonTimer.class);
    view2131296338 = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself on
    // the main thread, so a fast double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVForgetCode = Utils.findRequiredView(source, R.id.v_forget_code, "field 'mVForgetCode'");
    target.mEtForgetCode = Utils.findRequiredViewAsType(source, R.id.et_forget_code, "field 'mEtForgetCode'", EditText.class);
    target.mEtForgetPassword = Utils.findRequiredViewAsType(source, R.id.et_forget_password, "field 'mEtForgetPassword'", EditText.class);
    target.mEtForgetPasswords = Utils.findRequiredViewAsType(source, R.id.et_forget_passwords, "field 'mEtForgetPasswords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_submit, "field 'mTvForgetSubmit' and method 'onViewClicked'");
    target.mTvForgetSubmit = Utils.castView(view, R.id.tv_forget_submit, "field 'mTvForgetSubmit'", TextView.class);
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forget_verify, "field 'mIvForgetVerify' and method 'onViewClicked'");
    target.mIvForgetVerify = Utils.castView(view, R.id.iv_forget_verify, "field 'mIvForgetVerify'", ImageView.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtForgetVerify = Utils.findRequiredViewAsType(source, R.id.et_forget_verify, "field 'mEtForgetVerify'", EditText.class);
    // The back button and customer link have no field on the target; they are looked up only to
    // attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.fl_title_left, "method 'onViewClicked'");
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mEtForgetPhone = null;
    target.mBtForgetCode = null;
    target.mVForgetCode = null;
    target.mEtForgetCode = null;
    target.mEtForgetPassword = null;
    target.mEtForgetPasswords = null;
    target.mTvForgetSubmit = null;
    target.mIvForgetVerify = null;
    target.mEtForgetVerify = null;

    // Listeners are removed before the references are dropped, so these views stop calling
    // onViewClicked on the target.
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;

    this.target = null;
  }
}
