/*
 * Shows whether per-app proxying is on and lists the apps chosen for it, reading and changing the
 * shared AppProxyManager.Instance. initView creates that manager if none exists and sets the
 * switch and panel from whether this app's own package is proxied. It then fills applist through
 * setApp and attaches AppAdapter over that same list object. onResume calls setApp again, so
 * choices made on the package page appear on return. Turning the switch on adds this app's own
 * entry and opens that page; turning it off calls clearProxyApp and empties the shown list.
 */
package com.talreria.proxy.module.me.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.proxy.ivan.AppProxyManager;
import com.proxy.ivan.core.AppInfo;
import com.talreria.proxy.R;
import com.talreria.proxy.base.BaseTitleFragment;
import com.talreria.proxy.common.JumpType;
import com.talreria.proxy.module.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 指定应用
 */
public class PackageStatusFragment extends BaseTitleFragment {


    @BindView(R.id.iv_switch_select)
    ImageView mIvSwitchSelect;
    @BindView(R.id.ll_app)
    LinearLayout mLlApp;
    @BindView(R.id.rv_app_list)
    RecyclerView mRvAppList;

    private List<PackageInfo> packageInfo;
    /**
     * Backing list of AppAdapter; setApp refills it in place rather than replacing it, so the
     * adapter built in initView keeps seeing current entries.
     */
    private List<AppInfo> applist = new ArrayList<>();
    private AppAdapter adapter;

    /**
     * The bundle is set empty; the fragment takes no arguments.
     */
    public static PackageStatusFragment newInstance() {
        Bundle bundle = new Bundle();
        PackageStatusFragment fragment = new PackageStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_package_statu;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        setCommonTitle("指定应用");
        // The manager is a static singleton that may not exist yet; the code below dereferences
        // Instance without checks, so it must be created before isAppProxy and setApp run.
        if (AppProxyManager.Instance == null) {
            AppProxyManager.Instance = new AppProxyManager(getActivity());
        }

        // The on state is keyed on this app's own package, which the switch adds to the proxied
        // list when turned on, so its presence means the feature is on.
        if (AppProxyManager.Instance.isAppProxy(AppUtils.getAppPackageName())) {
            mIvSwitchSelect.setSelected(true);
            mLlApp.setVisibility(View.VISIBLE);
        } else {
            mIvSwitchSelect.setSelected(false);
            mLlApp.setVisibility(View.GONE);
        }
        // On this first pass adapter is still null, so setApp only fills applist and adjusts the
        // switch; the adapter below is then constructed over the already-filled list.
        setApp();

        adapter = new AppAdapter(applist);
        mRvAppList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvAppList.setAdapter(adapter);
    }

    /**
     * Copies the manager's proxyAppInfo into applist and drops this app's own entry, which serves
     * only as the on-marker, so only other apps get rows. Example: proxyAppInfo holding this app
     * plus two others yields two rows. The removal inside the for-each is followed at once by
     * break, so the iterator never advances after the list changes.
     */
    private void setApp() {
        applist.clear();
        applist.addAll(AppProxyManager.Instance.proxyAppInfo);
        for (AppInfo info : applist) {
            if (info.getPkgName().equals(AppUtils.getAppPackageName())) {
                applist.remove(info);
                break;
            }
        }
        // Empty after filtering means no other app was chosen, so the switch and panel are shown
        // as off; adapter is null when called from initView, hence the check.
        if (applist.size() == 0) {
            mIvSwitchSelect.setSelected(false);
            mLlApp.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            if (adapter != null) {
                adapter.setNewData(applist);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setApp();
    }

    @OnClick({R.id.iv_switch_select, R.id.tv_app_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_switch_select:
                // Selected means on: the manager's list is cleared, and applist is emptied in
                // place so the adapter shows no rows after notifyDataSetChanged.
                if (mIvSwitchSelect.isSelected()) {
                    AppProxyManager.Instance.clearProxyApp();
                    mIvSwitchSelect.setSelected(false);
                    mLlApp.setVisibility(View.GONE);
                    applist.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    mIvSwitchSelect.setSelected(true);
                    mLlApp.setVisibility(View.VISIBLE);

                    // Adds this app itself as the on-marker that initView and setApp look for,
                    // then opens the package page to pick apps; onResume refreshes the list when
                    // the user comes back.
                    AppInfo appInfo = new AppInfo();
                    appInfo.setAppName(getString(R.string.app_name));
                    appInfo.setPkgName(AppUtils.getAppPackageName());
                    appInfo.setAppLabel(AppUtils.getAppVersionName());
                    AppProxyManager.Instance.addProxyApp(appInfo);

                    UIHelper.showMePage(getActivity(), JumpType.PACKAGE);
                }
                break;
            case R.id.tv_app_add:
                UIHelper.showMePage(getActivity(), JumpType.PACKAGE);
                break;
        }
    }

    /**
     * Binds each AppInfo row to its name and an icon looked up by package name each time the row
     * is bound.
     */
    private class AppAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {

        public AppAdapter(List<AppInfo> applist) {

            super(R.layout.item_app, applist);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, AppInfo appInfo) {
            baseViewHolder.setText(R.id.tv_app_name, appInfo.getAppName());
            ((ImageView) baseViewHolder.getView(R.id.iv_app_icon)).setImageDrawable(getAppIconByPackageName(appInfo.getPkgName()));
        }
    }

    /**
     * Falls back to the launcher icon when the package manager throws NameNotFoundException, for
     * example for a stored entry whose package is not installed, so every row still gets an image.
     */
    public Drawable getAppIconByPackageName(String pkgName) {
        Drawable drawable = null;
        try {
            PackageManager pm = getContext().getPackageManager();
            drawable = pm.getApplicationIcon(pkgName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_launcher);
        }
        return drawable;
    }

}
