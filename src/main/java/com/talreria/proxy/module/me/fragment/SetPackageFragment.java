/*
 * Lists installed apps that can be routed through the proxy and toggles each one in
 * AppProxyManager.Instance when its row is tapped. init builds applist once from the package
 * manager, keeping non-system apps that are neither this app nor named in the packagename array,
 * then appends a fixed browser entry. initView runs init before creating AppAdapter over that
 * list. Each bound row shows a status label while its package is proxied, and a tap adds or
 * removes the package and flips the label. Nothing in this class creates the manager, so Instance
 * must already exist when rows bind.
 */
package com.talreria.proxy.module.me.fragment;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.proxy.ivan.AppProxyManager;
import com.proxy.ivan.core.AppInfo;
import com.talreria.proxy.R;
import com.talreria.proxy.base.BaseTitleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 指定添加
 */
public class SetPackageFragment extends BaseTitleFragment {


    @BindView(R.id.rv_buy_list)
    RecyclerView mRvAppList;


    private List<PackageInfo> packageInfo;
    private List<AppInfo> applist = new ArrayList<>();
    private AppAdapter adapter;
    /**
     * Package names to hide from the list; checkPkg rejects any exact match.
     */
    @BindArray(R.array.packagename)
    String[] packageName;

    public static SetPackageFragment newInstance() {
        Bundle bundle = new Bundle();
        SetPackageFragment fragment = new SetPackageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_record;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        setCommonTitle("添加应用");

        init();

        adapter = new AppAdapter(applist);
        mRvAppList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvAppList.setAdapter(adapter);
    }

    /**
     * Reads every installed package with no extra flags and filters it. Example: a user app whose
     * package is listed in packagename fails checkPkg and is skipped; a system app is skipped by
     * the FLAG_SYSTEM test whatever checkPkg says.
     */
    private void init() {
        PackageManager pm = getContext().getPackageManager();
        packageInfo = pm.getInstalledPackages(0);
        for (PackageInfo info : packageInfo) {
            boolean isUserApp = true; // 非系统应用时为 true

            // FLAG_SYSTEM is a single bit in flags, so the mask test is nonzero exactly for system
            // apps.
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                //系统应用
                isUserApp = false;
            }
            if (isUserApp && checkPkg(info.packageName) && !TextUtils.equals(AppUtils.getAppPackageName(), info.packageName)) {
                AppInfo appInfo = new AppInfo();

                // versionName is stored as the label; the loaded icon is used only in the log
                // line, since rows reload icons by package name when bound.
                String appLabel = info.versionName;
                String appName = info.applicationInfo.loadLabel(pm).toString();
                Drawable icon = info.applicationInfo.loadIcon(pm);//获取图标
                String packname = info.packageName;
                appInfo.setPkgName(packname);
                appInfo.setAppLabel(appLabel);
                appInfo.setAppName(appName);
                applist.add(appInfo);

                Log.e("Info", isUserApp + ":::" + appLabel + ":::" + appName + ":::" + icon + ":::" + packname);
            }
        }

        // Added after the loop without the system, packagename or self checks and with no label,
        // so it always ends the list; if that package is not installed, its row gets the fallback
        // icon.
        AppInfo info = new AppInfo();
        info.setPkgName("com.android.browser");

        info.setAppName("浏览器");
        applist.add(info);
    }


    /**
     * Falls back to the launcher icon when the package manager throws NameNotFoundException, such
     * as for the browser entry on a device without that package.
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

    private class AppAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {

        public AppAdapter(List<AppInfo> applist) {
            super(R.layout.item_app, applist);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, AppInfo appInfo) {
            baseViewHolder.setText(R.id.tv_app_name, appInfo.getAppName());
            ((ImageView) baseViewHolder.getView(R.id.iv_app_icon)).setImageDrawable(getAppIconByPackageName(appInfo.getPkgName()));
            // The label is set from the manager on every bind, so recycled row views show the
            // current proxied state.
            TextView tvStatus = baseViewHolder.getView(R.id.tv_status);
            if (AppProxyManager.Instance.isAppProxy(appInfo.getPkgName())) {
                tvStatus.setVisibility(View.VISIBLE);
            } else {
                tvStatus.setVisibility(View.GONE);
            }

            // The click treats the label's visibility as the current state rather than asking the
            // manager again, which holds only while both are changed together here.
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tvStatus.getVisibility() == View.VISIBLE) {
                        AppProxyManager.Instance.removeProxyApp(appInfo.getPkgName());
                        tvStatus.setVisibility(View.GONE);
                    } else {
                        AppProxyManager.Instance.addProxyApp(appInfo);
                        tvStatus.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Returns true when pkg matches none of the packagename entries; an empty array lets every
     * package through.
     */
    private boolean checkPkg(String pkg) {
        boolean result = true;
        for (int i = 0; i < packageName.length; i++) {
            if (pkg.equals(packageName[i])) {
                result = false;
                break;
            }
        }
        return result;
    }
}
