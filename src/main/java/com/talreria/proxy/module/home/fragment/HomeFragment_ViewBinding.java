/*
 * Fills twenty view fields of a HomeFragment from its inflated layout and routes eleven clickable
 * views to the fragment's single onViewClicked method. The constructor must run on the UI thread
 * with the root view, and each lookup fails fast if an id is missing or has the wrong type. unbind
 * reverses this work: it nulls every field it set on the fragment, detaches every listener it
 * installed, and then marks the binding as spent.
 */
package com.talreria.proxy.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.gcssloop.widget.RCRelativeLayout;
import com.talreria.proxy.R;
import com.talreria.proxy.widget.ObservableScrollView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null and checks it to reject a second
   * call.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can detach their listeners, including views the
   * fragment has no field for.
   */
  private View viewRlHomeStart;

  private View viewIvHomeOne;

  private View viewTvHomeRestconnected;

  private View viewTvAssign;

  private View viewTvHomeDisconnected;

  private View viewLlHomeSelectLine;

  private View viewIvHomeOneClose;

  private View viewRlMeColse;

  private View viewRlHomeHelp;

  private View viewRlCustomer;

  private View viewRlFeedback;

  /**
   * Lookups run in the order written, and the first missing or mistyped id throws, which leaves
   * the later fields unset. Call this only after source is inflated and before the fragment reads
   * any of these fields.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and checks the type in one step; it is used for views
    // that need a field but no listener.
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
    target.mRlMeTip = Utils.findRequiredViewAsType(source, R.id.rl_me_tip, "field 'mRlMeTip'", RelativeLayout.class);
    target.mTtvTopHint = Utils.findRequiredViewAsType(source, R.id.tv_top_hint, "field 'mTtvTopHint'", TextView.class);
    target.mRlHomeTitle = Utils.findRequiredViewAsType(source, R.id.rl_home_title, "field 'mRlHomeTitle'", RelativeLayout.class);
    target.mLottieStart = Utils.findRequiredViewAsType(source, R.id.lottie_start, "field 'mLottieStart'", LottieAnimationView.class);
    target.mTvHomeStatus = Utils.findRequiredViewAsType(source, R.id.tv_home_status, "field 'mTvHomeStatus'", TextView.class);
    target.mTvHomeSpped = Utils.findRequiredViewAsType(source, R.id.tv_home_spped, "field 'mTvHomeSpped'", TextView.class);
    // A view that needs both a field and a listener is found once as a plain View. castView then
    // checks its type for the field, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_home_start, "field 'mRlHomeStart' and method 'onViewClicked'");
    target.mRlHomeStart = Utils.castView(view, R.id.rl_home_start, "field 'mRlHomeStart'", RelativeLayout.class);
    viewRlHomeStart = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Every listener here calls the same
    // onViewClicked, so the fragment must tell the views apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvHomeIp = Utils.findRequiredViewAsType(source, R.id.tv_home_ip, "field 'mTvHomeIp'", TextView.class);
    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'mTvLoad'", TextView.class);
    target.mTvHomeArea = Utils.findRequiredViewAsType(source, R.id.tv_home_area, "field 'mTvHomeArea'", TextView.class);
    target.mLlHomeEnd = Utils.findRequiredViewAsType(source, R.id.ll_home_end, "field 'mLlHomeEnd'", LinearLayout.class);
    target.mTvHomeLineName = Utils.findRequiredViewAsType(source, R.id.tv_home_line_name, "field 'mTvHomeLineName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_one, "field 'mIvHomeOne' and method 'onViewClicked'");
    target.mIvHomeOne = Utils.castView(view, R.id.iv_home_one, "field 'mIvHomeOne'", ImageView.class);
    viewIvHomeOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRcrHomeOne = Utils.findRequiredViewAsType(source, R.id.rcr_home_one, "field 'mRcrHomeOne'", RCRelativeLayout.class);
    target.mOsvHomeSpeed = Utils.findRequiredViewAsType(source, R.id.osv_home_speed, "field 'mOsvHomeSpeed'", ObservableScrollView.class);
    target.mIvHomeTitle = Utils.findRequiredViewAsType(source, R.id.iv_home_title, "field 'mIvHomeTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_restconnected, "field 'mTvHomeRestconnected' and method 'onViewClicked'");
    target.mTvHomeRestconnected = Utils.castView(view, R.id.tv_home_restconnected, "field 'mTvHomeRestconnected'", TextView.class);
    viewTvHomeRestconnected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_assign, "field 'mTvAssign' and method 'onViewClicked'");
    target.mTvAssign = Utils.castView(view, R.id.tv_assign, "field 'mTvAssign'", TextView.class);
    viewTvAssign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvDelay = Utils.findRequiredViewAsType(source, R.id.tv_delay, "field 'mTvDelay'", TextView.class);
    // This view and the ones after it get a listener but no fragment field, so the reference
    // stored in this class is the only handle for detaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_home_disconnected, "method 'onViewClicked'");
    viewTvHomeDisconnected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_select_line, "method 'onViewClicked'");
    viewLlHomeSelectLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_one_close, "method 'onViewClicked'");
    viewIvHomeOneClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_colse, "method 'onViewClicked'");
    viewRlMeColse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_help, "method 'onViewClicked'");
    viewRlHomeHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer, "method 'onViewClicked'");
    viewRlCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    viewRlFeedback = view;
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
    // Nulls the fragment's view fields first so it no longer holds the old layout's views. It then
    // clears each listener so those views stop holding the anonymous listener and, through it, the
    // fragment.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCountdown = null;
    target.mRlMeTip = null;
    target.mTtvTopHint = null;
    target.mRlHomeTitle = null;
    target.mLottieStart = null;
    target.mTvHomeStatus = null;
    target.mTvHomeSpped = null;
    target.mRlHomeStart = null;
    target.mTvHomeIp = null;
    target.mTvLoad = null;
    target.mTvHomeArea = null;
    target.mLlHomeEnd = null;
    target.mTvHomeLineName = null;
    target.mIvHomeOne = null;
    target.mRcrHomeOne = null;
    target.mOsvHomeSpeed = null;
    target.mIvHomeTitle = null;
    target.mTvHomeRestconnected = null;
    target.mTvAssign = null;
    target.mTvDelay = null;

    // Each stored view is still non-null here because the constructor set them all. Passing null
    // removes the anonymous listener that captured target.
    viewRlHomeStart.setOnClickListener(null);
    viewRlHomeStart = null;
    viewIvHomeOne.setOnClickListener(null);
    viewIvHomeOne = null;
    viewTvHomeRestconnected.setOnClickListener(null);
    viewTvHomeRestconnected = null;
    viewTvAssign.setOnClickListener(null);
    viewTvAssign = null;
    viewTvHomeDisconnected.setOnClickListener(null);
    viewTvHomeDisconnected = null;
    viewLlHomeSelectLine.setOnClickListener(null);
    viewLlHomeSelectLine = null;
    viewIvHomeOneClose.setOnClickListener(null);
    viewIvHomeOneClose = null;
    viewRlMeColse.setOnClickListener(null);
    viewRlMeColse = null;
    viewRlHomeHelp.setOnClickListener(null);
    viewRlHomeHelp = null;
    viewRlCustomer.setOnClickListener(null);
    viewRlCustomer = null;
    viewRlFeedback.setOnClickListener(null);
    viewRlFeedback = null;

    // Cleared last, so an exception partway through leaves the binding marked as bound.
    this.target = null;
  }
}
