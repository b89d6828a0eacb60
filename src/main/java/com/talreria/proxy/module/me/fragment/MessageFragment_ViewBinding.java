/*
 * Connects MessageFragment to its layout: the constructor looks up the empty-state layout and the
 * list by id and stores them in the fragment's fields, failing if either is missing or of another
 * type, and unbind clears them again.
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

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlMessageNull = Utils.findRequiredViewAsType(source, R.id.ll_message_null, "field 'mLlMessageNull'", LinearLayout.class);
    target.mRvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'mRvMessageList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlMessageNull = null;
    target.mRvMessageList = null;

    this.target = null;
  }
}
