/*
 * ButterKnife binder for LineFragment: the constructor fills its tab strip, pager and title array
 * from the inflated view, and unbind, allowed once, nulls the two view fields and the target.
 */
package com.talreria.proxy.module.line.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talreria.proxy.R;

public class LineFragment_ViewBinding<T extends LineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view has another type; the quoted text
    // names the field in that message.
    target.mTlLineTop = Utils.findRequiredViewAsType(source, R.id.tl_line_top, "field 'mTlLineTop'", SlidingTabLayout.class);
    target.mVpLineBottom = Utils.findRequiredViewAsType(source, R.id.vp_line_bottom, "field 'mVpLineBottom'", ViewPager.class);
    target.mLines = source.getResources().getStringArray(R.array.line_txt);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTlLineTop = null;
    target.mVpLineBottom = null;

    this.target = null;
  }
}
