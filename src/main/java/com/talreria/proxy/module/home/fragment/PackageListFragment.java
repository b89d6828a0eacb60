/*
 * Shows two PackageFragment pages, created with "2" and "3", in a CustomViewPager that has a
 * SlidingTabLayout and two top text tabs. Choosing a tab, swiping a page or tapping a top text
 * moves the pager and calls setTop, which swaps the top tab backgrounds. Each time the fragment
 * becomes visible, it asks the server whether the session is still enabled. A VipEvent "pay" from
 * EventBus sets isShow, and the next onResume uses that flag to open the pay dialog once.
 */
package com.talreria.proxy.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.api.remote.SpeedApi;
import com.talreria.proxy.base.BaseAppFragment;
import com.talreria.proxy.event.QiutEvent;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.entity.CheckUserStatusEntity;
import com.talreria.proxy.model.entity.TabEntity;
import com.talreria.proxy.model.entity.VipEvent;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.util.MDUtil;
import com.talreria.proxy.util.core.ToastUtil;
import com.talreria.proxy.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PackageListFragment extends BaseAppFragment {
  @BindView(R.id.ctl_main_bottom) SlidingTabLayout mCtlBottom;

  @BindView(R.id.cvp_main_top) CustomViewPager mCvpTop;
  @BindView(R.id.tv_super) TextView mTvSuper;
  @BindView(R.id.tv_only) TextView mTvOnly;

  /**
   * These entries are used as tab titles and as pager titles; getPageTitle indexes them up to
   * mFragments.size() - 1, so the array needs at least two entries.
   */
  @BindArray(R.array.package_txt) String[] mPackageTxts;
  /**
   * Both lists are cleared and refilled in initView, so building the view again does not add
   * duplicate pages or tabs.
   */
  private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
  private ArrayList<Fragment> mFragments = new ArrayList<>();

  public static PackageListFragment newInstance() {
    Bundle args = new Bundle();
    PackageListFragment fragment = new PackageListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Registering in onCreate and unregistering in onDestroy covers the whole life of the fragment,
   * so a VipEvent that arrives while the view is gone still sets isShow.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The server check runs on each switch to visible, not once per creation.
    if (isVisibleToUser) {
      checkAccountEnable();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // The flag is reset before the dialog is shown, so a later resume does not open it again.
    if (isShow) {
      isShow = false;
      UIHelper.showPayDialog(getActivity());
    }
  }

  @Override protected void initView(View view) {
    super.initView(view);

    mFragments.clear();
    mTabEntities.clear();
    mFragments.add(PackageFragment.newInstance("2"));
    mFragments.add(PackageFragment.newInstance("3"));
    for (String mPackageTxt : mPackageTxts) {
      mTabEntities.add(new TabEntity(mPackageTxt, 0, 0));
    }
    mCvpTop.setScanScroll(true);
    // The child fragment manager is used because the pages are nested inside this fragment.
    mCvpTop.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

    mCtlBottom.setViewPager(mCvpTop, mPackageTxts);
    mCtlBottom.setOnTabSelectListener(new OnTabSelectListener() {
      @Override public void onTabSelect(int position) {
        // If the page changes, setCurrentItem also fires onPageSelected below, so setTop can run
        // twice with the same position.
        mCvpTop.setCurrentItem(position);
        setTop(position);
      }

      @Override public void onTabReselect(int position) {
      }
    });

    mCvpTop.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {
        mCtlBottom.setCurrentTab(position);
        setTop(position);
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });

    mTvSuper.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The two top texts map to the fixed positions 0 and 1.
        mCvpTop.setCurrentItem(0);
        setTop(0);
      }
    });

    mTvOnly.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mCvpTop.setCurrentItem(1);
        setTop(1);
      }
    });
  }

  /**
   * Position 0 selects mTvSuper; any other position selects mTvOnly. For example, position 1 gives
   * mTvOnly the select background and mTvSuper the left background.
   */
  private void setTop(int position) {
    if (position == 0) {
      mTvSuper.setBackgroundResource(R.drawable.package_tab_select);
      mTvOnly.setBackgroundResource(R.drawable.package_tab_right);
    } else {
      mTvOnly.setBackgroundResource(R.drawable.package_tab_select);
      mTvSuper.setBackgroundResource(R.drawable.package_tab_left);
    }
  }

  /**
   * Written by onMessage on the main thread and read in onResume, so both accesses run on the main
   * thread.
   */
  private boolean isShow = false;

  /**
   * Returns the prebuilt instances from mFragments instead of creating pages, so getItem always
   * hands back the same two objects.
   */
  private class MyPagerAdapter extends FragmentPagerAdapter {

    public MyPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public int getCount() {
      return mFragments.size();
    }

    @Override public CharSequence getPageTitle(int position) {
      return mPackageTxts[position];
    }

    @Override public Fragment getItem(int position) {
      return mFragments.get(position);
    }
  }

  private void checkAccountEnable() {
    HashMap<String, String> paraMap = new HashMap<>();
    // The token sent is the session id passed through MDUtil.mdEncrypt.
    paraMap.put("token", MDUtil.mdEncrypt(AccountModel.getInstance().getSessionId()));
    paraMap.put("platform", "android");
    SpeedApi.checkAccountEnable(paraMap, new BaseCallback<BaseResponse<CheckUserStatusEntity>>() {
      @Override public void onFail(ApiException e) {
        // Only these three exact messages lead to the relogin toast and a QiutEvent("ok"); any
        // other failure is ignored.
        if (TextUtils.equals(e.getMessage(), "session not exist") || TextUtils.equals(e.getMessage(), "session参数错误") || TextUtils.equals(e.getMessage(),
            getString(R.string.userinfoend_relogin))) {
          ToastUtil.showToasts(getString(R.string.userinfoend_relogin));
          EventBus.getDefault().post(new QiutEvent("ok"));
        }
      }

      // The response body is not used; success means nothing needs to be done.
      @Override public void onSucc(BaseResponse<CheckUserStatusEntity> checkUserStatusEntityBaseResponse) {
      }
    }, this);
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_package_list;
  }

  /**
   * MAIN thread mode delivers the event on the UI thread; only a num of "pay" sets the flag.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessage(VipEvent event) {
    if (event.getNum().equals("pay")) {
      isShow = true;
    }
  }
}
