/*
 * Binds the empty-state layout and the record list into a BuyRecordFragment and forwards clicks on
 * the empty-state text to its no-argument onViewClicked(). unbind() clears these views and the
 * listener, and a second call throws.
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

public class BuyRecordFragment_ViewBinding<T extends BuyRecordFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the listener, since the fragment holds no field for this
   * view.
   */
  private View buyNullView;

  @UiThread
  public BuyRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLlBuyNull = Utils.findRequiredViewAsType(source, R.id.ll_buy_null, "field 'mLlBuyNull'", LinearLayout.class);
    target.mRvBuyList = Utils.findRequiredViewAsType(source, R.id.rv_buy_list, "field 'mRvBuyList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_buy_null, "method 'onViewClicked'");
    buyNullView = view;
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
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlBuyNull = null;
    target.mRvBuyList = null;

    buyNullView.setOnClickListener(null);
    buyNullView = null;

    this.target = null;
  }
}
