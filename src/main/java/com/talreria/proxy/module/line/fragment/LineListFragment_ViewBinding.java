/*
 * ButterKnife binder for LineListFragment. The constructor looks up two RecyclerViews, the search
 * box, the province list and six left-side tab rows, each with its marker view and label, and
 * routes clicks on the six rows, the tv_line_random2 view and the search icon to the fragment's
 * onViewClicked. Each clickable view is kept in its own field so unbind can detach its listener;
 * unbind then nulls the fragment's view fields and the target, and may run only once.
 */
package com.talreria.proxy.module.line.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class LineListFragment_ViewBinding<T extends LineListFragment> implements Unbinder {
  protected T target;

  /**
   * This and the seven fields below hold only the views given click listeners, so unbind can
   * remove them without looking them up again.
   */
  private View rlLeftOneView;

  private View rlLeftTwoView;

  private View rlLeftThreeView;

  private View rlLeftFourView;

  private View rlLeftFiveView;

  private View rlLeftSixView;

  private View tvLineRandom2View;

  private View ivSearchView;

  @UiThread
  public LineListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable: each clickable view is found once, cast into its target field, and then
    // has its listener set.
    View view;
    target.mRvLineList = Utils.findRequiredViewAsType(source, R.id.rv_line_list, "field 'mRvLineList'", RecyclerView.class);
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_city_line_list, "field 'rvChild'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLlProvinceList = Utils.findRequiredViewAsType(source, R.id.ll_province_list, "field 'mLlProvinceList'", LinearLayout.class);
    // Found untyped first so the same view can both be cast into mRlLeftOne and receive the
    // listener; a missing id throws with the quoted field and method names in its message.
    view = Utils.findRequiredView(source, R.id.rl_left_one, "field 'mRlLeftOne' and method 'onViewClicked'");
    target.mRlLeftOne = Utils.castView(view, R.id.rl_left_one, "field 'mRlLeftOne'", RelativeLayout.class);
    rlLeftOneView = view;
    // DebouncingOnClickListener ignores any further click, on this or any other debounced view,
    // until a task it posts re-enables clicks; the clicked view is passed on so the fragment can
    // tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The marker view is kept as a plain View; only its presence is required, not a subtype.
    target.mViewOne = Utils.findRequiredView(source, R.id.view_one, "field 'mViewOne'");
    target.mTvTypeOne = Utils.findRequiredViewAsType(source, R.id.tv_type_one, "field 'mTvTypeOne'", TextView.class);
    // Rows two to six repeat the row-one pattern with their own ids, fields and marker views.
    view = Utils.findRequiredView(source, R.id.rl_left_two, "field 'mRlLeftTwo' and method 'onViewClicked'");
    target.mRlLeftTwo = Utils.castView(view, R.id.rl_left_two, "field 'mRlLeftTwo'", RelativeLayout.class);
    rlLeftTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'mViewTwo'");
    target.mTvTypeTwo = Utils.findRequiredViewAsType(source, R.id.tv_type_two, "field 'mTvTypeTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left_three, "field 'mRlLeftThree' and method 'onViewClicked'");
    target.mRlLeftThree = Utils.castView(view, R.id.rl_left_three, "field 'mRlLeftThree'", RelativeLayout.class);
    rlLeftThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewThree = Utils.findRequiredView(source, R.id.view_three, "field 'mViewThree'");
    target.mTvTypeThree = Utils.findRequiredViewAsType(source, R.id.tv_type_three, "field 'mTvTypeThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left_four, "field 'mRlLeftFour' and method 'onViewClicked'");
    target.mRlLeftFour = Utils.castView(view, R.id.rl_left_four, "field 'mRlLeftFour'", RelativeLayout.class);
    rlLeftFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewFour = Utils.findRequiredView(source, R.id.view_four, "field 'mViewFour'");
    target.mTvTypeFour = Utils.findRequiredViewAsType(source, R.id.tv_type_four, "field 'mTvTypeFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left_five, "field 'mRlLeftFive' and method 'onViewClicked'");
    target.mRlLeftFive = Utils.castView(view, R.id.rl_left_five, "field 'mRlLeftFive'", RelativeLayout.class);
    rlLeftFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewFive = Utils.findRequiredView(source, R.id.view_five, "field 'mViewFive'");
    target.mTvTypeFive = Utils.findRequiredViewAsType(source, R.id.tv_type_five, "field 'mTvTypeFive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left_six, "field 'mRlLeftSix' and method 'onViewClicked'");
    target.mRlLeftSix = Utils.castView(view, R.id.rl_left_six, "field 'mRlLeftSix'", RelativeLayout.class);
    rlLeftSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewSix = Utils.findRequiredView(source, R.id.view_six, "field 'mViewSix'");
    target.mTvTypeSix = Utils.findRequiredViewAsType(source, R.id.tv_type_six, "field 'mTvTypeSix'", TextView.class);
    // This view and the search icon are wired for clicks only; the fragment gets no field for
    // them, so they are reached only through this binder's fields.
    view = Utils.findRequiredView(source, R.id.tv_line_random2, "method 'onViewClicked'");
    tvLineRandom2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the last step of a successful unbind clears
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's view references so they no longer point into the old layout after
    // unbind.
    target.mRvLineList = null;
    target.rvChild = null;
    target.mEtSearch = null;
    target.mLlProvinceList = null;
    target.mRlLeftOne = null;
    target.mViewOne = null;
    target.mTvTypeOne = null;
    target.mRlLeftTwo = null;
    target.mViewTwo = null;
    target.mTvTypeTwo = null;
    target.mRlLeftThree = null;
    target.mViewThree = null;
    target.mTvTypeThree = null;
    target.mRlLeftFour = null;
    target.mViewFour = null;
    target.mTvTypeFour = null;
    target.mRlLeftFive = null;
    target.mViewFive = null;
    target.mTvTypeFive = null;
    target.mRlLeftSix = null;
    target.mViewSix = null;
    target.mTvTypeSix = null;

    // Listeners are detached before the held views are dropped, since after nulling these fields
    // the views could no longer be reached here.
    rlLeftOneView.setOnClickListener(null);
    rlLeftOneView = null;
    rlLeftTwoView.setOnClickListener(null);
    rlLeftTwoView = null;
    rlLeftThreeView.setOnClickListener(null);
    rlLeftThreeView = null;
    rlLeftFourView.setOnClickListener(null);
    rlLeftFourView = null;
    rlLeftFiveView.setOnClickListener(null);
    rlLeftFiveView = null;
    rlLeftSixView.setOnClickListener(null);
    rlLeftSixView = null;
    tvLineRandom2View.setOnClickListener(null);
    tvLineRandom2View = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;

    // Cleared last; a later call to unbind then hits the guard at the top.
    this.target = null;
  }
}
