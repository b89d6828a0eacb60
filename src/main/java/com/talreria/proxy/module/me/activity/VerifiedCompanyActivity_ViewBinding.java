/*
 * Connects a VerifiedCompanyActivity to the views of its layout: the constructor looks up each
 * view by id under a root view, stores it in a field of the activity, and attaches click handlers.
 * Nine clickable views all report to the activity's single onViewClicked method. The binding keeps
 * its own references to those nine views so that unbind can later remove their listeners. It also
 * clears every view field it set on the activity. The constructor must run before the activity
 * reads any bound field, and unbind may succeed only once.
 */
package com.talreria.proxy.module.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

/**
 * T is bounded by VerifiedCompanyActivity so the binding can write that class's view fields and
 * call its onViewClicked, including for subclasses of it.
 */
public class VerifiedCompanyActivity_ViewBinding<T extends VerifiedCompanyActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind completes; unbind treats null here as proof that the
     * bindings were already cleared.
     */
    protected T target;

    /**
     * Each of these fields holds a view that received a click listener, kept only so unbind can
     * detach that listener; they are separate from the activity's fields because not every clicked
     * view has one.
     */
    private View nextView;
    private View customerView;
    private View toupImgView;
    private View yyzzNextView;
    private View urgeView;
    private View personalView;
    private View useView;
    private View againView;
    /**
     * The title-left view has no matching field on the activity, so this reference is the only
     * handle unbind has to reach it.
     */
    private View titleLeftView;

    /**
     * Uses of source and target assume the main thread, because views are touched and listeners
     * are set directly.
     */
    @UiThread
    public VerifiedCompanyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts the view, so a missing id or a view of
        // another class fails here with a message built from the quoted field description.
        target.mTvVerifiedOne = Utils.findRequiredViewAsType(source, R.id.tv_verified_one, "field 'mTvVerifiedOne'", TextView.class);
        target.mTvVerifiedOneTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_one_txt, "field 'mTvVerifiedOneTxt'", TextView.class);
        target.mTvVerifiedTwo = Utils.findRequiredViewAsType(source, R.id.tv_verified_two, "field 'mTvVerifiedTwo'", TextView.class);
        target.mTvVerifiedTwoTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_two_txt, "field 'mTvVerifiedTwoTxt'", TextView.class);
        target.mTvVerifiedThree = Utils.findRequiredViewAsType(source, R.id.tv_verified_three, "field 'mTvVerifiedThree'", TextView.class);
        target.mTvVerifiedThreeTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_three_txt, "field 'mTvVerifiedThreeTxt'", TextView.class);
        target.mTvVerifiedFour = Utils.findRequiredViewAsType(source, R.id.tv_verified_four, "field 'mTvVerifiedFour'", TextView.class);
        target.mTvVerifiedFourTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_four_txt, "field 'mTvVerifiedFourTxt'", TextView.class);
        target.mTvVerifiedFive = Utils.findRequiredViewAsType(source, R.id.tv_verified_five, "field 'mTvVerifiedFive'", TextView.class);
        target.mTvVerifiedFiveTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_five_txt, "field 'mTvVerifiedFiveTxt'", TextView.class);
        // These eight are found with findRequiredView alone, so no class check is made and any
        // View subtype under these ids is accepted.
        target.mIvOne = Utils.findRequiredView(source, R.id.iv_one, "field 'mIvOne'");
        target.mIvTwo = Utils.findRequiredView(source, R.id.iv_two, "field 'mIvTwo'");
        target.mIvThree = Utils.findRequiredView(source, R.id.iv_three, "field 'mIvThree'");
        target.mIvFour = Utils.findRequiredView(source, R.id.iv_four, "field 'mIvFour'");
        target.mIvFive = Utils.findRequiredView(source, R.id.iv_five, "field 'mIvFive'");
        target.mIvSix = Utils.findRequiredView(source, R.id.iv_six, "field 'mIvSix'");
        target.mIvSeven = Utils.findRequiredView(source, R.id.iv_seven, "field 'mIvSeven'");
        target.mIvEight = Utils.findRequiredView(source, R.id.iv_eight, "field 'mIvEight'");
        target.mLlNoVerified = Utils.findRequiredViewAsType(source, R.id.ll_no_verified, "field 'mLlNoVerified'", LinearLayout.class);
        target.mEtVerifiedName = Utils.findRequiredViewAsType(source, R.id.et_verified_name, "field 'mEtVerifiedName'", EditText.class);
        target.mEtVerifiedCard = Utils.findRequiredViewAsType(source, R.id.et_verified_card, "field 'mEtVerifiedCard'", EditText.class);
        // The description names both the field and the method, so a missing id reports both uses
        // of the view; the local variable view is reused for each clickable view below.
        View view = Utils.findRequiredView(source, R.id.tv_verified_next, "field 'mTvVerifiedNext' and method 'onViewClicked'");
        // castView checks the class of the already-found view separately, so a wrong type gets its
        // own field-only message.
        target.mTvVerifiedNext = Utils.castView(view, R.id.tv_verified_next, "field 'mTvVerifiedNext'", TextView.class);
        // Stored before the listener is attached so unbind can detach it without searching the
        // layout again.
        nextView = view;
        // A debouncing listener ignores clicks that arrive before it is re-enabled after a
        // previous one, which keeps a rapid double tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener in this constructor calls the same method with the clicked view,
                // so the activity has to tell the nine sources apart by the view's id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_customer, "field 'mTvCustomer' and method 'onViewClicked'");
        target.mTvCustomer = Utils.castView(view, R.id.tv_customer, "field 'mTvCustomer'", TextView.class);
        customerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This container and the views that follow without a listener are bound only for display;
        // tapping them calls nothing here.
        target.mLlYyzz = Utils.findRequiredViewAsType(source, R.id.ll_yyzz, "field 'mLlYyzz'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_toup_img, "field 'mLlToupImg' and method 'onViewClicked'");
        target.mLlToupImg = Utils.castView(view, R.id.ll_toup_img, "field 'mLlToupImg'", LinearLayout.class);
        toupImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvYyzzContent = Utils.findRequiredViewAsType(source, R.id.tv_yyzz_content, "field 'mTvYyzzContent'", TextView.class);
        target.mTvYyzzContent2 = Utils.findRequiredViewAsType(source, R.id.tv_yyzz_content2, "field 'mTvYyzzContent2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_verified_yyzz_next, "field 'mTvVerifiedYyzzNext' and method 'onViewClicked'");
        target.mTvVerifiedYyzzNext = Utils.castView(view, R.id.tv_verified_yyzz_next, "field 'mTvVerifiedYyzzNext'", TextView.class);
        yyzzNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Typed lookups such as ImageView here let the activity call type-specific methods without
        // casting.
        target.mIvSelectImg = Utils.findRequiredViewAsType(source, R.id.iv_select_img, "field 'mIvSelectImg'", ImageView.class);
        target.mLlPersonVerified = Utils.findRequiredViewAsType(source, R.id.ll_person_verified, "field 'mLlPersonVerified'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_verified_urge, "field 'mLlVerifiedUrge' and method 'onViewClicked'");
        target.mLlVerifiedUrge = Utils.castView(view, R.id.ll_verified_urge, "field 'mLlVerifiedUrge'", LinearLayout.class);
        urgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_verified_personal, "field 'mLlVerifiedPersonal' and method 'onViewClicked'");
        target.mLlVerifiedPersonal = Utils.castView(view, R.id.ll_verified_personal, "field 'mLlVerifiedPersonal'", LinearLayout.class);
        personalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mLlVerifiedSuccess = Utils.findRequiredViewAsType(source, R.id.ll_verified_success, "field 'mLlVerifiedSuccess'", LinearLayout.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
        target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_use, "field 'mTvUse' and method 'onViewClicked'");
        target.mTvUse = Utils.castView(view, R.id.tv_use, "field 'mTvUse'", TextView.class);
        useView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mIvYzImg = Utils.findRequiredViewAsType(source, R.id.iv_yz_img, "field 'mIvYzImg'", ImageView.class);
        target.mLlVerifiedFailed = Utils.findRequiredViewAsType(source, R.id.ll_verified_failed, "field 'mLlVerifiedFailed'", LinearLayout.class);
        target.mTvUserName2 = Utils.findRequiredViewAsType(source, R.id.tv_user_name_2, "field 'mTvUserName2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_verified_again, "field 'mTvVerifiedAgain' and method 'onViewClicked'");
        target.mTvVerifiedAgain = Utils.castView(view, R.id.tv_verified_again, "field 'mTvVerifiedAgain'", TextView.class);
        againView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This view is bound only for its click handler, so its description mentions just the
        // method and nothing is assigned on target.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * CallSuper requires any overriding unbind to call this one, otherwise the activity's fields
     * and the click listeners would stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The field is copied into a local so the check and the clearing below use one value even
        // though this.target is reset at the end.
        T target = this.target;
        // A second unbind, or one made after a failed constructor never set target, stops here
        // before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once these are null, any activity code that reads a bound field after unbind gets a
        // NullPointerException instead of a stale view.
        target.mTvVerifiedOne = null;
        target.mTvVerifiedOneTxt = null;
        target.mTvVerifiedTwo = null;
        target.mTvVerifiedTwoTxt = null;
        target.mTvVerifiedThree = null;
        target.mTvVerifiedThreeTxt = null;
        target.mTvVerifiedFour = null;
        target.mTvVerifiedFourTxt = null;
        target.mTvVerifiedFive = null;
        target.mTvVerifiedFiveTxt = null;
        target.mIvOne = null;
        target.mIvTwo = null;
        target.mIvThree = null;
        target.mIvFour = null;
        target.mIvFive = null;
        target.mIvSix = null;
        target.mIvSeven = null;
        target.mIvEight = null;
        target.mLlNoVerified = null;
        target.mEtVerifiedName = null;
        target.mEtVerifiedCard = null;
        target.mTvVerifiedNext = null;
        target.mTvCustomer = null;
        target.mLlYyzz = null;
        target.mLlToupImg = null;
        target.mTvYyzzContent = null;
        target.mTvYyzzContent2 = null;
        target.mTvVerifiedYyzzNext = null;
        target.mIvSelectImg = null;
        target.mLlPersonVerified = null;
        target.mLlVerifiedUrge = null;
        target.mLlVerifiedPersonal = null;
        target.mLlVerifiedSuccess = null;
        target.mTvUserName = null;
        target.mTvCardName = null;
        target.mTvCardNum = null;
        target.mTvUse = null;
        target.mIvYzImg = null;
        target.mLlVerifiedFailed = null;
        target.mTvUserName2 = null;
        target.mTvVerifiedAgain = null;

        // Each anonymous listener holds a reference to the activity, so removing it stops the
        // views from keeping the activity reachable; the binding's own reference is dropped
        // afterwards.
        nextView.setOnClickListener(null);
        nextView = null;
        customerView.setOnClickListener(null);
        customerView = null;
        toupImgView.setOnClickListener(null);
        toupImgView = null;
        yyzzNextView.setOnClickListener(null);
        yyzzNextView = null;
        urgeView.setOnClickListener(null);
        urgeView = null;
        personalView.setOnClickListener(null);
        personalView = null;
        useView.setOnClickListener(null);
        useView = null;
        againView.setOnClickListener(null);
        againView = null;
        // The title-left listener is cleared here as well, even though it has no field on the
        // activity to null out.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;

        // Clearing target last makes the check at the top of unbind throw on any later call, which
        // is how repeated calls are detected.
        this.target = null;
    }
}
