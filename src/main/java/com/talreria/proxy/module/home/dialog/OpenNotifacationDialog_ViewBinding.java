/*
 * Connects OpenNotifacationDialog to its inflated layout. The constructor finds each view by id,
 * stores it in the dialog's package-visible fields, and routes five click targets to
 * onViewClicked. It keeps its own references to the clicked views so that unbind can detach their
 * listeners and drop the dialog's references. After unbind the binder cannot be used again.
 */
package com.talreria.proxy.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class OpenNotifacationDialog_ViewBinding<T extends OpenNotifacationDialog> implements Unbinder {
  /**
   * Set to null by unbind, which treats null as the sign that the bindings are already gone.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's listener; the other click-view fields serve the
   * same purpose.
   */
  private View viewIvUpdateClose;

  private View viewTvVerifiedPersonal;

  private View viewTvVerifiedCompany;

  private View viewTvNotAgreement;

  private View viewTvAgreement;

  @UiThread
  public OpenNotifacationDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field or method, if the id is missing from the
    // inflated layout, so every id used here must exist there.
    target.mLlPact = Utils.findRequiredViewAsType(source, R.id.ll_pact, "field 'mLlPact'", LinearLayout.class);
    target.mLlWellQuit = Utils.findRequiredViewAsType(source, R.id.ll_well_quit, "field 'mLlWellQuit'", LinearLayout.class);
    // The close icon is both a bound field and a click target, so it is found once and then cast,
    // and both uses share one view.
    view = Utils.findRequiredView(source, R.id.iv_update_close, "field 'mIvUpdateClose' and method 'onViewClicked'");
    target.mIvUpdateClose = Utils.castView(view, R.id.iv_update_close, "field 'mIvUpdateClose'", ImageView.class);
    viewIvUpdateClose = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvVerified = Utils.findRequiredViewAsType(source, R.id.tv_verified, "field 'mTvVerified'", TextView.class);
    target.mTvContentl = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContentl'", TextView.class);
    // This view has no field in the dialog; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_verified_personal, "method 'onViewClicked'");
    viewTvVerifiedPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verified_company, "method 'onViewClicked'");
    viewTvVerifiedCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_agreement, "method 'onViewClicked'");
    viewTvNotAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    viewTvAgreement = view;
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
    // A second unbind throws IllegalStateException instead of failing later on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlPact = null;
    target.mLlWellQuit = null;
    target.mIvUpdateClose = null;
    target.mTvVerified = null;
    target.mTvContentl = null;

    // Detaching the listeners stops clicks from reaching a dialog whose view fields are now null.
    viewIvUpdateClose.setOnClickListener(null);
    viewIvUpdateClose = null;
    viewTvVerifiedPersonal.setOnClickListener(null);
    viewTvVerifiedPersonal = null;
    viewTvVerifiedCompany.setOnClickListener(null);
    viewTvVerifiedCompany = null;
    viewTvNotAgreement.setOnClickListener(null);
    viewTvNotAgreement = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;

    this.target = null;
  }
}
