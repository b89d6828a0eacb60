/*
 * Binds SetPackageFragment's list view and loads the packagename string array into its packageName
 * field through the source view's resources. unbind drops the list reference and clears target;
 * packageName stays set, and calling unbind a second time throws.
 */
package com.talreria.proxy.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class SetPackageFragment_ViewBinding<T extends SetPackageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SetPackageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvAppList = Utils.findRequiredViewAsType(source, R.id.rv_buy_list, "field 'mRvAppList'", RecyclerView.class);
    target.packageName = source.getResources().getStringArray(R.array.packagename);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.mRvAppList = null;

    this.target = null;
  }
}
