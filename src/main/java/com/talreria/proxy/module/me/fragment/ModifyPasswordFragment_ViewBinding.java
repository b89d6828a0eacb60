/*
 * Connects ModifyPasswordFragment to its layout: the constructor finds the captcha image and four
 * text fields by id and stores them in the fragment, and routes clicks on the image, the code
 * button, the submit button and the customer link to onViewClicked. Each clicked view is kept in a
 * field so unbind can detach its listener; unbind then clears the fragment's fields and fails on a
 * second call.
 */
package com.talreria.proxy.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class ModifyPasswordFragment_ViewBinding<T extends ModifyPasswordFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the other three view fields below serve the same
   * purpose.
   */
  private View viewModifyVerify;

  private View viewModifyCode;

  private View viewModifySubmit;

  private View viewCustomer;

  @UiThread
  public ModifyPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The image is both a bound field and a click source, so it is found once and then cast; a
    // missing id or a wrong type throws, with this description in the message.
    view = Utils.findRequiredView(source, R.id.iv_modify_verify, "field 'mIvModifyVerify' and method 'onViewClicked'");
    target.mIvModifyVerify = Utils.castView(view, R.id.iv_modify_verify, "field 'mIvModifyVerify'", ImageView.class);
    viewModifyVerify = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a quick
    // double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtModifyVerify = Utils.findRequiredViewAsType(source, R.id.et_modify_verify, "field 'mEtModifyVerify'", EditText.class);
    target.mEtModifyOldPassword = Utils.findRequiredViewAsType(source, R.id.et_modify_old_password, "field 'mEtModifyOldPassword'", EditText.class);
    target.mEtModifyPassword = Utils.findRequiredViewAsType(source, R.id.et_modify_password, "field 'mEtModifyPassword'", EditText.class);
    target.mEtModifyPasswords = Utils.findRequiredViewAsType(source, R.id.et_modify_passwords, "field 'mEtModifyPasswords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_modify_code, "method 'onViewClicked'");
    viewModifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_submit, "method 'onViewClicked'");
    viewModifySubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
    viewCustomer = view;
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

    target.mIvModifyVerify = null;
    target.mEtModifyVerify = null;
    target.mEtModifyOldPassword = null;
    target.mEtModifyPassword = null;
    target.mEtModifyPasswords = null;

    // Clearing each listener drops its reference to target, so the views no longer keep the
    // fragment reachable after unbinding.
    viewModifyVerify.setOnClickListener(null);
    viewModifyVerify = null;
    viewModifyCode.setOnClickListener(null);
    viewModifyCode = null;
    viewModifySubmit.setOnClickListener(null);
    viewModifySubmit = null;
    viewCustomer.setOnClickListener(null);
    viewCustomer = null;

    // Nulling target last makes any later unbind throw at the check above.
    this.target = null;
  }
}
