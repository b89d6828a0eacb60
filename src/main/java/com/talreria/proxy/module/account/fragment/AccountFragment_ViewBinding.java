/*
 * Connects AccountFragment's annotated fields to its inflated view. The constructor finds each
 * required view by id in the given root, checks its type and assigns it, then loads the
 * account_txt string array from resources. unbind clears the three view fields and drops the
 * target.
 */
package com.talreria.proxy.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talreria.proxy.R;

public class AccountFragment_ViewBinding<T extends AccountFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AccountFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlAccountCenter = Utils.findRequiredViewAsType(source, R.id.ll_account_center, "field 'mLlAccountCenter'", LinearLayout.class);
    target.mStlAccountTop = Utils.findRequiredViewAsType(source, R.id.stl_account_top, "field 'mStlAccountTop'", SlidingTabLayout.class);
    target.mVpAccountBottom = Utils.findRequiredViewAsType(source, R.id.vp_account_bottom, "field 'mVpAccountBottom'", ViewPager.class);
    target.mAccountTexts = source.getResources().getStringArray(R.array.account_txt);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlAccountCenter = null;
    target.mStlAccountTop = null;
    target.mVpAccountBottom = null;

    this.target = null;
  }
}
