/*
 * Butter Knife view binding for UseRecordFragment. The constructor stores the placeholder layout
 * and the list view in the fragment's fields. It also attaches a debouncing click listener to the
 * placeholder button, which calls the fragment's no-argument onViewClicked. unbind nulls both
 * fields and detaches that listener, and a second call throws.
 */
package com.talreria.proxy.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class UseRecordFragment_ViewBinding<T extends UseRecordFragment> implements Unbinder {
  protected T target;

  private View tvUseNullView;

  @UiThread
  public UseRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLlUseNull = Utils.findRequiredViewAsType(source, R.id.ll_use_null, "field 'mLlUseNull'", LinearLayout.class);
    target.mRvUseList = Utils.findRequiredViewAsType(source, R.id.rv_use_list, "field 'mRvUseList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_use_null, "method 'onViewClicked'");
    tvUseNullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument handler is called, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Set to null at the end of the first unbind, which makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlUseNull = null;
    target.mRvUseList = null;

    tvUseNullView.setOnClickListener(null);
    tvUseNullView = null;

    this.target = null;
  }
}
