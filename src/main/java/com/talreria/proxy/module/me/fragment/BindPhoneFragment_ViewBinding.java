/*
 * Fills the view fields of a BindPhoneFragment from its inflated layout and wires six clickable
 * views so that each click reaches the fragment's single onViewClicked(View), which then tells
 * them apart by the view it receives. The constructor does all lookups and listener setup at once,
 * so the fragment's fields are usable as soon as it returns. unbind() reverses that work by
 * nulling the fragment's fields, detaching every listener and dropping the target. It may run only
 * once per binding.
 */
package com.talreria.proxy.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;
import com.talreria.proxy.widget.ButtonTimer;

public class BindPhoneFragment_ViewBinding<T extends BindPhoneFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps a view that got a click listener, so unbind() can detach that
   * listener even when the fragment holds no field for the view.
   */
  private View registView;

  private View verifyCodeView;

  private View phoneCodeView;

  private View bindSubmitView;

  private View signInView;

  private View customerView;

  @UiThread
  public BindPhoneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each clickable view; the description string only feeds the
    // error message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'mTvRegist' and method 'onViewClicked'");
    target.mTvRegist = Utils.castView(view, R.id.tv_regist, "field 'mTvRegist'", TextView.class);
    registView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // re-enabled, which guards against a double tap firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtBindPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'mEtBindPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_verify_code, "field 'mIvVerifyCode' and method 'onViewClicked'");
    target.mIvVerifyCode = Utils.castView(view, R.id.iv_verify_code, "field 'mIvVerifyCode'", ImageView.class);
    verifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btt_phone_code, "field 'mBttPhoneCode' and method 'onViewClicked'");
    target.mBttPhoneCode = Utils.castView(view, R.id.btt_phone_code, "field 'mBttPhoneCode'", ButtonTimer.class);
    phoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_submit, "field 'mTvBindSubmit' and method 'onViewClicked'");
    target.mTvBindSubmit = Utils.castView(view, R.id.tv_bind_submit, "field 'mTvBindSubmit'", TextView.class);
    bindSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPhoneDesc = Utils.findRequiredViewAsType(source, R.id.tv_phone_desc, "field 'mTvPhoneDesc'", TextView.class);
    target.mRlPhonePassword = Utils.findRequiredViewAsType(source, R.id.rl_phone_password, "field 'mRlPhonePassword'", LinearLayout.class);
    // This view is bound as a plain View with no cast and no listener, so any widget type under
    // R.id.view will satisfy the lookup.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mEtBindPassword = Utils.findRequiredViewAsType(source, R.id.et_bind_password, "field 'mEtBindPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'mTvSignIn' and method 'onViewClicked'");
    target.mTvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'mTvSignIn'", TextView.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The customer view is bound only for its click; the fragment gets no field for it, so
    // customerView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
    customerView = view;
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
    // A null target means unbind() has already run, so a second call throws instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields keeps it from holding views of a destroyed layout.
    target.mTvRegist = null;
    target.mTvTitle = null;
    target.mEtBindPhone = null;
    target.mIvVerifyCode = null;
    target.mEtVerifyCode = null;
    target.mBttPhoneCode = null;
    target.mEtPhoneCode = null;
    target.mTvBindSubmit = null;
    target.mTvPhoneDesc = null;
    target.mRlPhonePassword = null;
    target.view = null;
    target.mEtBindPassword = null;
    target.mTvSignIn = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the target and would otherwise keep it reachable through the view.
    registView.setOnClickListener(null);
    registView = null;
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    phoneCodeView.setOnClickListener(null);
    phoneCodeView = null;
    bindSubmitView.setOnClickListener(null);
    bindSubmitView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    customerView.setOnClickListener(null);
    customerView = null;

    this.target = null;
  }
}
