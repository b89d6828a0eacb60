/*
 * Connects OnlineFragment to its layout: the constructor finds the terminal list and the three
 * text views by id and stores them in the fragment, throwing if any id is missing or of another
 * type, and unbind clears all four fields.
 */
package com.talreria.proxy.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class OnlineFragment_ViewBinding<T extends OnlineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OnlineFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvOnlineList = Utils.findRequiredViewAsType(source, R.id.rv_online_list, "field 'mRvOnlineList'", RecyclerView.class);
    target.mTvZdUser = Utils.findRequiredViewAsType(source, R.id.tv_zd_user, "field 'mTvZdUser'", TextView.class);
    target.mTvZdAll = Utils.findRequiredViewAsType(source, R.id.tv_zd_all, "field 'mTvZdAll'", TextView.class);
    target.mTvZdUsed = Utils.findRequiredViewAsType(source, R.id.tv_zd_used, "field 'mTvZdUsed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target is already null; the fields are cleared before
    // target so the fragment keeps no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvOnlineList = null;
    target.mTvZdUser = null;
    target.mTvZdAll = null;
    target.mTvZdUsed = null;

    this.target = null;
  }
}
