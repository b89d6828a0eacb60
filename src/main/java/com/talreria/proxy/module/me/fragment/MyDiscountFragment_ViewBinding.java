/*
 * Connects MyDiscountFragment to its layout: the constructor finds the empty-state layout and
 * coupon list by id, failing if either is missing or of another type, and unbind clears both
 * fields.
 */
package com.talreria.proxy.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class MyDiscountFragment_ViewBinding<T extends MyDiscountFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyDiscountFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlDiscountNull = Utils.findRequiredViewAsType(source, R.id.ll_discount_null, "field 'mLlDiscountNull'", LinearLayout.class);
    target.mRvDiscountList = Utils.findRequiredViewAsType(source, R.id.rv_discount_list, "field 'mRvDiscountList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlDiscountNull = null;
    target.mRvDiscountList = null;

    this.target = null;
  }
}
