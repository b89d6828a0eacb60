/*
 * Binds four views and the package_txt string array of a PackageListFragment, and clears the four
 * views again on unbind.
 */
package com.talreria.proxy.module.home.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talreria.proxy.R;
import com.talreria.proxy.widget.CustomViewPager;

public class PackageListFragment_ViewBinding<T extends PackageListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PackageListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCtlBottom = Utils.findRequiredViewAsType(source, R.id.ctl_main_bottom, "field 'mCtlBottom'", SlidingTabLayout.class);
    target.mCvpTop = Utils.findRequiredViewAsType(source, R.id.cvp_main_top, "field 'mCvpTop'", CustomViewPager.class);
    target.mTvSuper = Utils.findRequiredViewAsType(source, R.id.tv_super, "field 'mTvSuper'", TextView.class);
    target.mTvOnly = Utils.findRequiredViewAsType(source, R.id.tv_only, "field 'mTvOnly'", TextView.class);

    // The array is read from the root view's resources at bind time, so it follows the current
    // configuration.
    Resources res = source.getResources();
    target.mPackageTxts = res.getStringArray(R.array.package_txt);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the four view fields are cleared; mPackageTxts stays on the fragment.
    target.mCtlBottom = null;
    target.mCvpTop = null;
    target.mTvSuper = null;
    target.mTvOnly = null;

    this.target = null;
  }
}
