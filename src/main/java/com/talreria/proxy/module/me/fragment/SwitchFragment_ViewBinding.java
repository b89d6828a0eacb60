/*
 * Butter Knife view binding for SwitchFragment. The constructor finds each required view in the
 * inflated layout and stores it in the fragment's fields. It also attaches debouncing click
 * listeners to the three clickable rows, and each one passes the clicked view to onViewClicked,
 * which dispatches on its id. The three clickable views are kept here so unbind can detach their
 * listeners. unbind then nulls every field it set, and calling it a second time throws.
 */
package com.talreria.proxy.module.me.fragment;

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

public class SwitchFragment_ViewBinding<T extends SwitchFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View llSwitchView;

  private View llErrorSwitchView;

  private View tvSetSwitchView;

  /**
   * Each findRequired call fails at bind time if its id is missing from the layout or has the
   * wrong view type, so the fragment's fields are never left null after a successful bind.
   */
  @UiThread
  public SwitchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
    target.mTvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'mTvSwitch'", TextView.class);
    target.mIvSwitchSelect = Utils.findRequiredViewAsType(source, R.id.iv_switch_select, "field 'mIvSwitchSelect'", ImageView.class);
    target.mIvErrorSwitch = Utils.findRequiredViewAsType(source, R.id.iv_error_switch, "field 'mIvErrorSwitch'", ImageView.class);
    target.mTvErrorSwitch = Utils.findRequiredViewAsType(source, R.id.tv_error_switch, "field 'mTvErrorSwitch'", TextView.class);
    target.mIvErrorSwitchSelect = Utils.findRequiredViewAsType(source, R.id.iv_error_switch_select, "field 'mIvErrorSwitchSelect'", ImageView.class);
    target.mEtSwitchTimes = Utils.findRequiredViewAsType(source, R.id.et_switch_times, "field 'mEtSwitchTimes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_switch, "method 'onViewClicked'");
    llSwitchView = view;
    // DebouncingOnClickListener drops clicks that come too soon after the last one, which limits
    // double saves from tvSetSwitchView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error_switch, "method 'onViewClicked'");
    llErrorSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_switch, "method 'onViewClicked'");
    tvSetSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes this check reject a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSwitch = null;
    target.mTvSwitch = null;
    target.mIvSwitchSelect = null;
    target.mIvErrorSwitch = null;
    target.mTvErrorSwitch = null;
    target.mIvErrorSwitchSelect = null;
    target.mEtSwitchTimes = null;

    // Listeners are removed before the references are dropped, so the anonymous classes no longer
    // hold the fragment through the views.
    llSwitchView.setOnClickListener(null);
    llSwitchView = null;
    llErrorSwitchView.setOnClickListener(null);
    llErrorSwitchView = null;
    tvSetSwitchView.setOnClickListener(null);
    tvSetSwitchView = null;

    this.target = null;
  }
}
