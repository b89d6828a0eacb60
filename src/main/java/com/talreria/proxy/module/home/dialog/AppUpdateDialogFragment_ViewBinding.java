/*
 * Fills ten view fields of AppUpdateDialogFragment from its layout and sends clicks on the close
 * icon and the submit text to the fragment's onViewClicked. It also keeps its own references to
 * those two clickable views, separate from the fragment's fields. That lets unbind detach their
 * listeners after the fields are nulled. The constructor must run before the fragment uses any of
 * these fields, and unbind may run only once.
 */
package com.talreria.proxy.module.home.dialog;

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

import com.talreria.proxy.R;
import com.talreria.proxy.widget.UpdataAPPProgressBar;

public class AppUpdateDialogFragment_ViewBinding<T extends AppUpdateDialogFragment> implements Unbinder {
  /**
   * Cleared by unbind; null marks a binding that has already been released.
   */
  protected T target;

  private View ivUpdateCloseView;

  private View tvUpdateSubmitView;

  @UiThread
  public AppUpdateDialogFragment_ViewBinding(final T target, View source) {
    // Every lookup below is required, so a layout missing any of these ids makes the constructor
    // throw and leaves the later fields unassigned.
    this.target = target;

    View view;
    target.mRlUpdata = Utils.findRequiredViewAsType(source, R.id.rl_updata, "field 'mRlUpdata'", RelativeLayout.class);
    // mViewTop and mViewButtom map to the ids view1 and view; they are plain Views, so no cast is
    // needed.
    target.mViewTop = Utils.findRequiredView(source, R.id.view1, "field 'mViewTop'");
    target.mViewButtom = Utils.findRequiredView(source, R.id.view, "field 'mViewButtom'");
    target.mTvUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'mTvUpdateVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_update_close, "field 'mIvUpdateClose' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, and the error names the field.
    target.mIvUpdateClose = Utils.castView(view, R.id.iv_update_close, "field 'mIvUpdateClose'", ImageView.class);
    ivUpdateCloseView = view;
    // A debounced listener drops a second tap that comes before the first is handled, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'mTvUpdateContent'", TextView.class);
    target.mUapbUpdateProgress = Utils.findRequiredViewAsType(source, R.id.uapb_update_progress, "field 'mUapbUpdateProgress'", UpdataAPPProgressBar.class);
    target.mLlUpdateProgress = Utils.findRequiredViewAsType(source, R.id.ll_update_progress, "field 'mLlUpdateProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_update_submit, "field 'mTvUpdateSubmit' and method 'onViewClicked'");
    target.mTvUpdateSubmit = Utils.castView(view, R.id.tv_update_submit, "field 'mTvUpdateSubmit'", TextView.class);
    tvUpdateSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUpdateVersionCenter = Utils.findRequiredViewAsType(source, R.id.tv_update_version_center, "field 'mTvUpdateVersionCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the nulling below still
    // reaches the fragment.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlUpdata = null;
    target.mViewTop = null;
    target.mViewButtom = null;
    target.mTvUpdateVersion = null;
    target.mIvUpdateClose = null;
    target.mTvUpdateContent = null;
    target.mUapbUpdateProgress = null;
    target.mLlUpdateProgress = null;
    target.mTvUpdateSubmit = null;
    target.mTvUpdateVersionCenter = null;

    // The listeners are removed through the stored views, because the fragment's fields were
    // nulled above.
    ivUpdateCloseView.setOnClickListener(null);
    ivUpdateCloseView = null;
    tvUpdateSubmitView.setOnClickListener(null);
    tvUpdateSubmitView = null;
  }
}
