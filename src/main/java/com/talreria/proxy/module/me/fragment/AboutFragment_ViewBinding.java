/*
 * Connects an AboutFragment to its inflated layout: the constructor looks up the four text views
 * and stores them in the fragment's fields, then hooks the five clickable rows to onViewClicked.
 * unbind undoes all of it, nulling the fragment's view fields, removing the click listeners and
 * dropping the target. unbind must follow the constructor exactly once, because a second call
 * finds the target already cleared and throws.
 */
package com.talreria.proxy.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class AboutFragment_ViewBinding<T extends AboutFragment> implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  protected T target;

  /**
   * The five row views are kept only so unbind can remove their listeners.
   */
  private View viewAboutWechat;

  private View viewAboutQq;

  private View viewAboutPhone;

  private View viewUserAgreement;

  private View viewPrivacyAgreement;

  @UiThread
  public AboutFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, so a layout mismatch fails at bind time.
    target.mTvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'mTvAboutVersion'", TextView.class);
    target.mTvAboutWechat = Utils.findRequiredViewAsType(source, R.id.tv_about_wechat, "field 'mTvAboutWechat'", TextView.class);
    target.mTvAboutQq = Utils.findRequiredViewAsType(source, R.id.tv_about_qq, "field 'mTvAboutQq'", TextView.class);
    target.mTvAboutPhone = Utils.findRequiredViewAsType(source, R.id.tv_about_phone, "field 'mTvAboutPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about_wechat, "method 'onViewClicked'");
    viewAboutWechat = view;
    // Each of the five rows routes to the same onViewClicked, which switches on the view id; the
    // debouncing listener drops a repeated tap that lands before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_qq, "method 'onViewClicked'");
    viewAboutQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_phone, "method 'onViewClicked'");
    viewAboutPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "method 'onViewClicked'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_agreement, "method 'onViewClicked'");
    viewPrivacyAgreement = view;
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
    // A second unbind throws here instead of failing on the already nulled row fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's view fields lets the old views be released.
    target.mTvAboutVersion = null;
    target.mTvAboutWechat = null;
    target.mTvAboutQq = null;
    target.mTvAboutPhone = null;

    // Removing each listener breaks the link from the row back to the target.
    viewAboutWechat.setOnClickListener(null);
    viewAboutWechat = null;
    viewAboutQq.setOnClickListener(null);
    viewAboutQq = null;
    viewAboutPhone.setOnClickListener(null);
    viewAboutPhone = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivacyAgreement.setOnClickListener(null);
    viewPrivacyAgreement = null;

    this.target = null;
  }
}
