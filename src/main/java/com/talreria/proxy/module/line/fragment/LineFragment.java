/*
 * Hosts a titled screen with a sliding tab strip over a two-page ViewPager, each page a
 * LineListFragment built with a different argument. Tab titles come from the line_txt array by
 * position. Once the adapter and tab strip are wired, the starting page is picked from values held
 * by the UserModel singleton.
 */
package com.talreria.proxy.module.line.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.talreria.proxy.R;
import com.talreria.proxy.base.BaseTitleFragment;
import com.talreria.proxy.model.UserModel;

import java.util.ArrayList;

/**
 * 选择线路
 */

public class LineFragment extends BaseTitleFragment {
    @BindView(R.id.tl_line_top)
    SlidingTabLayout mTlLineTop;
    @BindView(R.id.vp_line_bottom)
    ViewPager mVpLineBottom;
    @BindArray(R.array.line_txt)
    String[] mLines;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public static LineFragment newInstance() {
        Bundle args = new Bundle();
        LineFragment fragment = new LineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setCommonTitle(R.string.select_lines);

        // Cleared first so that building the view again does not append a second pair of pages.
        mFragments.clear();
        mFragments.add(LineListFragment.newInstance("1"));
        mFragments.add(LineListFragment.newInstance("2"));
        // The adapter uses this fragment's child fragment manager, so the page fragments are owned
        // by this fragment.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mVpLineBottom.setAdapter(pagerAdapter);
        mTlLineTop.setViewPager(mVpLineBottom);
        // ViewPager ignores setCurrentItem while it has no adapter, so this must follow
        // setAdapter.
        selectSavedPage();
    }

    private void selectSavedPage() {
        // A stored value other than 10 is taken as the page index, e.g. 1 opens the second tab,
        // and ViewPager clamps it into 0..1. For 10, VIP type "3" opens page 1, anything else page
        // 0.
        if (UserModel.getInstance().getLineVip()!=10) {
            mVpLineBottom.setCurrentItem(UserModel.getInstance().getLineVip());
        }else {
            if (TextUtils.equals(UserModel.getInstance().getVipType(),"3")){
                mVpLineBottom.setCurrentItem(1);
            }else {
                mVpLineBottom.setCurrentItem(0);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_line;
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
            // The line_txt array needs at least as many entries as mFragments, or this index runs
            // past its end.
            return mLines[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
