/*
 * Binds the views of a password-reset form to ForgetFragment's fields and sends clicks on three of
 * them to the fragment's single onViewClicked handler. The constructor looks up each view by id
 * under the source view and casts it where the field has a specific type. It also keeps its own
 * reference to each clickable view. unbind then clears the fragment's fields and uses those kept
 * references to detach the listeners, so it must follow the constructor and may run only once.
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

public class ForgetFragment_ViewBinding<T extends ForgetFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and a second unbind call
   * detects that null.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener after the fragment's own field has
   * been nulled.
   */
  private View btForgetCodeView;

  private View tvForgetSubmitView;

  private View ivForgetVerifyView;

  @UiThread
  public ForgetFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequiredView call throws if the id is absent under source, so the layout must
    // contain all nine ids or binding fails here.
    View view;
    target.mEtForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'mEtForgetPhone'", EditText.class);
    // The description names both the field and the method, so an error about a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.bt_forget_code, "field 'mBtForgetCode' and method 'onViewClicked'");
    target.mBtForgetCode = Utils.castView(view, R.id.bt_forget_code, "field 'mBtForgetCode'", ButtonTimer.class);
    btForgetCodeView = view;
    // A debounced listener drops a tap that arrives before the previous one is handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mVForgetCode is kept as a plain View, so no cast is needed.
    target.mVForgetCode = Utils.findRequiredView(source, R.id.v_forget_code, "field 'mVForgetCode'");
    target.mEtForgetCode = Utils.findRequiredViewAsType(source, R.id.et_forget_code, "field 'mEtForgetCode'", EditText.class);
    target.mEtForgetPassword = Utils.findRequiredViewAsType(source, R.id.et_forget_password, "field 'mEtForgetPassword'", EditText.class);
    target.mEtForgetPasswords = Utils.findRequiredViewAsType(source, R.id.et_forget_passwords, "field 'mEtForgetPasswords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_submit, "field 'mTvForgetSubmit' and method 'onViewClicked'");
    target.mTvForgetSubmit = Utils.castView(view, R.id.tv_forget_submit, "field 'mTvForgetSubmit'", TextView.class);
    tvForgetSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forget_verify, "field 'mIvForgetVerify' and method 'onViewClicked'");
    target.mIvForgetVerify = Utils.castView(view, R.id.iv_forget_verify, "field 'mIvForgetVerify'", ImageView.class);
    ivForgetVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtForgetVerify = Utils.findRequiredViewAsType(source, R.id.et_forget_verify, "field 'mEtForgetVerify'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after its layout is gone.
    target.mEtForgetPhone = null;
    target.mBtForgetCode = null;
    target.mVForgetCode = null;
    target.mEtForgetCode = null;
    target.mEtForgetPassword = null;
    target.mEtForgetPasswords = null;
    target.mTvForgetSubmit = null;
    target.mIvForgetVerify = null;
    target.mEtForgetVerify = null;

    // The listeners are removed through the stored views, because the fragment's fields were
    // already nulled above.
    btForgetCodeView.setOnClickListener(null);
    btForgetCodeView = null;
    tvForgetSubmitView.setOnClickListener(null);
    tvForgetSubmitView = null;
    ivForgetVerifyView.setOnClickListener(null);
    ivForgetVerifyView = null;
  }
}
