/*
 * Connects a MeFragment instance to the views of its inflated layout and sends their clicks back
 * to it. The constructor looks up each required view by id under the given root. It stores typed
 * views in fields of the fragment and gives eighteen clickable views a debouncing listener that
 * forwards every click to the fragment's single onViewClicked(View) handler. Click views are also
 * kept in this object's own fields so that unbind can detach their listeners later. unbind clears
 * both the fragment's fields and the kept views, and a second call throws.
 */
package com.talreria.proxy.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;
import com.talreria.proxy.widget.MyScrollView;

/**
 * Bounding T by MeFragment lets the binding write the fragment's view fields and call its
 * onViewClicked directly, for MeFragment or any subclass of it.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind sets it to null, which is how unbind detects a
     * repeated call.
     */
    protected T target;

    /**
     * Each of these views is kept so unbind can remove its click listener. Most of them have no
     * matching field on the fragment, so this is their only reference held by the binding.
     */
    private View accountView;
    private View adView;
    private View goPayView;
    private View equipmentView;
    private View buyView;
    private View useView;
    private View useBookView;
    private View discountView;
    private View aboutView;
    private View messageView;
    private View adCloseView;
    private View settingView;
    private View checkDataView;
    private View feedbackView;
    private View switchView;
    private View droppedView;
    private View assignView;
    private View shareView;

    /**
     * Expects source to be a root that contains every id below. Utils.findRequiredView throws
     * IllegalStateException, quoting the description string, when an id is absent. A layout
     * missing any one of them therefore fails here instead of at first use.
     */
    @UiThread
    public MeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A reused slot: each click view is fetched into it, optionally cast into a fragment
        // field, then copied into its own field before the next lookup overwrites it.
        View view;
        // findRequiredViewAsType also checks the view's class, so a layout that uses a different
        // widget type for one of these ids fails at bind time.
        target.mMsvMeView = Utils.findRequiredViewAsType(source, R.id.msv_me_view, "field 'mMsvMeView'", MyScrollView.class);
        target.mTvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'mTvMeName'", TextView.class);
        target.mTvMeTime = Utils.findRequiredViewAsType(source, R.id.tv_me_time, "field 'mTvMeTime'", TextView.class);
        target.mTvMaturityTime = Utils.findRequiredViewAsType(source, R.id.tv_maturity_time, "field 'mTvMaturityTime'", TextView.class);
        target.mIvMeVip = Utils.findRequiredViewAsType(source, R.id.iv_me_vip, "field 'mIvMeVip'", ImageView.class);
        target.mIvMeTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_me_title_bg, "field 'mIvMeTitleBg'", ImageView.class);
        target.mIvMeMessage = Utils.findRequiredViewAsType(source, R.id.iv_me_message, "field 'mIvMeMessage'", ImageView.class);
        target.mRlMeTitle = Utils.findRequiredViewAsType(source, R.id.rl_me_title, "field 'mRlMeTitle'", RelativeLayout.class);
        // The account row is both a field and a click target. It is looked up once untyped,
        // castView types it for the field, and the untyped reference gets the listener. The
        // description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.rl_me_account, "field 'mRlMeAccount' and method 'onViewClicked'");
        target.mRlMeAccount = Utils.castView(view, R.id.rl_me_account, "field 'mRlMeAccount'", RelativeLayout.class);
        accountView = view;
        // Every listener forwards the clicked view itself, so onViewClicked has to tell the rows
        // apart by the view's id. DebouncingOnClickListener drops a click on any debounced view
        // that arrives before its posted re-enable has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvMeVersion = Utils.findRequiredViewAsType(source, R.id.tv_me_version, "field 'mTvMeVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_me_ad, "field 'mRlMeAd' and method 'onViewClicked'");
        target.mRlMeAd = Utils.castView(view, R.id.rl_me_ad, "field 'mRlMeAd'", RelativeLayout.class);
        adView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvMeAd = Utils.findRequiredViewAsType(source, R.id.iv_me_ad, "field 'mIvMeAd'", ImageView.class);
        target.mIvUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'mIvUpdate'", ImageView.class);
        target.mTvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
        // The recommendation list field takes the view with id rv_ad_list, not an id named after
        // the field.
        target.mRvRecommendList = Utils.findRequiredViewAsType(source, R.id.rv_ad_list, "field 'mRvRecommendList'", RecyclerView.class);
        // From here on, views are only click targets: the description mentions just the method,
        // and nothing is written to the fragment.
        view = Utils.findRequiredView(source, R.id.tv_me_go_pay, "method 'onViewClicked'");
        goPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_equipment, "method 'onViewClicked'");
        equipmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_buy, "method 'onViewClicked'");
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_use, "method 'onViewClicked'");
        useView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_use_book, "method 'onViewClicked'");
        useBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_discount, "method 'onViewClicked'");
        discountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_about, "method 'onViewClicked'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_message, "method 'onViewClicked'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The ad close icon uses the same handler as the ad row above, so a tap on it reaches
        // onViewClicked with the icon's own id.
        view = Utils.findRequiredView(source, R.id.iv_ad_close, "method 'onViewClicked'");
        adCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_check_data, "method 'onViewClicked'");
        checkDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_feedback, "method 'onViewClicked'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_switch, "method 'onViewClicked'");
        switchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_dropped, "method 'onViewClicked'");
        droppedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_assign, "method 'onViewClicked'");
        assignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the fragment's fields can be cleared through it, while this.target
        // is set to null only at the end.
        T target = this.target;
        // A second call finds target already null and throws here, before it could dereference the
        // click view fields that the first call set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting these fields to null means the fragment holds no views of this layout after
        // unbind.
        target.mMsvMeView = null;
        target.mTvMeName = null;
        target.mTvMeTime = null;
        target.mTvMaturityTime = null;
        target.mIvMeVip = null;
        target.mIvMeTitleBg = null;
        target.mIvMeMessage = null;
        target.mRlMeTitle = null;
        target.mRlMeAccount = null;
        target.mTvMeVersion = null;
        target.mRlMeAd = null;
        target.mIvMeAd = null;
        target.mIvUpdate = null;
        target.mTvRecommend = null;
        target.mRvRecommendList = null;

        // Listeners are removed before the references are dropped. Each anonymous listener
        // captures target, so a view that stayed alive would otherwise keep the fragment reachable
        // and could still call onViewClicked.
        accountView.setOnClickListener(null);
        accountView = null;
        adView.setOnClickListener(null);
        adView = null;
        goPayView.setOnClickListener(null);
        goPayView = null;
        equipmentView.setOnClickListener(null);
        equipmentView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        useView.setOnClickListener(null);
        useView = null;
        useBookView.setOnClickListener(null);
        useBookView = null;
        discountView.setOnClickListener(null);
        discountView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        adCloseView.setOnClickListener(null);
        adCloseView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        checkDataView.setOnClickListener(null);
        checkDataView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        switchView.setOnClickListener(null);
        switchView = null;
        droppedView.setOnClickListener(null);
        droppedView = null;
        assignView.setOnClickListener(null);
        assignView = null;
        shareView.setOnClickListener(null);
        shareView = null;

        // Cleared last, marking the binding as spent for the check above.
        this.target = null;
    }
}
