/*
 * Wires the verification screen's views and click handlers into a VerifiedPersonalActivity and
 * later releases them. The constructor looks up each view by id in the given root, casts it to the
 * field's type and assigns it to the target, then gives five views a debounced click listener that
 * forwards to target.onViewClicked. Those five views are also kept here so unbind can detach their
 * listeners. Construct once per target, call unbind exactly once afterwards; a second call throws.
 */
package com.talreria.proxy.module.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

/**
 * Bound views are stored in the target activity's own fields; this object keeps only the target
 * and the clickable views.
 */
public class VerifiedPersonalActivity_ViewBinding<T extends VerifiedPersonalActivity> implements Unbinder {
	protected T target;
	/**
	 * References kept only so unbind can clear their listeners; they stay non-null between
	 * construction and unbind.
	 */
	private View viewTvVerifiedNext;
	private View viewTvCustomer;
	private View viewTvUse;
	private View viewTvVerifiedAgain;
	private View viewIvTitleLeft;

	@UiThread
	public VerifiedPersonalActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// Each findRequired call throws if the id is absent from source, and the quoted text names
		// the field or method in that error, so a layout lacking any of these ids fails here
		// rather than later with a null field.
		View view;
		target.mTvVerifiedOne = Utils.findRequiredViewAsType(source, R.id.tv_verified_one, "field 'mTvVerifiedOne'", TextView.class);
		target.mTvVerifiedOneTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_one_txt, "field 'mTvVerifiedOneTxt'", TextView.class);
		target.mTvVerifiedTwo = Utils.findRequiredViewAsType(source, R.id.tv_verified_two, "field 'mTvVerifiedTwo'", TextView.class);
		target.mTvVerifiedTwoTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_two_txt, "field 'mTvVerifiedTwoTxt'", TextView.class);
		target.mTvVerifiedThree = Utils.findRequiredViewAsType(source, R.id.tv_verified_three, "field 'mTvVerifiedThree'", TextView.class);
		target.mTvVerifiedThreeTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_three_txt, "field 'mTvVerifiedThreeTxt'", TextView.class);
		target.mViewOne = Utils.findRequiredView(source, R.id.view_one, "field 'mViewOne'");
		target.mViewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'mViewTwo'");
		target.mViewThree = Utils.findRequiredView(source, R.id.view_three, "field 'mViewThree'");
		target.mViewFour = Utils.findRequiredView(source, R.id.view_four, "field 'mViewFour'");
		target.mLlNoVerified = Utils.findRequiredViewAsType(source, R.id.ll_no_verified, "field 'mLlNoVerified'", LinearLayout.class);
		target.mEtVerifiedName = Utils.findRequiredViewAsType(source, R.id.et_verified_name, "field 'mEtVerifiedName'", EditText.class);
		target.mEtVerifiedCard = Utils.findRequiredViewAsType(source, R.id.et_verified_card, "field 'mEtVerifiedCard'", EditText.class);
		// The clickable views are found once as plain Views, then cast for the field, so the same
		// instance receives both the field and the listener.
		view = Utils.findRequiredView(source, R.id.tv_verified_next, "field 'mTvVerifiedNext' and method 'onViewClicked'");
		target.mTvVerifiedNext = Utils.castView(view, R.id.tv_verified_next, "field 'mTvVerifiedNext'", TextView.class);
		viewTvVerifiedNext = view;
		// The debouncing listener drops rapid repeat taps, so onViewClicked runs once per tap
		// burst; all five handlers share onViewClicked, which must tell them apart by the view's
		// id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_customer, "field 'mTvCustomer' and method 'onViewClicked'");
		target.mTvCustomer = Utils.castView(view, R.id.tv_customer, "field 'mTvCustomer'", TextView.class);
		viewTvCustomer = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mLlVerifiedSuccess = Utils.findRequiredViewAsType(source, R.id.ll_verified_success, "field 'mLlVerifiedSuccess'", LinearLayout.class);
		target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
		target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
		target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_use, "field 'mTvUse' and method 'onViewClicked'");
		target.mTvUse = Utils.castView(view, R.id.tv_use, "field 'mTvUse'", TextView.class);
		viewTvUse = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mLlVerifiedFailed = Utils.findRequiredViewAsType(source, R.id.ll_verified_failed, "field 'mLlVerifiedFailed'", LinearLayout.class);
		target.mTvUserName2 = Utils.findRequiredViewAsType(source, R.id.tv_user_name_2, "field 'mTvUserName2'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_verified_again, "field 'mTvVerifiedAgain' and method 'onViewClicked'");
		target.mTvVerifiedAgain = Utils.castView(view, R.id.tv_verified_again, "field 'mTvVerifiedAgain'", TextView.class);
		viewTvVerifiedAgain = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The title-left view gets a handler but no target field, so unbind has nothing to null
		// for it and only removes its listener.
		view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
		viewIvTitleLeft = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	/**
	 * Subclasses that override unbind must call this version, which does the actual clearing.
	 */
	@Override
	@CallSuper
	public void unbind() {
		// The target being null marks bindings as already cleared, so a second unbind throws
		// instead of hitting null views.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling every field lets the activity's view hierarchy be collected even if this binding
		// object outlives it.
		target.mTvVerifiedOne = null;
		target.mTvVerifiedOneTxt = null;
		target.mTvVerifiedTwo = null;
		target.mTvVerifiedTwoTxt = null;
		target.mTvVerifiedThree = null;
		target.mTvVerifiedThreeTxt = null;
		target.mViewOne = null;
		target.mViewTwo = null;
		target.mViewThree = null;
		target.mViewFour = null;
		target.mLlNoVerified = null;
		target.mEtVerifiedName = null;
		target.mEtVerifiedCard = null;
		target.mTvVerifiedNext = null;
		target.mTvCustomer = null;
		target.mLlVerifiedSuccess = null;
		target.mTvUserName = null;
		target.mTvCardName = null;
		target.mTvCardNum = null;
		target.mTvUse = null;
		target.mLlVerifiedFailed = null;
		target.mTvUserName2 = null;
		target.mTvVerifiedAgain = null;

		// Listeners hold the target through their closures, so each is detached before its view
		// reference is dropped.
		viewTvVerifiedNext.setOnClickListener(null);
		viewTvVerifiedNext = null;
		viewTvCustomer.setOnClickListener(null);
		viewTvCustomer = null;
		viewTvUse.setOnClickListener(null);
		viewTvUse = null;
		viewTvVerifiedAgain.setOnClickListener(null);
		viewTvVerifiedAgain = null;
		viewIvTitleLeft.setOnClickListener(null);
		viewIvTitleLeft = null;

		// Cleared last, so a failure above leaves target set and the state check still meaningful.
		this.target = null;
	}
}
