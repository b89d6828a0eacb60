/*
 * Hosts the account screen: a sliding tab strip linked to a ViewPager, above a header layout whose
 * height depends on the selected tab. initView sets the pager adapter and links the strip to the
 * pager. It installs a page listener and a tab listener that both restyle the titles and resize
 * the header through setTxtSkip. The fragment stays registered on the default EventBus from
 * onCreate to onDestroy, so a posted AccountEvent switches the tab by index.
 */
package com.talreria.proxy.module.account.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindArray;
import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.talreria.proxy.R;
import com.talreria.proxy.base.BaseAppFragment;
import com.talreria.proxy.event.AccountEvent;
import com.talreria.proxy.util.UIUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountFragment extends BaseAppFragment {

    @BindView(R.id.ll_account_center)
    LinearLayout mLlAccountCenter;
    @BindView(R.id.stl_account_top)
    SlidingTabLayout mStlAccountTop;
    @BindView(R.id.vp_account_bottom)
    ViewPager mVpAccountBottom;

    /**
     * Tab titles; their count bounds the restyling loops, and getPageTitle indexes this array by
     * page position.
     */
    @BindArray(R.array.account_txt)
    String[] mAccountTexts;

    /**
     * Backing list for MyPagerAdapter: getCount returns its size and getItem returns its entries
     * by position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    /**
     * An empty arguments Bundle is attached so getArguments() returns non-null.
     */
    public static AccountFragment newInstance() {
        Bundle args = new Bundle();
        AccountFragment fragment = new AccountFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ImmersionBar.with(activity)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getActivity().getSupportFragmentManager());
        mVpAccountBottom.setAdapter(pagerAdapter);
        // The strip reads the pager's adapter when linked, so setAdapter has to come first.
        mStlAccountTop.setViewPager(mVpAccountBottom);
        mVpAccountBottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected title becomes 18sp and bold, every other title 15sp and regular,
                // then the header height follows. Example: selecting page 1 of three enlarges
                // title 1, shrinks titles 0 and 2, and sets the header to 430dp.
                for (int i = 0; i < mAccountTexts.length; i++) {
                    if (i == position) {
                        mStlAccountTop.getTitleView(position).setTextSize(18);
                        mStlAccountTop.getTitleView(position).getPaint().setFakeBoldText(true);
                    } else {
                        mStlAccountTop.getTitleView(i).setTextSize(15);
                        mStlAccountTop.getTitleView(i).getPaint().setFakeBoldText(false);
                    }
                }
                setTxtSkip(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mStlAccountTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Same restyling as onPageSelected, run when a tab is tapped.
                for (int i = 0; i < mAccountTexts.length; i++) {
                    if (i == position) {
                        mStlAccountTop.getTitleView(position).setTextSize(18);
                        mStlAccountTop.getTitleView(position).getPaint().setFakeBoldText(true);
                    } else {
                        mStlAccountTop.getTitleView(i).setTextSize(15);
                        mStlAccountTop.getTitleView(i).getPaint().setFakeBoldText(false);
                    }
                }
                setTxtSkip(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // No selection callback fires for the initial page, so page 0's header height and title
        // style are applied by hand.
        setTxtSkip(0);
        mStlAccountTop.getTitleView(0).setTextSize(18);
        mStlAccountTop.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    /**
     * Index 0 gives UIUtils.dip2px(context, 385) and any other index gives dip2px(context, 430).
     * The cast requires mLlAccountCenter's parent to be a RelativeLayout.
     */
    private void setTxtSkip(int number) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlAccountCenter.getLayoutParams();
        if (number == 0) {
            layoutParams.height = UIUtils.dip2px(getContext(), 385);
        } else {
            layoutParams.height = UIUtils.dip2px(getContext(), 430);
        }
        // Setting the params again makes the view request a new layout with the changed height.
        mLlAccountCenter.setLayoutParams(layoutParams);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mAccountTexts[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * This runs on the main thread, so view calls are allowed here. getNum() is used as both the
     * tab and the page index, and moving the pager to a different page fires onPageSelected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AccountEvent event) {
        mStlAccountTop.setCurrentTab(event.getNum());
        mVpAccountBottom.setCurrentItem(event.getNum());
    }
}
