/*
 * Connects the two clickable views of a WXPayDialogFragment layout to the fragment's single
 * onViewClicked handler, then undoes that link in unbind. The constructor looks up both views in
 * the given root and installs listeners. unbind may run only once; after that the instance cannot
 * be reused.
 */
package com.talreria.proxy.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class WXPayDialogFragment_ViewBinding<T extends WXPayDialogFragment> implements Unbinder {
  protected T target;

  private View viewTvSuccess;

  private View viewTvClose;

  @UiThread
  public WXPayDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the quoted text only appears in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_success, "method 'onViewClicked'");
    viewTvSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The target reference doubles as the "still bound" flag, so it is cleared last and a second
   * call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewTvSuccess.setOnClickListener(null);
    viewTvSuccess = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;

    this.target = null;
  }
}
