/*
 * Hosts three tab pages in a pager whose fragments are built once in initView and kept in
 * mFragments. A tab tap and a MainEvent both go through selectTab, which jumps the pager without
 * animation and recolours the labels. The activity is an EventBus subscriber from onCreate to
 * onDestroy. A QiutEvent of "ok" clears both the account and user caches and sends the user to
 * login. onCreate also prompts for notifications and, after registration, posts a VipEvent.
 */
package com.talreria.proxy.module.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talreria.proxy.R;
import com.talreria.proxy.base.BaseAppActivity;
import com.talreria.proxy.event.MainEvent;
import com.talreria.proxy.event.QiutEvent;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.model.entity.VipEvent;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.module.home.fragment.HomeFragment;
import com.talreria.proxy.module.home.fragment.MeFragment;
import com.talreria.proxy.module.home.fragment.PackageListFragment;
import com.talreria.proxy.util.language.CommSharedUtil;
import com.talreria.proxy.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main page: home, package and me tabs. MainEvent 0/1/2 selects a tab.
 */
public class MainActivity extends BaseAppActivity {

    private CustomViewPager mCvpMain;
    private TextView[] mTabs;
    /**
     * Index order matches mTabs: 0 home, 1 package, 2 me.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Any stored value other than 1 shows the notification prompt each time this activity is
        // created.
        if (CommSharedUtil.getInstance(this).getInt(CommSharedUtil.USER_PERMISSION) != 1) {
            UIHelper.showOpenNotifaDialog(this);
        }
        // Only an intent whose TYPE extra equals "regist" takes this branch. A missing extra gives
        // null and skips it.
        if (TextUtils.equals(getIntent().getStringExtra(UIHelper.TYPE), "regist")) {
            // runs after the pager's first layout, which adds HomeFragment (the subscriber)
            mCvpMain.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new VipEvent("2"));
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        mCvpMain = findViewById(R.id.cvp_main);
        mTabs = new TextView[]{findViewById(R.id.tv_main_home),
                findViewById(R.id.tv_main_package), findViewById(R.id.tv_main_me)};
        mFragments.add(HomeFragment.newInstance());
        mFragments.add(PackageListFragment.newInstance());
        mFragments.add(MeFragment.newInstance());
        mCvpMain.setScanScroll(false);
        // keeps all three pages alive: HomeFragment registers receivers each time its view is made
        mCvpMain.setOffscreenPageLimit(2);
        // FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for
        // that position yet, so a list instance is used only when that page is first attached.
        mCvpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        for (int i = 0; i < mTabs.length; i++) {
            final int position = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
        }
        // Shows home at start and gives its label the selected colour.
        selectTab(0);
    }

    private void selectTab(int position) {
        // Passing false jumps straight to the page with no scroll animation.
        mCvpMain.setCurrentItem(position, false);
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == position ? R.color.color_3c79dd : R.color.color_333333));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainEvent event) {
        // Out-of-range numbers are ignored. With three tabs, 0 to 2 switch pages, while 3 or -1 do
        // nothing.
        if (event.getNum() >= 0 && event.getNum() < mTabs.length) {
            selectTab(event.getNum());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(QiutEvent event) {
        if (TextUtils.equals(event.getType(), "ok")) {
            // Both caches are cleared before leaving so the login page starts without the old
            // session. Other types are ignored.
            AccountModel.getInstance().clearCache();
            UserModel.getInstance().clearCache();
            UIHelper.goLoginPage(this);
        }
    }
}
