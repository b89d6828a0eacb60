/*
 * Attaches SetFragment's three view fields and its click handler to the layout, then detaches them
 * in unbind. The constructor fetches the two text views and the check box as typed required views.
 * It then gives each of the three rows a debouncing listener that forwards to onViewClicked,
 * keeping each row in a field. unbind clears the fragment fields, removes all three listeners and
 * nulls target, so a second call throws.
 */
package com.talreria.proxy.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class SetFragment_ViewBinding<T extends SetFragment> implements Unbinder {
  protected T target;

  private View view2131296779;

  private View view2131296780;

  private View view2131296778;

  @UiThread
  public SetFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from the
    // layout or has another view type, so a broken layout shows up as soon as the screen binds.
    target.mTvSetClean = Utils.findRequiredViewAsType(source, R.id.tv_set_clean, "field 'mTvSetClean'", TextView.class);
    target.mTvSetVersion = Utils.findRequiredViewAsType(source, R.id.tv_set_version, "field 'mTvSetVersion'", TextView.class);
    target.mCbSetAgency = Utils.findRequiredViewAsType(source, R.id.cb_set_agency, "field 'mCbSetAgency'", CheckBox.class);
    // Rows are looked up untyped because only their clicks matter; the View is kept so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_set_agency, "method 'onViewClicked'");
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_clean, "method 'onViewClicked'");
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_about, "method 'onViewClicked'");
    view2131296778 = view;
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
    

    target.mTvSetClean = null;
    target.mTvSetVersion = null;
    target.mCbSetAgency = null;

    // Each listener is removed before its reference is dropped, so the row views stop holding the
    // fragment after unbinding.
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;

    this.target = null;
  }
}
