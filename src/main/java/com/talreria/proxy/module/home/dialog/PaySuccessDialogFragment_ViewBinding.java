/*
 * Binds PaySuccessDialogFragment's two coupon text views and routes taps on the close icon and the
 * receive button to onViewClicked through debouncing listeners. Unbind clears the text fields,
 * detaches both listeners and clears the target. A second unbind throws.
 */
package com.talreria.proxy.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class PaySuccessDialogFragment_ViewBinding<T extends PaySuccessDialogFragment> implements Unbinder {
  protected T target;

  private View viewIvActiveClose;

  private View viewTvReceive;

  @UiThread
  public PaySuccessDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the inflated layout.
    target.mTvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'mTvCouponTitle'", TextView.class);
    target.mTvCouponContent = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content, "field 'mTvCouponContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_active_close, "method 'onViewClicked'");
    // Kept only so unbind can detach this view's listener; viewTvReceive serves the same purpose.
    viewIvActiveClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive, "method 'onViewClicked'");
    viewTvReceive = view;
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCouponTitle = null;
    target.mTvCouponContent = null;

    viewIvActiveClose.setOnClickListener(null);
    viewIvActiveClose = null;
    viewTvReceive.setOnClickListener(null);
    viewTvReceive = null;

    this.target = null;
  }
}
