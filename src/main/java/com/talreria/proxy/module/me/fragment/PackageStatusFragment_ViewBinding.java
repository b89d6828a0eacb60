/*
 * Connects PackageStatusFragment's annotated view fields and click handler to the inflated layout,
 * and undoes that in unbind. The constructor looks up each required view, keeps the two clickable
 * ones in fields so unbind can detach their listeners, and routes both clicks to onViewClicked.
 * unbind works once; a second call throws because target is already null.
 */
package com.talreria.proxy.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class PackageStatusFragment_ViewBinding<T extends PackageStatusFragment> implements Unbinder {
  protected T target;

  private View view2131296570;

  private View view2131296927;

  @UiThread
  public PackageStatusFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mIvSwitchSelect field and the click handler for the same view.
    view = Utils.findRequiredView(source, R.id.iv_switch_select, "field 'mIvSwitchSelect' and method 'onViewClicked'");
    target.mIvSwitchSelect = Utils.castView(view, R.id.iv_switch_select, "field 'mIvSwitchSelect'", ImageView.class);
    view2131296570 = view;
    // DebouncingOnClickListener drops clicks arriving too close together and passes the clicked
    // view on, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlApp = Utils.findRequiredViewAsType(source, R.id.ll_app, "field 'mLlApp'", LinearLayout.class);
    target.mRvAppList = Utils.findRequiredViewAsType(source, R.id.rv_app_list, "field 'mRvAppList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_app_add, "method 'onViewClicked'");
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.mIvSwitchSelect = null;
    target.mLlApp = null;
    target.mRvAppList = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment through the anonymous listener classes.
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;

    this.target = null;
  }
}
