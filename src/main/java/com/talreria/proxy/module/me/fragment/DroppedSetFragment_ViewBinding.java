/*
 * Binds the option icons, the count field, its label and the submit button into a
 * DroppedSetFragment, and routes clicks on submit and on the three option rows to
 * onViewClicked(View), which tells them apart by id. unbind() nulls those fields, detaches the
 * four listeners and drops the target; it throws if called again.
 */
package com.talreria.proxy.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class DroppedSetFragment_ViewBinding<T extends DroppedSetFragment> implements Unbinder {
  protected T target;

  /**
   * These four views keep the click listeners, so unbind() can detach them; the option rows have
   * no field in the fragment.
   */
  private View submitView;

  private View backView;

  private View droppedView;

  private View reconnectView;

  @UiThread
  public DroppedSetFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvDropped = Utils.findRequiredViewAsType(source, R.id.iv_dropped, "field 'mIvDropped'", ImageView.class);
    target.mIvReconnect = Utils.findRequiredViewAsType(source, R.id.iv_reconnect, "field 'mIvReconnect'", ImageView.class);
    target.mEtReconNum = Utils.findRequiredViewAsType(source, R.id.et_recon_num, "field 'mEtReconNum'", EditText.class);
    target.mTvCi = Utils.findRequiredViewAsType(source, R.id.tv_ci, "field 'mTvCi'", TextView.class);
    View view;
    // The submit button is both stored on the fragment and given a click listener, so it goes
    // through findRequiredView and then castView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The row views, not the icons inside them, receive clicks, which matches the row ids the
    // fragment checks in onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dropped, "method 'onViewClicked'");
    droppedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reconnect, "method 'onViewClicked'");
    reconnectView = view;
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
    // The null check makes a second unbind() fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mIvDropped = null;
    target.mIvReconnect = null;
    target.mEtReconNum = null;
    target.mTvCi = null;
    target.mTvSubmit = null;

    // Removing listeners drops the references that each anonymous listener holds to the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    droppedView.setOnClickListener(null);
    droppedView = null;
    reconnectView.setOnClickListener(null);
    reconnectView = null;

    this.target = null;
  }
}
