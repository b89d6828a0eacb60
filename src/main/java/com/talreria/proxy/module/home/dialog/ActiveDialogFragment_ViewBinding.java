/*
 * Sends clicks on the two images of the activity dialog to ActiveDialogFragment.onViewClicked
 * without storing the views in fragment fields, and removes those listeners in unbind. Both
 * lookups are required, so the layout must contain both ids or the constructor throws.
 */
package com.talreria.proxy.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class ActiveDialogFragment_ViewBinding<T extends ActiveDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear this view's listener.
   */
  private View ivActiveView;

  private View ivActiveCloseView;

  @UiThread
  public ActiveDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_active, "method 'onViewClicked'");
    ivActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_active_close, "method 'onViewClicked'");
    ivActiveCloseView = view;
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
    // Stops a second unbind; the target is cleared before the listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivActiveView.setOnClickListener(null);
    ivActiveView = null;
    ivActiveCloseView.setOnClickListener(null);
    ivActiveCloseView = null;
  }
}
