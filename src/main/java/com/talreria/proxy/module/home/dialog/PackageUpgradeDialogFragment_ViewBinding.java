/*
 * Attaches a debouncing click listener to tv_dialog_go that calls
 * PackageUpgradeDialogFragment.onViewClicked. Unbind removes that listener and clears the target,
 * and it throws if the bindings were already cleared.
 */
package com.talreria.proxy.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class PackageUpgradeDialogFragment_ViewBinding <T extends PackageUpgradeDialogFragment> implements Unbinder {
  protected T target;

  private View viewTvDialogGo;

  @UiThread
  public PackageUpgradeDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the inflated layout has no tv_dialog_go.
    view = Utils.findRequiredView(source, R.id.tv_dialog_go, "method 'onViewClicked'");
    viewTvDialogGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Detaching the listener stops late clicks from reaching the released fragment.
    viewTvDialogGo.setOnClickListener(null);
    viewTvDialogGo = null;

    this.target = null;
  }
}
