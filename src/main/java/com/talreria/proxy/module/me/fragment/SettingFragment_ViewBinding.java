/*
 * Binds SettingFragment's four clickable views to onViewClicked and unbinds them. The constructor
 * finds each required view by id, keeps it in a field and sets a debouncing listener that forwards
 * the clicked view, whose id the fragment switches on. unbind removes the four listeners, drops
 * the views and clears target, so calling it a second time throws IllegalStateException.
 */
package com.talreria.proxy.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  private View view2131296615;

  private View view2131296731;

  private View view2131296732;

  private View view2131296922;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // No fragment fields are bound here; the views are held only so unbind can reach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_me_out, "method 'onViewClicked'");
    view2131296615 = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so a quick double
    // tap on logout reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_phone, "method 'onViewClicked'");
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pw, "method 'onViewClicked'");
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_qq, "method 'onViewClicked'");
    view2131296922 = view;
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
    

    // Clearing each listener before nulling its field stops the views from keeping the fragment
    // reachable after unbinding.
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;

    this.target = null;
  }
}
