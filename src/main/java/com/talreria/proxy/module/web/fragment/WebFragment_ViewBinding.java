/*
 * Connects WebFragment's three view fields and its back button's click to views under a given
 * root, and undoes this in unbind. The constructor looks each view up by id and throws if one is
 * missing or has the wrong type. unbind clears the fields, removes the listener and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.talreria.proxy.module.web.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class WebFragment_ViewBinding<T extends WebFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131296785;

  @UiThread
  public WebFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWvUrl = Utils.findRequiredViewAsType(source, R.id.wv_url, "field 'mWvUrl'", WebView.class);
    target.mTvWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTvWebTitle'", TextView.class);
    target.mRlWebTitle = Utils.findRequiredViewAsType(source, R.id.rl_web_title, "field 'mRlWebTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_web_back, "method 'onViewClicked'");
    view2131296785 = view;
    // The debouncing listener ignores clicks that come in quick succession and forwards the rest
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWvUrl = null;
    target.mTvWebTitle = null;
    target.mRlWebTitle = null;

    view2131296785.setOnClickListener(null);
    view2131296785 = null;

    this.target = null;
  }
}
