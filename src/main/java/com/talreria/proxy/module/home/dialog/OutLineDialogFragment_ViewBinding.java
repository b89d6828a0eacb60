/*
 * Binds OutLineDialogFragment's title and close views from the inflated layout and routes taps on
 * close and acknowledge to onViewClicked through debouncing listeners. Unbind reverses all of this
 * once and throws if it is called again.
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

public class OutLineDialogFragment_ViewBinding<T extends OutLineDialogFragment> implements Unbinder {
  protected T target;

  private View viewTvClose;

  private View viewTvKnow;

  @UiThread
  public OutLineDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The close view is both a field and a click target, so one lookup serves both, and it throws
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onViewClicked'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
    // tv_know has no field; this reference exists only so unbind can detach its listener.
    viewTvKnow = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvClose = null;

    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewTvKnow.setOnClickListener(null);
    viewTvKnow = null;

    this.target = null;
  }
}
