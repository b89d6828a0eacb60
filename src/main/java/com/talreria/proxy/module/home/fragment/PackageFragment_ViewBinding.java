/*
 * Binds the views of a PackageFragment layout into the fragment's fields and sends clicks on six
 * of them to its one onViewClicked(View) handler. The constructor looks up each view by id under
 * the root view, casts it and stores it on the target. Each clickable view is also kept in a
 * private field so that unbind can detach its listener. unbind reverses the binding: it nulls
 * every bound field, removes the six listeners and then clears target, so a second call throws.
 */
package com.talreria.proxy.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

/**
 * The type parameter lets a subclass of PackageFragment reuse this binding with its own type kept.
 */
public class PackageFragment_ViewBinding<T extends PackageFragment> implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of the six view fields below keeps one clicked view only so that unbind can remove its
   * listener.
   */
  private View viewItemView;

  private View viewMemberPrivilege;

  private View viewPayWechat;

  private View viewPayAlipay;

  private View viewPayButton;

  private View viewPayDiscount;

  @UiThread
  public PackageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredViewAsType throws IllegalStateException when the id is missing or
    // the view has another type, and puts the quoted description in the message.
    target.mRvPackageList = Utils.findRequiredViewAsType(source, R.id.rv_package_list, "field 'mRvPackageList'", RecyclerView.class);
    target.mRvRecommendList = Utils.findRequiredViewAsType(source, R.id.rv_ad_list, "field 'mRvRecommendList'", RecyclerView.class);
    target.mTvPayNumber = Utils.findRequiredViewAsType(source, R.id.tv_pay_number, "field 'mTvPayNumber'", TextView.class);
    // The view is fetched untyped first so that the same reference can be cast for the field and
    // also kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.ll_item_view, "field 'mLlItemView' and method 'onViewClicked'");
    target.mLlItemView = Utils.castView(view, R.id.ll_item_view, "field 'mLlItemView'", RelativeLayout.class);
    viewItemView = view;
    // Every handler in this constructor forwards to the same onViewClicked, so that method must
    // tell the views apart by the View it receives; the debouncing listener drops a rapid repeat
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'mTvTopName'", TextView.class);
    target.mTvTopOneday = Utils.findRequiredViewAsType(source, R.id.tv_top_oneday, "field 'mTvTopOneday'", TextView.class);
    target.mIvPackageAd = Utils.findRequiredViewAsType(source, R.id.iv_package_ad, "field 'mIvPackageAd'", ImageView.class);
    target.mTvItemPayMoney = Utils.findRequiredViewAsType(source, R.id.gtv_item_pay_money, "field 'mTvItemPayMoney'", TextView.class);
    target.mIvTopSelect = Utils.findRequiredViewAsType(source, R.id.iv_top_select, "field 'mIvTopSelect'", ImageView.class);
    target.mIvVvview = Utils.findRequiredViewAsType(source, R.id.iv_vvview, "field 'mIvVvview'", ImageView.class);
    target.mLlMember = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'mLlMember'", LinearLayout.class);
    target.mLlSuper = Utils.findRequiredViewAsType(source, R.id.ll_super, "field 'mLlSuper'", LinearLayout.class);
    target.mLlOnly = Utils.findRequiredViewAsType(source, R.id.ll_only, "field 'mLlOnly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_member_privilege, "field 'mTvMemberPrivilege' and method 'onViewClicked'");
    target.mTvMemberPrivilege = Utils.castView(view, R.id.tv_member_privilege, "field 'mTvMemberPrivilege'", TextView.class);
    viewMemberPrivilege = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_wechat, "field 'mLlPayWechat' and method 'onViewClicked'");
    target.mLlPayWechat = Utils.castView(view, R.id.ll_pay_wechat, "field 'mLlPayWechat'", LinearLayout.class);
    viewPayWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_alipay, "field 'mLlPayAlipay' and method 'onViewClicked'");
    target.mLlPayAlipay = Utils.castView(view, R.id.ll_pay_alipay, "field 'mLlPayAlipay'", LinearLayout.class);
    viewPayAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both checkboxes are bound as fields only, with no listener set here.
    target.mCbPayWechat = Utils.findRequiredViewAsType(source, R.id.cb_pay_wechat, "field 'mCbPayWechat'", CheckBox.class);
    target.mCbPayAlipay = Utils.findRequiredViewAsType(source, R.id.cb_pay_alipay, "field 'mCbPayAlipay'", CheckBox.class);
    target.mTvPayDiscount = Utils.findRequiredViewAsType(source, R.id.tv_pay_discount, "field 'mTvPayDiscount'", TextView.class);
    target.mLlRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'mLlRecommend'", LinearLayout.class);
    // The pay button and the discount row are click-only: no target field holds them, so only
    // viewPayButton and viewPayDiscount keep them.
    view = Utils.findRequiredView(source, R.id.tv_pay_button, "method 'onViewClicked'");
    viewPayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_discount, "method 'onViewClicked'");
    viewPayDiscount = view;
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
    // A repeat call fails here, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding the old view tree after its view is
    // destroyed.
    target.mRvPackageList = null;
    target.mRvRecommendList = null;
    target.mTvPayNumber = null;
    target.mLlItemView = null;
    target.mTvTopName = null;
    target.mTvTopOneday = null;
    target.mIvPackageAd = null;
    target.mTvItemPayMoney = null;
    target.mIvTopSelect = null;
    target.mIvVvview = null;
    target.mLlMember = null;
    target.mLlSuper = null;
    target.mLlOnly = null;
    target.mTvMemberPrivilege = null;
    target.mLlPayWechat = null;
    target.mLlPayAlipay = null;
    target.mCbPayWechat = null;
    target.mCbPayAlipay = null;
    target.mTvPayDiscount = null;
    target.mLlRecommend = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from the
    // views back to the fragment.
    viewItemView.setOnClickListener(null);
    viewItemView = null;
    viewMemberPrivilege.setOnClickListener(null);
    viewMemberPrivilege = null;
    viewPayWechat.setOnClickListener(null);
    viewPayWechat = null;
    viewPayAlipay.setOnClickListener(null);
    viewPayAlipay = null;
    viewPayButton.setOnClickListener(null);
    viewPayButton = null;
    viewPayDiscount.setOnClickListener(null);
    viewPayDiscount = null;

    // Cleared last, so the guard above trips only once all other cleanup has been done.
    this.target = null;
  }
}
