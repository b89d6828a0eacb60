/*
 * Shows a full-screen update dialog in one of two modes, fixed at creation. When an update is
 * needed, it shows the new version and its notes, and the submit button downloads the APK with
 * OkGo, shows progress, then opens the system installer. Otherwise it shows only the current
 * version. A forced update hides the close icon, and back, outside touches and cancelling are all
 * disabled. The close icon posts a QiutEvent tagged "update" before closing, and downloads are
 * tagged with the fragment so onDestroy can cancel them.
 */
package com.talreria.proxy.module.home.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.talreria.proxy.R;
import com.talreria.proxy.common.ConfigContant;
import com.talreria.proxy.event.QiutEvent;
import com.talreria.proxy.model.entity.UpdateEntity;
import com.talreria.proxy.widget.UpdataAPPProgressBar;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class AppUpdateDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    @BindView(R.id.iv_update_close)
    ImageView mIvUpdateClose;
    @BindView(R.id.view)
    View mViewButtom;
    @BindView(R.id.view1)
    View mViewTop;
    @BindView(R.id.rl_updata)
    RelativeLayout mRlUpdata;
    @BindView(R.id.tv_update_content)
    TextView mTvUpdateContent;
    @BindView(R.id.uapb_update_progress)
    UpdataAPPProgressBar mUapbUpdateProgress;
    @BindView(R.id.ll_update_progress)
    LinearLayout mLlUpdateProgress;
    @BindView(R.id.tv_update_submit)
    TextView mTvUpdateSubmit;
    @BindView(R.id.tv_update_version)
    TextView mTvUpdateVersion;
    @BindView(R.id.tv_update_version_center)
    TextView mTvUpdateVersionCenter;
    // 是否需要更新
    private boolean mNeedUpdata;

    /**
     * Filled from the arguments in onCreate; initView reads it only in the update branch.
     */
    private UpdateEntity mUpdate;
    /**
     * The download's file name, set only in the update branch of initView; for example, app name X
     * and show version 2.1 give X2.1.apk.
     */
    private String mApkName;


    public static AppUpdateDialogFragment newInstance(UpdateEntity model,boolean needUpdata) {
        Bundle args = new Bundle();
        args.putSerializable("model",model);
        args.putBoolean("need_updata",needUpdata);
        AppUpdateDialogFragment fragment = new AppUpdateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ObjectUtils.isEmpty(getArguments())) {
            return;
        }
        mUpdate = (UpdateEntity) getArguments().getSerializable("model");
        // Defaults to false, so a missing flag shows the up-to-date screen.
        mNeedUpdata = getArguments().getBoolean("need_updata",false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_update, container, false);
        ButterKnife.bind(this, view);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置dialog全屏
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        // initView uses the bound views, so it must run after ButterKnife.bind.
        initView();

        return view;
    }

    private void initView() {
        if (mNeedUpdata) {
            mTvUpdateContent.setText(mUpdate.getDesc());
            mTvUpdateVersion.setText(mUpdate.getShowVersion());
            // Only the exact string "true" makes the update forced; any other value leaves the
            // close icon visible.
            if (mUpdate.getForceUpdate().equals("true")) {
                mIvUpdateClose.setVisibility(View.GONE);
            } else {
                mIvUpdateClose.setVisibility(View.VISIBLE);
            }
            // onSuccess looks the file up again by this same name, so the name must not change
            // while a download is running.
            mApkName = getActivity().getResources().getString(R.string.app_name) + mUpdate.getShowVersion() + ".apk";
        } else {
            // Up-to-date mode hides mRlUpdata and mViewTop and shows the centered version; for
            // example, version name 1.0 shows as V1.0.
            mTvUpdateContent.setText("当前已经是最新版本");
            mTvUpdateContent.setGravity(Gravity.CENTER);
            mTvUpdateVersionCenter.setText("V"+AppUtils.getAppVersionName());
            mTvUpdateVersion.setVisibility(View.GONE);
            mTvUpdateVersionCenter.setVisibility(View.VISIBLE);
            mRlUpdata.setVisibility(View.GONE);
            mViewTop.setVisibility(View.GONE);
            mViewButtom.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.iv_update_close, R.id.tv_update_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_update_close:
                EventBus.getDefault().post(new QiutEvent("update"));
                dismiss();
                break;
            case R.id.tv_update_submit:
                    // Submit hides itself and the close icon while the download runs, so the UI
                    // cannot start it twice; onError shows them again.
                    mTvUpdateSubmit.setVisibility(View.GONE);
                    mLlUpdateProgress.setVisibility(View.VISIBLE);
                    downApk(mUpdate.getDownloadPath(), ConfigContant.getDefaultSaveFilePath(getActivity()), mApkName);
                    mIvUpdateClose.setVisibility(View.GONE);
                break;
        }
    }
    private void downApk(String url, String filePath, String apkName) {
        // tag(this) links the request to this fragment so cancelTag in onDestroy can stop it.
        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback(filePath,apkName) {
                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // 下载中
                        int num = Math.round(progress.fraction*100);
                        // fraction goes from 0 to 1 and is scaled to a percentage; for example,
                        // 0.456 becomes 46 on the progress bar.
                        mUapbUpdateProgress.setProgress(num);
                    }
                    // Installs from the same folder and name given to FileCallback, with the
                    // folder worked out again from the activity.
                    @Override
                    public void onSuccess(Response<File> response) {
                        //下载apk安装
                        install(getActivity(), ConfigContant.getDefaultSaveFilePath(getActivity()),mApkName);
                    }
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // 下载失败：恢复按钮，可重新下载
                        mLlUpdateProgress.setVisibility(View.GONE);
                        mTvUpdateSubmit.setVisibility(View.VISIBLE);
                        // A forced update keeps the close icon hidden after a failure, so retrying
                        // is the only choice.
                        if (!mUpdate.getForceUpdate().equals("true")) {
                            mIvUpdateClose.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A download still running has no screen left to install from.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Static, so it needs only a Context; FLAG_ACTIVITY_NEW_TASK lets it start the installer from
     * a context that is not an activity.
     */
    public static void install(Context context, String filePath, String apkName) {
        File file = new File(filePath, apkName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            Uri contentUri = FileProvider.getUriForFile(context, "com.talreria.proxy.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Older versions still accept a plain file URI.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consuming the back key keeps the dialog open, in line with setCancelable(false).
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return false;
    }


}
