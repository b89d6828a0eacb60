/*
 * Runs the home screen of a proxy client. It picks a line in one of four ways: the saved line, one
 * chosen through an event, a random line from a cached province file, or one served by the
 * random-line API. It then checks the account and verification through chained callbacks, starts
 * the proxy and follows its state. State changes from the proxy listener become runnables posted
 * on mHandler, so disconnect handling, dialogs and reconnects run through one queue. Retry
 * counters and many flags are shared across these paths, and connected() resets them on success. A
 * timer heartbeat rechecks the account every five minutes, and a bound TimeService with a
 * countdown receiver switches exits on a schedule when the reconnect option is on.
 */
package com.talreria.proxy.module.home.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;
import com.proxy.ivan.AppProxyManager;
import com.proxy.ivan.IvanConnectMode;
import com.proxy.ivan.IvanVpn;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.api.remote.SpeedApi;
import com.talreria.proxy.api.remote.UserApi;
import com.talreria.proxy.base.BaseAppFragment;
import com.talreria.proxy.common.JumpType;
import com.talreria.proxy.event.MainEvent;
import com.talreria.proxy.event.OutLineEvent;
import com.talreria.proxy.event.PaySuccEvent;
import com.talreria.proxy.event.QiutEvent;
import com.talreria.proxy.event.RandEvent;
import com.talreria.proxy.event.SwitchLockEvent;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.model.entity.AboutEntity;
import com.talreria.proxy.model.entity.ActiveChlidEntity;
import com.talreria.proxy.model.entity.ActiveEntity;
import com.talreria.proxy.model.entity.AdEntity;
import com.talreria.proxy.model.entity.CheckUserStatusEntity;
import com.talreria.proxy.model.entity.LineEntity;
import com.talreria.proxy.model.entity.ProvinceEnetity;
import com.talreria.proxy.model.entity.UserTime;
import com.talreria.proxy.model.entity.VerifiedStatuEntity;
import com.talreria.proxy.model.entity.VipEvent;
import com.talreria.proxy.model.entity.WebEntity;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.service.TimeService;
import com.talreria.proxy.util.AnimationUtils;
import com.talreria.proxy.util.LogUtil;
import com.talreria.proxy.util.MDUtil;
import com.talreria.proxy.util.NetPingManager;
import com.talreria.proxy.util.UIUtils;
import com.talreria.proxy.util.UpdateLineNewsUtil;
import com.talreria.proxy.util.core.ImageLoader;
import com.talreria.proxy.util.core.ToastUtil;
import com.talreria.proxy.util.language.CommSharedUtil;
import com.talreria.proxy.widget.ObservableScrollView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnLeftPosCallback;
import zhy.com.highlight.shape.RectLightShape;

/**
 * 首页
 */
public class HomeFragment extends BaseAppFragment implements ObservableScrollView.OnObservableScrollViewListener {


    /**
     * getActive writes the second active entry's text here only after a null check.
     */
    TextView tvActive;
    @BindView(R.id.tv_home_line_name)
    TextView mTvHomeLineName;
    @BindView(R.id.iv_home_title)
    ImageView mIvHomeTitle;
    @BindView(R.id.rl_home_title)
    RelativeLayout mRlHomeTitle;
    @BindView(R.id.osv_home_speed)
    ObservableScrollView mOsvHomeSpeed;
    @BindView(R.id.rcr_home_one)
    RCRelativeLayout mRcrHomeOne;
    @BindView(R.id.iv_home_one)
    ImageView mIvHomeOne;
    /**
     * Replaced as a whole by each getAd reply; adClick scans it by place number.
     */
    private List<AdEntity> mAdList = new ArrayList<>();
    /**
     * Set when the guide's skip image is tapped; the guide's remove callback reads it to choose
     * which MainEvent code to post.
     */
    private boolean isJump = false;
    @BindView(R.id.tv_delay)
    TextView mTvDelay;
    @BindView(R.id.tv_home_area)
    TextView mTvHomeArea;
    @BindView(R.id.tv_home_ip)
    TextView mTvHomeIp;
    @BindView(R.id.tv_home_status)
    TextView mTvHomeStatus;
    @BindView(R.id.rl_home_start)
    RelativeLayout mRlHomeStart;
    @BindView(R.id.ll_home_end)
    LinearLayout mLlHomeEnd;
    @BindView(R.id.tv_load)
    TextView mTvLoad;
    @BindView(R.id.tv_assign)
    TextView mTvAssign;
    @BindView(R.id.tv_countdown)
    TextView mTvCountdown;
    @BindView(R.id.rl_me_tip)
    RelativeLayout mRlMeTip;
    @BindView(R.id.tv_top_hint)
    TextView mTtvTopHint;
    private ValueAnimator animator;
    /**
     * Static, so every instance shares one count of consecutive failed probes in isOnline; it is
     * reset to 0 on a successful probe or when it reaches 3.
     */
    private static int outLine;
    /**
     * Sent as is_static to the random-line API and set by the line and random-line events.
     */
    private int scMargin = 0;
    private boolean isStatic = false;
    /**
     * When true, the exit IP is taken from mLine rather than the proxy, and switchRun and
     * connected() skip exit switching.
     */
    private boolean isStaticLine = false;
    private CountDownReceiver mReceiver;
    /**
     * Set only in onServiceConnected, so it stays null until binding completes; every caller
     * checks it before starting or stopping the countdown.
     */
    private TimeService mainService;
    /**
     * Only this code is handled in mHandler; it drives the one-second recLen tick.
     */
    private static final int MSG_VPN_CONNECT_TIME = 10003;
    private static final int MSG_VPN_GETIP = 10004;
    private static final int MSG_VIP_TIMEOUT = 10005;
    @BindView(R.id.lottie_start)
    LottieAnimationView mLottieStart;
    @BindView(R.id.tv_home_spped)
    TextView mTvHomeSpped;
    /**
     * Static so it outlives the fragment instance. Each start press re-arms it, and
     * checkOnlineDialog clears it when the dialog shows, so one start shows at most one dialog.
     */
    private static boolean isShowOutDialog = true;
    private String mIp;
    /**
     * Seconds counter for the MSG_VPN_CONNECT_TIME tick. A start press sets it to 2, the first
     * tick takes it to 1 and re-posts, and the second tick takes it to 0 and stops.
     */
    private int recLen = 0;
    @BindView(R.id.tv_home_restconnected)
    TextView mTvHomeRestconnected;
    private PowerManager.WakeLock wl;
    private boolean isCheckStatus = false;
    /**
     * True from connected() until a disconnect; line-change events and the line picker refuse to
     * act while it is set.
     */
    private boolean isConnect = false;
    /**
     * True means each connect picks a fresh line, either mixed-city or random. False means mLine's
     * fixed IP is reused.
     */
    private boolean isRand = true;
    /**
     * Guards the start button against a second press while a connect is in progress; paths that
     * end a connect attempt clear it.
     */
    private boolean isBtnStart = false;
    private boolean isReConnect = false;
    /**
     * The current line. connected() and switchRun read its IP, province, city and load for
     * display, and UpdateLineNewsUtil records usage against it.
     */
    private LineEntity mLine;
    /**
     * Empty after a successful account check and holds the server's message after a failed one;
     * ischeckAccunt branches on it.
     */
    private String mErrorMsg;
    /**
     * Parsed once from the cached file in getRandLine and kept, so later random picks skip the
     * file read.
     */
    private List<ProvinceEnetity> mProvinceList = new ArrayList<>();
    /**
     * City lines for province mode; a mixed-city connect picks from it at random when isHunCity is
     * set and the list is not empty.
     */
    private List<LineEntity> mHunCityList;
    private boolean isHunCity = false;
    private boolean isBtnConnect = true;
    private UserTime mUser;
    private HighLight mHightLight;
    /**
     * isSuccess and isZhongzhuan are passed to sendLog as "1" or "2", and sendLog resets both.
     */
    private boolean isSuccess = false;
    private boolean isZhongzhuan = false;
    /**
     * Read only in handleDisconnect, where it reruns the account flow once and is then cleared.
     */
    private boolean isReset = false;
    private ActiveChlidEntity mActiveOne;
    private ActiveChlidEntity mActiveTwo;
    /**
     * False from a start press until the runtime runnable fires three minutes later.
     * checkOnlineDialog only shows a toast while it is false and shows the full dialog after.
     */
    private boolean lineOutTime = true;
    private boolean isErrorContent = false;
    /**
     * mReconnect counts ConnectLine attempts against the user's reconnect number, or 3 when that
     * is 0. mErrorRecon counts fallback rounds up to 3. connected() sets both back to 1.
     */
    private int mReconnect = 1;
    private int mErrorRecon = 1;
    private NetPingManager mLDNetPingService;
    /**
     * Incremented each time a countdown ends.
     */
    private long reconnect = 1;
    private boolean isConnecting = false;
    //广播接收
    private String COUNTDOWN_INNER = "com.talreria.proxy.action.inner";
    private String COUNTDOWN_END = "com.talreria.proxy.action.end";
    /**
     * Overwritten in connected() from the user's reconnect setting before being passed to the
     * service's startTime.
     */
    private int CountdownTime = 20;

    /**
     * Set by a user stop or by a permission broadcast with result code 0. It suppresses the
     * reconnect paths in handleDisconnect, ConnectLine, setReconnect and checkOnlineDialog, and
     * ConnectLine and setReconnect clear it after use.
     */
    private boolean isManualDisconnect = false;
    /**
     * Reconnects made on the current line in out-line mode 3. It is compared with the user's
     * reconnect number and reset by a start press or connected().
     */
    private int mConnectedNum = 0;
    private Gson gson = new Gson();

    /**
     * Always created with an empty argument bundle.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; the @Subscribe handlers below receive events
        // only while registered.
        EventBus.getDefault().register(this);

        if (AppProxyManager.isLollipopOrAbove) {
            new AppProxyManager(getContext());
        }

        // When the reconnect option was saved, the lock is taken at creation, so TimeService is
        // already bound by the time a connection succeeds.
        if (UserModel.getInstance().isReconnect()) {
            setLock(true);
        }

        // Starts line-usage recording with the device's IPv4 address.
        UpdateLineNewsUtil.init(getContext(), MDUtil.getIPAddress(true));

        // Makes the proxy status flag true only in out-line mode 1.
        IvanVpn.getInstance().setStatus(UserModel.getInstance().getIsOutLine() == 1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs excludeShield each time this page becomes visible.
        if (isVisibleToUser) {
            UIUtils.excludeShield(getContext());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onDestroy() {
        // The close time is recorded before any teardown.
        UpdateLineNewsUtil.setCloseTime();
        super.onDestroy();
        // Cancelling the timer stops further heartbeats after the view is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Every request in this class passes this fragment as its tag, so all pending replies are
        // dropped here.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        if (wl != null) {
            wl.release();
            wl = null;
        }
        // Everything below sits in one try block, so if one unregister throws, the steps after it
        // are skipped and only a log entry remains.
        try {
            getActivity().unregisterReceiver(mVpnReceiver);
            if (IvanVpn.getInstance().isRunning()) {
                IvanVpn.getInstance().setStatus(false);
                stopVpn();
            }
            if (null != mainService) {
                mainService.stopTime();
                getActivity().unbindService(serviceConnection);
            }
            if (null != mReceiver) {
                getActivity().unregisterReceiver(mReceiver);
            }

        } catch (Exception e) {
            Logger.e(e.getMessage());
        }


    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(View view) {
        super.initView(view);
        // Applies the status bar height as the title bar's top margin before the immersive bar is
        // set up.
        getBarHeight();
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init();
        // These four requests run in parallel; each callback null-checks the views it touches.
        getUserInfo();
        getAd();
        getAbout();
        getActive();
        loadSavedLine();
        // The proxy listener is set before any connect, so no state change is missed.
        setListener();
        UpdateLineNewsUtil.checkNews();

        mLottieStart.setAnimation("fashe.json");
        mLottieStart.loop(true);
        mLottieStart.playAnimation();

        mOsvHomeSpeed.setOnObservableScrollViewListener(this);
        // Any touch other than ACTION_UP cancels a running scroll animator. Returning false leaves
        // the scroll handling itself to the view.
        mOsvHomeSpeed.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (ObjectUtils.isNotEmpty(animator) && animator.isRunning()) {
                        animator.cancel();
                    }
                    break;
                default:
                    if (ObjectUtils.isNotEmpty(animator) && animator.isRunning()) {
                        animator.cancel();
                    }
                    break;
            }
            return false;
        });
        // A daemon timer: the first heartbeat runs after one second, then every 300000 ms (five
        // minutes).
        timer = new Timer(true);
        heartBeatTask = new HeartBeatTask();
        timer.schedule(heartBeatTask, 1000, 5 * 60000);//5*60*1000
        // Listens for the SDK's permission-result broadcast; see VpnReceiver.
        mVpnReceiver = new VpnReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.proxy.sosdk.req_vpn_permission");
        getActivity().registerReceiver(mVpnReceiver, filter);
    }

    /**
     * Takes a single delay reading against a fixed public host and shows it in mTvDelay;
     * connected() calls it on each successful connection.
     */
    private void initDelay() {
        if (getActivity() == null) {
            return;
        }
        mLDNetPingService = new NetPingManager(getActivity().getApplicationContext(), "www.baidu.com", new NetPingManager.IOnNetPingListener() {
            @Override
            public void onDelay(long delay) {
                if (getActivity() == null) {
                    return;
                }
                Log.e("tag", "log-->" + delay);
                // The result arrives outside the main thread, so the text is set through
                // runOnUiThread.
                getActivity().runOnUiThread(() -> {
                    // Delays under 100 ms are shown as they are. Larger ones are compressed: 250
                    // shows as 125, and 1000 shows as 200.
                    if (delay < 100) {
                        mTvDelay.setText(delay + "");
                    } else {
                        mTvDelay.setText(String.valueOf(100 + delay / 10));
                    }
                });
                // Released after the first reading or error, so each call measures once.
                if (null != mLDNetPingService) {
                    mLDNetPingService.release();
                }
            }


            @Override
            public void onError() {
                if (null != mLDNetPingService) {
                    mLDNetPingService.release();
                }
            }
        });
        mLDNetPingService.getDelay();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The label shows on only when the proxied app list holds more than one entry; a single
        // entry shows off.
        if (AppProxyManager.Instance.proxyAppInfo.size() > 1) {
            mTvAssign.setText("指定应用[开]");
        } else {
            mTvAssign.setText("指定应用[关]");
        }
    }

    /**
     * Locking takes a partial wake lock with no timeout, binds TimeService and registers the
     * countdown receiver in place of an earlier one. Unlocking releases the lock and unbinds, but
     * leaves the receiver registered.
     */
    @SuppressLint({"InvalidWakeLockTag", "WakelockTimeout"})
    private void setLock(boolean lock) {
        if (lock) {
            LogUtil.e("定时切换设置");
            PowerManager pM = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            if (pM != null) {
                wl = pM.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myservice");
                wl.acquire();
            }
            //绑定服务,以便于计时服务的关闭
            Intent intent = new Intent(getActivity(), TimeService.class);
            getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            if (null != mReceiver) {
                getActivity().unregisterReceiver(mReceiver);
            }
            mReceiver = new CountDownReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(COUNTDOWN_INNER);
            filter.addAction(COUNTDOWN_END);
            getActivity().registerReceiver(mReceiver, filter);

        } else {
            if (wl != null) {
                wl.release();
                wl = null;
            }
            getActivity().unbindService(serviceConnection);
            mainService = null;
        }
    }

    /**
     * Decides what follows a disconnect. A manual stop only resets the UI. With the reconnect
     * option and a bound service, the countdown stops and ConnectLine retries at once. Otherwise a
     * pending isReset reruns the account flow. In the remaining case the UI is reset, a reconnect
     * or setReconnect is tried within the budget, and the outcome is logged.
     */
    private void handleDisconnect() {
        try {
            if (isManualDisconnect) {
                setStatus(false);
            } else {
                if (UserModel.getInstance().isReconnect() && null != mainService) {
                    mainService.stopTime();
                    mTvCountdown.setText("");
                    mTvCountdown.setVisibility(View.GONE);
                    setStatus(false);
                    ConnectLine();
                } else {
                    isBtnStart = false;
                    if (isReset && !UserModel.getInstance().isReconnect()) {
                        isReset = false;
                        ischeckAccunt();
                    } else {
                        isBtnConnect = false;
                        isConnect = false;
                        if (mTvHomeSpped != null) {
                            mTvHomeSpped.setText(getString(R.string.start_proxy));
                        }
                        if (null != mTvHomeStatus) {
                            AnimationUtils.stopAnim();
                            mTvHomeStatus.setText(getString(R.string.no_connected));
                        }
                        setStatus(false);
                        stopAnima();

                        // The reconnect option can reach here only when mainService is still null,
                        // for example before binding completes.
                        if (UserModel.getInstance().isReconnect()) {
                            ConnectLine();
                        } else {
                            // Retries only while the dropped mode or a positive reconnect number
                            // allows it, and mConnectedNum has not passed that number.
                            if ((UserModel.getInstance().isDropped() || UserModel.getInstance().getReConnectNum() > 0)
                                    && mConnectedNum <= UserModel.getInstance().getReConnectNum()) {
                                setReconnect();
                            }
                        }
                        // Logs the outcome before the flags are reset inside sendLog.
                        sendLog(isSuccess ? "1" : "2", isZhongzhuan ? "1" : "2");
                    }
                }
            }

        } catch (Exception e) {
            Logger.e(e.getMessage());
        }


    }

    private void setHightLight() {
        // Two guide steps: the start button with its tip placed 20 px below the target, then the
        // customer button with a left offset of 20. A click advances while a next step exists and
        // otherwise removes the guide.
        mHightLight = new HighLight(getContext())
                .autoRemove(false)
                .intercept(true)
                .enableNext()
                .addHighLight(R.id.tv_home_spped, R.layout.guide_one,
                        (rightMargin, bottomMargin, rectF, marginInfo) -> marginInfo.topMargin = rectF.top + rectF.height() + 20, new RectLightShape(10, 10, 25, 50, 50))
                .addHighLight(R.id.tv_customer, R.layout.guide_three, new OnLeftPosCallback(20), new RectLightShape(10, 10, 25, 10, 10))
                .setClickCallback(() -> {
                    if (mHightLight.isShowing() && mHightLight.isNext()) {
                        mHightLight.next();
                        // Each step shows a new layout, so the skip image is bound again on the
                        // step now shown.
                        setJump();
                    } else {
                        mHightLight.remove();
                    }
                }).setOnRemoveCallback(() -> {
                    // Finishing without skipping stores the guide as done and posts 998. Skipping
                    // posts 997; the skip handler has already stored the flag.
                    if (!isJump) {
                        CommSharedUtil.getInstance(getActivity()).putInt("user_guide", 1);
                        EventBus.getDefault().post(new MainEvent(998));
                    } else {
                        EventBus.getDefault().post(new MainEvent(997));
                    }
                });
        mHightLight.show();
        setJump(); //一定在show()调用后
    }

    /**
     * Binds the skip image on the current highlight layout. Tapping it marks the guide done and
     * removes it, which runs the remove callback with isJump set.
     */
    private void setJump() {
        View mView = mHightLight.getHightLightView();
        if (mView != null) {
            ImageView mJump = mView.findViewById(R.id.iv_jump);
            if (mJump != null) {
                mJump.setOnClickListener(v -> {
                    isJump = true;
                    CommSharedUtil.getInstance(getActivity()).putInt("user_guide", 1);
                    mHightLight.remove();
                });
            }
        }

    }

    /**
     * Asks the SDK for a new exit, then switchRun checks the resulting exit one second later.
     */
    private void switchProxy() {
        IvanVpn.getInstance().switchProxy();
        mHandler.postDelayed(switchRun, 1000);
    }

    /**
     * Retries after a drop. The limit is the user's reconnect number, or 3 when that is 0. With a
     * limit of 3 and mReconnect starting at 1, two retries run, at 1 and at 2. After that,
     * error-reconnect mode allows two random-line rounds (mErrorRecon 1 to 2 to 3), and once those
     * are used up the counters reset and the offline dialog decides what to show.
     */
    private void ConnectLine() {
        isBtnConnect = false;
        if (!isManualDisconnect) {
            LogUtil.e("lianjie   " + mReconnect + "   " + mErrorRecon);
            int reConnectNum = UserModel.getInstance().getReConnectNum();
            if (mReconnect < (reConnectNum == 0 ? 3 : reConnectNum)) {
                mReconnect++;
                startAnima();
                if (isRand) {
                    ischeckAccunt();
                } else {
                    // A fixed line reconnects straight to its IP, without an account check.
                    mIp = mLine.getIp();
                    startVpn(mIp);
                }
            } else {
                if (UserModel.getInstance().isErrorReconnect() && mErrorRecon < 3) {
                    mReconnect = 1;
                    mErrorRecon++;
                    isRand = true;
                    ischeckAccunt();
                } else {
                    mReconnect = 1;
                    mErrorRecon = 1;
                    checkOnlineDialog();
                }
            }
        }
        // Cleared whether or not a retry ran, so one manual stop suppresses only the next
        // reconnect.
        isManualDisconnect = false;
    }

    /**
     * Stops the countdown and hides its text; it does not unbind the service.
     */
    private void stopService() {
        if (null != mainService) {
            mainService.stopTime();
        }

        if (null != mTvCountdown) {
            mTvCountdown.setText("");
            mTvCountdown.setVisibility(View.GONE);
        }
    }


    /**
     * Restores the selection at startup. A saved line is used as a fixed line unless its name
     * carries the mixed marker. In that case the connect is random, but mHunCityList is not loaded
     * here, so ischeckAccunt falls through to getRandLine.
     */
    private void loadSavedLine() {
        mLine = UserModel.getInstance().getmLine();
        if (ObjectUtils.isNotEmpty(mLine)) {
            isRand = false;
            setLineText(mLine.getName());
            if (mLine.getName().contains("全国混拨")) {
                isHunCity = true;
                isRand = true;
                isStatic = false;
            }
        } else {
            // With no saved line, province mode pre-picks a city line; nextInt(size) gives an
            // index from 0 to size - 1.
            if (UserModel.getInstance().isProvince()) {
                mHunCityList = UserModel.getInstance().getmCity();
                String province = UserModel.getInstance().getProvince();
                if (ObjectUtils.isNotEmpty(mHunCityList)) {
                    isHunCity = true;
                    SecureRandom rand = new SecureRandom();
                    mLine = mHunCityList.get(rand.nextInt(mHunCityList.size()));
                    setLineText(province + getString(R.string.hunbo));
                }
            }
        }

    }

    private void setListener() {
        // State codes from the proxy SDK. States 0 and 4 re-enable start and post disConnectRun
        // after 500 ms, removing it first so repeated notices run it once. State 1 arms an 11
        // second watchdog. State 2 cancels both runnables and calls connected(). State 3 releases
        // the start guard.
        IvanVpn.getInstance().setProxyListener((state, error) -> {
            switch (state) {
                case 0:
                    Log.e(getTag(), "已断开");
                    mHandler.removeCallbacks(online);
                    UpdateLineNewsUtil.setCloseTime();
                    if (null != mRlHomeStart) {
                        mRlHomeStart.setEnabled(true);
                    }
                    isConnecting = false;
                    mHandler.removeCallbacks(disConnectRun);
                    mHandler.postDelayed(disConnectRun, 500);
                    break;
                case 1:
                    Log.e(getTag(), "连接中。。。");
                    mHandler.removeCallbacks(disConnectRun);
                    // If state 2 does not arrive within 11 seconds, the online runnable stops the
                    // proxy.
                    mHandler.postDelayed(online, 11000);
                    if (mTvHomeSpped != null) {
                        mTvHomeSpped.setText(getString(R.string.connecting));
                    }
                    break;
                case 2:
                    Log.e(getTag(), "已连接");
                    mHandler.removeCallbacks(disConnectRun);
                    mHandler.removeCallbacks(online);
                    if (null != mRlHomeStart) {
                        mRlHomeStart.setEnabled(true);
                    }
                    connected();
                    break;
                case 3:
                    Log.e(getTag(), "断开中");
                    isBtnStart = false;
                    if (null != mTvHomeSpped) {
                        mTvHomeSpped.setText(getString(R.string.disconnecting));
                    }

                    //断开中
                    break;
                case 4:
                    Log.e(getTag(), "超时");
                    isConnecting = false;
                    UpdateLineNewsUtil.setCloseTime();
                    if (null != mRlHomeStart) {
                        mRlHomeStart.setEnabled(true);
                    }
                    mHandler.removeCallbacks(online);
                    mHandler.removeCallbacks(disConnectRun);
                    mHandler.postDelayed(disConnectRun, 500);

                    break;
                default:
                    break;
            }

        });

    }

    private boolean checkProxyIp(String proxyIp) {
        boolean ret = false;
        if (proxyIp.startsWith("10.")) {
            return true;
        }

        if (proxyIp.startsWith("100.")) {
            return true;
        }

        if (proxyIp.startsWith("192.168")) {
            return true;
        }

        for (int n = 16; n < 32; n++) {
            ret = proxyIp.startsWith("172." + n + ".");
            if (ret)
                return ret;
        }
        return ret;
    }

    private void usedIp() {
        // Reports that an exit IP was taken into use; the reply is ignored.
        SpeedApi.useIp(new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> response) {

            }
        }, this);
    }

    private void getUserInfo() {
        UserApi.getUserInfo(new BaseCallback<BaseResponse<UserTime>>() {
            @Override
            public void onSucc(BaseResponse<UserTime> response) {
                // Caches the VIP type as a string for other screens; the full reply stays in
                // mUser.
                mUser = response.data;
                UserModel.getInstance().setVipType("" + mUser.getVipType());
                UserModel.getInstance().writeToCache();
            }

        }, this);
    }

    /**
     * Place 1 is the banner, its status (1 visible, else hidden) sets visibility; place 3 is the
     * active popup. The view is
     * null-checked because the reply can arrive after the view is gone.
     */
    private void getAd() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "index");
        UserApi.getHomeAD(map, new BaseCallback<BaseResponse<List<AdEntity>>>() {
            @Override
            public void onSucc(BaseResponse<List<AdEntity>> response) {
                // Places other than 1 and 3 are stored but not shown.
                mAdList = response.data;
                if (ObjectUtils.isNotEmpty(mAdList)) {
                    for (int i = 0; i < mAdList.size(); i++) {
                        if (mAdList.get(i).getPlace() == 1) {
                            if (mAdList.get(i).getStatus() == 1) {
                                if (null != mRcrHomeOne) {
                                    mRcrHomeOne.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (null != mRcrHomeOne) {
                                    mRcrHomeOne.setVisibility(View.GONE);
                                }
                            }
                            ImageLoader.displayByUrl(getActivity(), mAdList.get(i).getImgUrl(), mIvHomeOne);
                        } else {
                            if (mAdList.get(i).getPlace() == 3) {
                                UIHelper.showActiveDialog(getActivity(), mAdList.get(i));
                            }
                        }
                    }
                }
            }

        }, this);
    }

    private void getActive() {
        UserApi.getActive(new BaseCallback<BaseResponse<ActiveEntity>>() {
            @Override
            public void onSucc(BaseResponse<ActiveEntity> response) {
                // The first active entry is kept but not displayed; only the second entry's text
                // is shown.
                if (ObjectUtils.isEmpty(response.data)) {
                    return;
                }
                mActiveOne = response.data.getOne();
                if (ObjectUtils.isNotEmpty(mActiveOne)) {

                }
                mActiveTwo = response.data.getTwo();
                if (ObjectUtils.isNotEmpty(mActiveTwo)) {
                    if (tvActive != null) {
                        tvActive.setText(mActiveTwo.getSecond());
                    }
                }

            }

        }, this);
    }

    private void getAbout() {
        // Fetched only while no customer id is cached. A reply without data throws inside the try
        // block and is only logged.
        if (ObjectUtils.isEmpty(AccountModel.getInstance().getCustomer())) {
            UserApi.getAbout(new BaseCallback<BaseResponse<AboutEntity>>() {
                @Override
                public void onSucc(BaseResponse<AboutEntity> response) {
                    try {
                        AccountModel.getInstance().setCustomer(response.data.getQq());
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }

                }

            }, this);
        }

    }

    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        // The title background fades in over the first 300 px of scroll. At t = 150 the alpha is
        // 150 / 300 * 255 = 127.5, cast to 127. At t of 300 or more it is 255.
        if (t <= 0) {  //设置标题的背景颜色
            mIvHomeTitle.setVisibility(View.INVISIBLE);
        } else if (t < 300) {
            mIvHomeTitle.setVisibility(View.VISIBLE);
            mIvHomeTitle.getBackground().setAlpha((int) ((float) t / 300 * 255));
        } else {
            mIvHomeTitle.getBackground().setAlpha(255);
        }

    }

    /**
     * Runs only without the reconnect option, with a reconnect number of 0, with the dialog armed
     * and after no manual stop. In the first three minutes after a start it only stops the proxy
     * and toasts. Later, out-line mode 1 keeps the proxy and shows a dialog, mode 3 shows a dialog
     * with empty text, and any other mode stops the proxy and shows the type-0 dialog.
     */
    private void checkOnlineDialog() {
        if (UserModel.getInstance().isReconnect()) {
            return;
        }
        if (UserModel.getInstance().getReConnectNum() == 0 && isShowOutDialog && !isManualDisconnect) {
            if (!lineOutTime) {
                if (IvanVpn.getInstance().getStatus()) {
                    IvanVpn.getInstance().setStatus(false);
                    stopVpn();
                }
                ToastUtil.showToasts("该线路无网络，请更换线路");
            } else {
                String content;
                // This local shadows the static probe counter; it only chooses the dialog type, 1
                // or 0.
                boolean outLine = true;
                if (UserModel.getInstance().getIsOutLine() != 1) {
                    if (IvanVpn.getInstance().getStatus()) {
                        IvanVpn.getInstance().setStatus(false);
                        stopVpn();
                    }

                }
                isShowOutDialog = false;
                if (UserModel.getInstance().getIsOutLine() == 1) {
                    content = "线路无网络，该设备网络已断开";
                } else if (UserModel.getInstance().getIsOutLine() == 3) {
                    content = "";
                } else {
                    outLine = false;
                    content = "线路无网络，请更换其他线路";
                    IvanVpn.getInstance().setStatus(false);
                    stopVpn();
                }
                UIHelper.showOutLineDialog(getActivity(), content, outLine ? 1 : 0);
            }
        }
    }

    private VpnReceiver mVpnReceiver;

    private void checkAccountEnable() {
        HashMap<String, String> paras = new HashMap<>();
        // The session id is sent through mdEncrypt, never in plain form.
        paras.put("token", MDUtil.mdEncrypt(AccountModel.getInstance().getSessionId()));
        paras.put("platform", "android");
        SpeedApi.checkAccountEnable(paras, new BaseCallback<BaseResponse<CheckUserStatusEntity>>() {
            @Override
            public void onSucc(BaseResponse<CheckUserStatusEntity> response) {
                mErrorMsg = "";
                // Only a start press continues from here. A paid account goes on to verification;
                // an unpaid one goes straight to ischeckAccunt, which connects because mErrorMsg
                // was just cleared.
                if (isCheckStatus) {
                    isCheckStatus = false;
                    if (response.data.isPay()) {
                        checkVerified();
                    } else {
                        ischeckAccunt();
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                mErrorMsg = e.getErrMsg();
                if (isAdded()) {
                    // Session errors toast and post QiutEvent; isAdded guards getString once the
                    // fragment is detached.
                    if (TextUtils.equals(e.getMessage(), "session not exist") || TextUtils.equals(e.getMessage(), "session参数错误") || TextUtils.equals(e.getMessage(), getString(R.string.userinfoend_relogin))) {
                        ToastUtil.showToasts(getString(R.string.userinfoend_relogin));
                        EventBus.getDefault().post(new QiutEvent("ok"));
                    }
                }
                // The start press then reaches ischeckAccunt with mErrorMsg set, which shows the
                // error and resets the button.
                if (isCheckStatus) {
                    isCheckStatus = false;
                    ischeckAccunt();
                }
            }


        }, this);
    }

    public void checkVerified() {
        // Connecting continues only when the personal or the company status is 1. Both constraint
        // branches apply the same test, and && binds tighter than ||, so each side null-checks its
        // own entry.
        UserApi.checkVerified(AccountModel.getInstance().getGo_api_url() + "/api/user_auth/get_auth_status", new BaseCallback<BaseResponse<VerifiedStatuEntity>>() {

            @Override
            public void onSucc(BaseResponse<VerifiedStatuEntity> response) {
                VerifiedStatuEntity data = response.data;
                boolean status = false;

                try {
                    CommSharedUtil.getInstance(getActivity()).getString("verified_show");
                    // Today's date as yyyy-MM-dd, stored as verified_show when the dialog shows.
                    String clickTime = UIUtils.timeStamp2Date(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd");
                    if (data != null && data.getData() != null) {
                        if (TextUtils.equals(data.getConstraint(), "true")) {
//            对客模式状态
                            if (data.getData().getPersonal() != null && data.getData().getPersonal().getStatus() == 1 || data.getData().getCompany() != null && data.getData().getCompany().getStatus() == 1) {
                                status = true;
                            }
                        } else {
//            个人or企业用户
                            if (data.getData().getPersonal() != null && data.getData().getPersonal().getStatus() == 1 || data.getData().getCompany() != null && data.getData().getCompany().getStatus() == 1) {
                                status = true;
                            }
                        }
                    } else {
                        status = false;
                    }
                    // A pass continues into ischeckAccunt. A failure stops the countdown, resets
                    // the button and text, and shows the dialog with the constraint value.
                    if (status) {
                        CommSharedUtil.getInstance(getActivity()).putString("verified_status", "true");
                        ischeckAccunt();
                    } else {
                        stopService();
                        if (null != mTvHomeStatus) {
                            AnimationUtils.stopAnim();
                            mTvHomeSpped.setText(getString(R.string.start_proxy));
                            mTvHomeStatus.setText(getString(R.string.no_connected));
                        }
                        isBtnStart = false;
                        mRlHomeStart.setEnabled(true);
                        UIHelper.showVerifiedDialog(getActivity(), data.getConstraint());
                        CommSharedUtil.getInstance(getActivity()).putString("verified_show", clickTime);
                        CommSharedUtil.getInstance(getActivity()).putString("verified_status", "false");
                    }
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }

            }

            @Override
            public void onFail(ApiException e) {
                // The check could not be made, so nothing connects and start is given back.
                super.onFail(e);
                isBtnStart = false;
                mRlHomeStart.setEnabled(true);
                AnimationUtils.stopAnim();
                stopAnima();
                setStatus(false);
            }
        }, this);
    }

    /**
     * Chooses a random line from the cached province file when one exists, otherwise asks the
     * server. The server request sends is_static from isStatic and always asks for an ordinary
     * line.
     */
    private void getRandLine() {
        if (mProvinceList.isEmpty()) {
            String filePath = UIUtils.getFilePath(getActivity()) + "/1_false_0.txt";
            if (FileUtils.isFile(filePath)) {
                String mContent = FileIOUtils.readFile2String(filePath);
                if (ObjectUtils.isNotEmpty(mContent)) {
                    Gson gson = new Gson();
                    mProvinceList = gson.fromJson(mContent, new TypeToken<List<ProvinceEnetity>>() {
                    }.getType());
                }
            }
        }
        // Gson returns null for JSON text "null", so this keeps mProvinceList non-null for the size
        // check below.
        if (mProvinceList == null) {
            mProvinceList = new ArrayList<>();
        }
        // Picks a random province, then a random line inside it, each index from 0 to n - 1.
        if (mProvinceList.size() > 0) {
            SecureRandom rand = new SecureRandom();
            int provinceIndex = rand.nextInt(mProvinceList.size());
            int lineIndex = rand.nextInt(mProvinceList.get(provinceIndex).getServList().size());
            mLine = mProvinceList.get(provinceIndex).getServList().get(lineIndex);
            mIp = mLine.getIp();
            startVpn(mIp);
        } else {
            HashMap<String, String> paras = new HashMap<>();
            paras.put("session_id", AccountModel.getInstance().getSessionId());
            paras.put("platform", "android");
            paras.put("is_static", isStatic + "");
            paras.put("is_ordinary_line", "true");
            SpeedApi.getRandLine(paras, new BaseCallback<BaseResponse<LineEntity>>() {
                @Override
                public void onSucc(BaseResponse<LineEntity> response) {
                    mLine = response.data;
                    mIp = mLine.getIp();
                    startVpn(mIp);
                }

                @Override
                public void onFail(ApiException e) {
                    LogUtil.e("没有获得IP地址，断啦！！！！！");
                    // With no line from the server, setErrorSwitch tries the cached file or the
                    // current line instead.
                    setErrorSwitch();
                }
            }, this);
        }
    }

    /**
     * Resets both flags before sending, so the arguments carry the only record of this outcome;
     * the reply is ignored either way.
     */
    private void sendLog(String status, String transfer) {
        isZhongzhuan = false;
        isSuccess = false;
        Map map = new HashMap();
        map.put("status", status);
        map.put("transfer", transfer);
        SpeedApi.sendLog(map, new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> response) {

            }

            @Override
            public void onFail(ApiException e) {

            }


        }, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1985 is handled fully here and never passed to super. OK starts the current
        // line's IP; cancel resets the start state and animation.
        if (requestCode == START_VPN_SERVICE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != mLine) {
                    mIp = mLine.getIp();
                    startVpn(mIp);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                isConnecting = false;
                isBtnStart = false;
                stopService();
                stopAnima();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_home_one, R.id.iv_home_one_close, R.id.ll_home_select_line, R.id.rl_home_start, R.id.rl_home_help, R.id.rl_feedback, R.id.rl_customer, R.id.tv_assign, R.id.tv_home_restconnected, R.id.rl_me_colse,R.id.tv_home_disconnected})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home_disconnected:
                // The manual flag is set before stopVpn, so the disconnect callback that follows
                // only resets the UI and skips retries and the offline dialog.
                IvanVpn.getInstance().setStatus(false);
                isManualDisconnect = true;
                isConnect = false;
                mTvHomeIp.setText("- -");
                mTvHomeArea.setText("");
                mTvLoad.setText("-");
                mTvDelay.setText("-");

                isBtnConnect = false;
                setStatus(false);
                stopVpn();
                stopService();
                break;
            case R.id.iv_home_one:
                adClick(1);
                break;
            case R.id.iv_home_one_close:
                mRcrHomeOne.setVisibility(View.GONE);
                break;
            case R.id.ll_home_select_line:
                if (!isConnect) {
                    // Clears every pending runnable and message on mHandler, including any queued
                    // disconnect, exit check or three-minute timer, before leaving for line
                    // selection.
                    mHandler.removeCallbacksAndMessages(null);
                    UIHelper.showHomePage(getActivity());
                } else {
                    ToastUtil.showToasts(getString(R.string.select_line_fist_disconnect));
                }

                break;
            case R.id.rl_customer:

                if (UIUtils.isQQClientAvailable(getActivity())) {
                    if (ObjectUtils.isNotEmpty(AccountModel.getInstance().getCustomer())) {
                        // Builds a chat URI around the cached customer id; nothing opens while
                        // that id is empty.
                        final String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + AccountModel.getInstance().getCustomer() + "&version=1";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                    }
                } else {
                    ToastUtil.showToasts(getString(R.string.fist_qq));
                }
                break;
            case R.id.rl_feedback:
                UIHelper.showWebPage(getActivity(), new WebEntity("", AccountModel.getInstance().getFeedbackUrl()), "");
                break;
            case R.id.rl_home_help:
                UIHelper.showWebPage(getActivity(), new WebEntity("", AccountModel.getInstance().getHelpUrl()), "");
                break;
            case R.id.rl_me_colse:
                mRlMeTip.setVisibility(View.GONE);
                break;
            case R.id.tv_assign:
                UIHelper.showMePage(getActivity(), JumpType.PACKAGESTATUS);
                break;
            case R.id.rl_home_start:
                // Acts as start only when no start is pending and the proxy is not running;
                // otherwise the same button disconnects, exactly like tv_home_disconnected.
                if (!isBtnStart && !IvanVpn.getInstance().isRunning()) {
                    if (mRlMeTip.getVisibility() == View.VISIBLE)
                        mRlMeTip.setVisibility(View.GONE);
                    // A proxy left in a set status is stopped first and isReConnect is marked.
                    if (IvanVpn.getInstance().getStatus()) {
                        isReConnect = true;
                        IvanVpn.getInstance().setStatus(false);
                        stopVpn();
                    }
                    if (null != mTvHomeSpped) {
                        mTvHomeSpped.setText(getString(R.string.connecting));
                    }
                    if (null != mTvHomeStatus) {
                        AnimationUtils.addTextViewAddAnim(mTvHomeStatus, 99);
                    }
                    mRlHomeStart.setEnabled(false);
                    // A fresh start clears the reconnect count and the manual flag and re-arms the
                    // offline dialog.
                    mConnectedNum = 0;
                    isManualDisconnect = false;
                    isBtnStart = true;
                    isShowOutDialog = true;
                    mTvHomeIp.setText("- -");
                    mTvHomeArea.setText("");
                    mTvLoad.setText("-");
                    mTvDelay.setText("-");
                    isBtnConnect = true;
                    recLen = 2;
                    // isCheckStatus makes the account-check callback continue into the connect
                    // flow. The heartbeat's own check runs only while it is clear, so it does not
                    // connect.
                    isCheckStatus = true;
                    checkAccountEnable();
                    lineOutTime = false;
                    // Restarts the three-minute window during which checkOnlineDialog only toasts.
                    mHandler.removeCallbacks(runtime);
                    mHandler.postDelayed(runtime, 3 * 60000);
                } else {
                    IvanVpn.getInstance().setStatus(false);
                    isManualDisconnect = true;
                    isConnect = false;
                    mTvHomeIp.setText("- -");
                    mTvHomeArea.setText("");
                    mTvLoad.setText("-");
                    mTvDelay.setText("-");

                    isBtnConnect = false;
                    setStatus(false);
                    stopVpn();
                    stopService();
                }
                break;
            case R.id.tv_home_restconnected:
                // Works only while the proxy runs: it closes the current usage record, then
                // switches the exit after 500 ms.
                if (IvanVpn.getInstance().isRunning()) {
                    UpdateLineNewsUtil.setCloseTime();
                    UpdateLineNewsUtil.lineUse(null, mLine);
                    startAnima();
                    mHandler.postDelayed(() -> switchProxy(), 500);
                }
                break;
        }
    }

    /**
     * Opens every ad whose place matches the type. The first match with an empty jump URL posts
     * MainEvent(1) and stops the scan, and an empty list posts the same event. With no match,
     * nothing happens.
     */
    private void adClick(int type) {
        if (ObjectUtils.isNotEmpty(mAdList)) {
            for (int i = 0; i < mAdList.size(); i++) {
                if (mAdList.get(i).getPlace() == type) {
                    if (ObjectUtils.isEmpty(mAdList.get(i).getJumpUrl())) {
                        EventBus.getDefault().post(new MainEvent(1));
                        return;
                    }
                    UIHelper.showAdListener(getActivity(), mAdList.get(i));
                }
            }
        } else {
            EventBus.getDefault().post(new MainEvent(1));
        }
    }

    /**
     * Branches on the account check's error. A recharge-needed message opens the package dialog.
     * Other errors either fall back through setErrorSwitch in reconnect mode or are toasted, and
     * then the start UI resets. With no error the method connects: a random mixed-city line, a
     * random line after 500 ms, or the fixed line.
     */
    private void ischeckAccunt() {
        if (ObjectUtils.isNotEmpty(mErrorMsg)) {
            if (mErrorMsg.equals(getString(R.string.use_ling_recharge_first))) {
                UIHelper.showPackageDialog(getActivity());
            } else {
                if (UserModel.getInstance().isReconnect()) {
                    setErrorSwitch();
                } else {
                    ToastUtil.showToasts(mErrorMsg);
                }
            }
            isBtnStart = false;
            mRlHomeStart.setEnabled(true);
            AnimationUtils.stopAnim();
            stopAnima();
            setStatus(false);
        } else {
            if (isRand) {
                startAnima();
                if (isHunCity && ObjectUtils.isNotEmpty(mHunCityList)) {
                    SecureRandom rand = new SecureRandom();
                    int nextInt = rand.nextInt(mHunCityList.size());
                    mLine = mHunCityList.get(nextInt);
                    mIp = mLine.getIp();
                    startVpn(mIp);
                } else {
                    mHandler.postDelayed(() -> getRandLine(), 500);
                }
            } else {
                startAnima();
                mIp = mLine.getIp();
                startVpn(mIp);
            }
        }
    }

    private static final int START_VPN_SERVICE_REQUEST_CODE = 1985;


    /**
     * An empty IP toasts and returns before any proxy state changes.
     */
    private void startVpn(String ip) {

        if (ObjectUtils.isEmpty(ip)) {
            ToastUtil.showToasts(getString(R.string.select_line));
            return;
        }
        // Zero until connected() stores the real start time in seconds.
        lineConnectionStar = 0;
        boolean bOutLine = UserModel.getInstance().getIsOutLine() == 1;
        IvanVpn.getInstance().setStatus(bOutLine);
        IvanVpn.getInstance().setConnectMode(IvanConnectMode.VPN_NORMAL_MODE);

        Log.e("121111",AccountModel.getInstance().getName());

        IvanVpn.getInstance().startProxy(ip+":3000", AccountModel.getInstance().getName(), AccountModel.getInstance().getPassword());

    }

    private void stopVpn() {
        IvanVpn.getInstance().stopProxy();
        // Callers that already cleared the status skip this block. It acts only when the status is
        // still set, for example from the watchdog, and then schedules setReconnect one second
        // later within the reconnect budget.
        if (!UserModel.getInstance().isDropped() && IvanVpn.getInstance().getStatus()) {
            IvanVpn.getInstance().setStatus(false);
            if (UserModel.getInstance().getReConnectNum() > 0) {
                mHandler.postDelayed(() -> {
                    if (UserModel.getInstance().getReConnectNum() > 0 && mConnectedNum <= UserModel.getInstance().getReConnectNum()) {
                        setReconnect();
                    }
                }, 1000);
            }
        }
    }

    /**
     * A pending manual flag is consumed and ends the call. Only out-line mode 3 reconnects. For
     * example, with a reconnect number of 2, the first two calls reconnect with mConnectedNum at 1
     * and then 2, and a third call shows the tip with 2, marks the stop manual and stops the
     * proxy.
     */
    private void setReconnect() {
        if (isManualDisconnect) {
            isManualDisconnect = false;
            return;
        }

        if (UserModel.getInstance().getIsOutLine() == 3) {
            if (mConnectedNum < UserModel.getInstance().getReConnectNum()) {
                mConnectedNum++;
                getActivity().runOnUiThread(() -> {
                    setStatus(false);
                    startAnima();
                    // The one-second delay lets the old connection finish before the random line
                    // or the same IP is started again.
                    mHandler.postDelayed(() -> {
                        if (isRand) {
                            getRandLine();
                        } else {
                            startVpn(mLine.getIp());
                        }
                        ToastUtil.showToasts("当前线路已重连" + mConnectedNum + "次");
                    },1000);
                });
            }else{
                stopAnima();
                if (mConnectedNum > 0) {
                    // Marking the stop manual keeps the disconnect that follows from retrying
                    // again.
                    isManualDisconnect = true;
                    mRlMeTip.setVisibility(View.VISIBLE);
                    mTtvTopHint.setText("当前线路已重连"+mConnectedNum+"次，请更换其他线路");
                    IvanVpn.getInstance().setStatus(false);
                    stopVpn();
                }
            }
        }

    }


    private void startAnima() {
        // Uses the hosting activity's main thread, so it needs the fragment to be attached.
        getActivity().runOnUiThread(() -> {
            mLottieStart.setVisibility(View.VISIBLE);
            mLottieStart.playAnimation();
        });

    }

    /**
     * true shows the reconnect button except for line selection type 5. false blanks the IP, area,
     * delay and load and resets both status labels, with a null check on each view because this
     * can run after the views are gone.
     */
    private void setStatus(boolean status) {
        if (status) {
            if (5 == UserModel.getInstance().getLineSelevtType()) {
                if (null != mTvHomeRestconnected) {
                    mTvHomeRestconnected.setVisibility(View.GONE);
                }
            } else {
                if (null != mTvHomeRestconnected) {
                    mTvHomeRestconnected.setVisibility(View.VISIBLE);
                }
            }

        } else {
            if (null != mTvHomeIp) {
                mTvHomeIp.setText("- -");
            }
            if (null != mTvHomeArea) {
                mTvHomeArea.setText("");
            }
            if (null != mTvDelay) {
                mTvDelay.setText("-");
            }
            if (null != mTvLoad) {
                mTvLoad.setText("-");
            }

            if (null != mTvHomeSpped) {
                mTvHomeSpped.setText(getString(R.string.start_proxy));
            }
            if (null != mTvHomeStatus) {
                AnimationUtils.stopAnim();
                mTvHomeStatus.setText(getString(R.string.no_connected));
            }
        }
    }

    private void stopAnima() {
        // The null check and try block let this run after the view is destroyed.
        if (null != mLottieStart) {
            try {
                mLottieStart.cancelAnimation();
                mLottieStart.setVisibility(View.GONE);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
    }

    /**
     * Fallback used when the account check fails in reconnect mode or the server gives no line. It
     * re-reads the cached file on every call. An empty list retries getRandLine after one second.
     * Without the file, it reuses mLine or asks for a random line.
     */
    private void setErrorSwitch() {
        SecureRandom rand = new SecureRandom();
        String filePath = UIUtils.getFilePath(getActivity()) + "/1_false_0.txt";
        if (FileUtils.isFile(filePath)) {
            String mContent = FileIOUtils.readFile2String(filePath);
            if (ObjectUtils.isNotEmpty(mContent)) {
                List<ProvinceEnetity> list = gson.fromJson(mContent, new TypeToken<List<ProvinceEnetity>>() {
                }.getType());
                if (list.size() >= 1) {
                    // Same random pick as getRandLine, but read fresh from the cached file
                    // on every call. A line with an empty IP falls back to a server-chosen random
                    // line.
                    int provinceIndex = rand.nextInt(list.size());
                    int lineIndex = rand.nextInt(list.get(provinceIndex).getServList().size());
                    mLine = list.get(provinceIndex).getServList().get(lineIndex);
                    mIp = mLine.getIp();
                    if (TextUtils.isEmpty(mIp)) {
                        getRandLine();
                    } else {
                        startVpn(mIp);
                    }
                } else {
                    mHandler.postDelayed(() -> getRandLine(), 1000);
                }
            }
        } else {
            if (ObjectUtils.isNotEmpty(mLine)) {
                mIp = mLine.getIp();
                startVpn(mIp);
            } else {
                getRandLine();
            }

        }
    }

    /**
     * Probes a fixed HTTPS host on a new thread with a 500 ms connect timeout, and only while the
     * proxy runs. Each failure below three probes again at once on a new thread. The third failure
     * resets the count and chooses a recovery.
     */
    public void isOnline() {
        if (!IvanVpn.getInstance().isRunning()) {
            return;
        }

        new Thread(() -> {
            try {
                LogUtil.e("网络判断");
                URL url = new URL("https://www.baidu.com");
                // 创建连接
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(500);
                InputStream in = connection.getInputStream();
                outLine = 0;
                LogUtil.e("有网");
                in.close();
            } catch (final MalformedURLException e) {
                Logger.e(e.getMessage());
                // 异常处理
                //没网，将Vpn清除
                LogUtil.e("没有网");
                outLine++;
                if (outLine == 3) {
                    outLine = 0;
                    // The probe runs on its own thread; what follows changes views, so it runs on
                    // the main thread.
                    if (UserModel.getInstance().isReconnect()) {
                        mHandler.post(() -> ConnectLine());
                    } else if (!UserModel.getInstance().isDropped() && UserModel.getInstance().getReConnectNum() <= 0
                            || mConnectedNum > UserModel.getInstance().getReConnectNum()) {
                        mHandler.post(() -> stopVpn());
                    } else {
                        mHandler.post(() -> setReconnect());
                    }
                } else {
                    isOnline();
                }
            } catch (final IOException e) {
                Logger.e(e.getMessage());
                // 异常处理
                LogUtil.e("没有网");
                outLine++;
                if (outLine == 3) {
                    outLine = 0;
                    // The probe runs on its own thread; what follows changes views, so it runs on
                    // the main thread.
                    if (UserModel.getInstance().isReconnect()) {
                        mHandler.post(() -> ConnectLine());
                    } else if (!UserModel.getInstance().isDropped() && UserModel.getInstance().getReConnectNum() <= 0
                            || mConnectedNum > UserModel.getInstance().getReConnectNum()) {
                        mHandler.post(() -> stopVpn());
                    } else {
                        mHandler.post(() -> setReconnect());
                    }
                } else {
                    isOnline();
                }
            }
        }).start();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySuccEvent event) {
        getUserInfo();
    }

    /**
     * Accepted only while disconnected. Any picked line sets isStatic to true. A province line
     * switches to random picks from the cached city list, and only a nationwide-mixed line
     * replaces mLine, clears isStatic and is saved. Any other line becomes the fixed line without
     * being saved here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LineEntity line) {
        if (!isConnect) {
            isStaticLine = line.isIs_static();
            isStatic = true;
            if (line.isProvince()) {
                setLineText(line.getName());
                mHunCityList = UserModel.getInstance().getmCity();
                isRand = true;
                isHunCity = true;
                if (line.getName().contains("全国混拨")) {
                    isStatic = false;
                    this.mLine = line;
                    UserModel.getInstance().setmLine(mLine);
                    UserModel.getInstance().writeToCache();
                }
            } else {
                isRand = false;
                isHunCity = false;
                mHunCityList = null;
                this.mLine = line;
                setLineText(this.mLine.getName());
            }
        } else {
            ToastUtil.showToasts(getString(R.string.line_connected));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RandEvent randEvent) {
        // Switches to random lines, clears the saved line and sets selection type 0, all written
        // to the cache.
        if (!isConnect) {
            isRand = true;
            isHunCity = false;
            this.isStatic = randEvent.isStatic();
            isStaticLine = false;
            setLineText(getString(R.string.random_line));

            UserModel.getInstance().setLineSelevtType(0);
            UserModel.getInstance().setmLine(null);
            UserModel.getInstance().writeToCache();
        } else {
            ToastUtil.showToasts(getString(R.string.line_connected));
        }

    }

    private void setLineText(String name) {
        Drawable drawable;
        // Selection types 4 and 5 use the svip icon; every other type uses the vip icon.
        if (UserModel.getInstance().getLineSelevtType() == 4 || UserModel.getInstance().getLineSelevtType() == 5) {
            drawable = getResources().getDrawable(R.mipmap.icon_index_svip);
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_index_vip);
        }
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvHomeLineName.setCompoundDrawables(drawable, null, null, null);
        mTvHomeLineName.setText(name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SwitchLockEvent sLock) {
        // Locking binds the countdown service. Unlocking releases the lock and also stops and
        // hides the running countdown.
        setLock(sLock.isMlock());
        if (!sLock.isMlock()) {
            stopService();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VipEvent vEvent) {
        // Shows the guide 200 ms later, only for event "2" and only while user_guide is still 0.
        if (TextUtils.equals(vEvent.getNum(), "2")) {
            if (CommSharedUtil.getInstance(getContext()).getInt("user_guide") == 0) {
                mHandler.postDelayed(() -> setHightLight(), 200);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OutLineEvent event) {
        // 998 clears the status and stops the proxy; any other value sets the status true only for
        // 1.
        if (event.getOut() == 998) {
            IvanVpn.getInstance().setStatus(false);
            stopVpn();
        } else {
            IvanVpn.getInstance().setStatus(event.getOut() == 1);
        }

    }


    private void getBarHeight() {
        // Falls back to -1 when the system dimension is missing, which then becomes the top
        // margin.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = -1;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);  //获取到状态栏高度
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlHomeTitle.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        mRlHomeTitle.setLayoutParams(layoutParams);
    }

    @Override
    public void onObservableScrollBottom(boolean tag) {

    }

    /**
     * On connect it keeps the service and calls its onStartCommand directly with an empty intent;
     * setLock and onDestroy unbind it.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("activity---->", "已断开Service");

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("activity---->", "已绑定到Service");
            TimeService.MyBinder binder = (TimeService.MyBinder) service;
            mainService = binder.getService();
            Intent startServiceIntent = new Intent();
            mainService.onStartCommand(startServiceIntent, 0, 0);
        }
    };

    public class CountDownReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // INNER shows the remaining seconds, or -1 when the extra is missing, with the number
            // colored. END resets the UI, then either stops a random-line proxy, letting the
            // disconnect flow reconnect, or switches a fixed line's exit after 500 ms.
            String action = intent.getAction();
            if (COUNTDOWN_INNER.equals(action)) {
                int times = intent.getIntExtra("countdown_time", -1);
                mTvCountdown.setVisibility(View.VISIBLE);
                isConnecting = true;
                mTvCountdown.setText(Html.fromHtml("将于" + "<font color='#dd3e3f'>" + times + "</font>" + "秒后重新连接"));
            } else if (COUNTDOWN_END.equals(action)) {
                reconnect++;
                stopAnima();
                isConnecting = false;
                mTvCountdown.setText("");
                mTvCountdown.setVisibility(View.GONE);
                isBtnConnect = false;
                setStatus(false);
                mTvHomeIp.setText("- -");
                mTvLoad.setText("-");
                mTvHomeArea.setText("");
                mTvDelay.setText("-");
                if (isRand) {
                    UpdateLineNewsUtil.setCloseTime();
                    IvanVpn.getInstance().setStatus(false);
                    stopVpn();
                } else {
                    UpdateLineNewsUtil.setCloseTime();
                    UpdateLineNewsUtil.lineUse(null, mLine);
                    startAnima();
                    mHandler.postDelayed(() -> switchProxy(), 500);
                }
                stopService();
            }
        }

    }

    public class VpnReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A result code of 0, which is also the default when the extra is missing, marks the
            // next disconnect as manual so no retry follows.
            if (TextUtils.equals("com.proxy.sosdk.req_vpn_permission", action)) {
                int result_code = intent.getIntExtra("result_code", 0);
                if (result_code == 0) {
                    isManualDisconnect = true;
                }
            }
        }
    }

    /**
     * proxyIp is the exit last shown. proxyNum counts consecutive switches that landed on the same
     * or a private exit.
     */
    private String proxyIp;
    private int proxyNum;

    private Runnable switchRun = () -> {
        // Checks the exit one second after a switch. For example, two repeats take proxyNum to 1
        // and then 2 and switch again. A third takes it to 3, and connected() then sees 3 and
        // stops the proxy. A static line calls connected() on the first repeat and then shows
        // mLine's own values.
        if (IvanVpn.getInstance().isRunning()) {
            String proxyIP = IvanVpn.getInstance().getProxyedIP();
            // Compares against proxyIp, which connected() stored from the previous exit. An equal
            // value means the switch did not move to a new exit; the new exit is checked for a
            // private range.
            if (TextUtils.equals(proxyIp, proxyIP) || checkProxyIp(proxyIP)) {
                proxyNum++;
                if (proxyNum < 3 && !isStaticLine) {
                    switchProxy();
                } else {
                    connected();
                    proxyNum = 0;
                    if (isStaticLine) {
                        if (mTvHomeIp != null) {
                            mTvHomeIp.setText(mLine.getIp());
                        }
                        if (mTvHomeArea != null) {
                            mTvHomeArea.setText(mLine.getProvince() + " " + mLine.getCity());
                        }
                        if (mTvLoad != null) {
                            mTvLoad.setText(mLine.getRoute_load());
                        }
                    }
                }
            } else {
                connected();
                proxyNum = 0;
            }
        }
    };

    /**
     * Order matters: counters and flags reset before the UI shows the connected state. The
     * countdown starts only with the reconnect option and a bound service. The exit IP is stored
     * before the private-range check, so a private exit on a non-static line switches again, while
     * proxyNum at 3 or more stops the proxy.
     */
    private void connected() {
        initDelay();
        usedIp();
        isConnecting = false;
        // Seconds since the epoch; it is passed as text to the line news record below.
        lineConnectionStar = System.currentTimeMillis() / 1000;
        mHandler.removeMessages(MSG_VIP_TIMEOUT);
        isBtnStart = false;
        isConnect = true;
        mReconnect = 1;
        mErrorRecon = 1;
        mConnectedNum = 0;
        isSuccess = true;
        sendLog("1", isZhongzhuan ? "1" : "2");
        stopAnima();
        setStatus(true);
        AnimationUtils.stopAnim();
        if (null != mTvHomeSpped) {
            mTvHomeSpped.setText(getString(R.string.disconnect_line));
        }

        if (null != mTvHomeStatus) {
            AnimationUtils.stopAnim();
            mTvHomeStatus.setText(getString(R.string.connected));
        }
        if (UserModel.getInstance().isReconnect() && null != mainService) {
            CountdownTime = UserModel.getInstance().getReconnect();
            mainService.startTime(CountdownTime);
        }
        mHandler.removeMessages(MSG_VPN_CONNECT_TIME);
        mHandler.sendEmptyMessageDelayed(MSG_VPN_CONNECT_TIME, 1000);
        if (isStaticLine) {
            proxyIp = mLine.getIp();
        } else {
            proxyIp = IvanVpn.getInstance().getProxyedIP();
        }
        if (mTvHomeIp != null) {
            mTvHomeIp.setText(proxyIp);
        }
        if (mTvHomeArea != null) {
            mTvHomeArea.setText(mLine.getProvince() + " " + mLine.getCity());
        }
        if (mTvLoad != null) {
            mTvLoad.setText(mLine.getRoute_load());
        }
        UpdateLineNewsUtil.setLineNews(mLine, proxyIp, lineConnectionStar + "");
        if (checkProxyIp(proxyIp) && !isStaticLine && proxyNum < 3) {
            switchProxy();
        }
        if (proxyNum >= 3) {
            UpdateLineNewsUtil.setCloseTime();
            IvanVpn.getInstance().setStatus(false);
            stopVpn();
        }
    }


    /**
     * Created in initView and cancelled in onDestroy.
     */
    protected HeartBeatTask heartBeatTask;
    protected Timer timer;

    /**
     * It probes the network only in out-line mode 3. It skips its account check while a start
     * press's check is in flight, and otherwise runs it with isCheckStatus clear, so this account
     * check never starts a connection.
     */
    protected class HeartBeatTask extends TimerTask {
        @Override
        public void run() {
            if (UserModel.getInstance().getIsOutLine() == 3) {
                isOnline();
            }
            // A start press's own account check in flight is left to connect.
            if (isCheckStatus) {
                return;
            }
            isCheckStatus = false;
            checkAccountEnable();
        }
    }

    /**
     * Watchdog posted in the connecting state; it stops the proxy if no connected state cancels it
     * within 11 seconds.
     */
    private Runnable online = () -> {
        Log.e("1111","00000000");
        stopVpn();
    };

    /**
     * Runs after a disconnect or timeout: the offline dialog check, the animation and countdown
     * stop, the reconnect decision, and last the usage record for the line.
     */
    private Runnable disConnectRun = () -> {
        checkOnlineDialog();
        stopAnima();
        stopService();
        handleDisconnect();
        UpdateLineNewsUtil.lineUse(null, mLine);
    };

    /**
     * Posted three minutes after a start press; from then on checkOnlineDialog shows the full
     * dialog.
     */
    private Runnable runtime = () -> lineOutTime = true;

    /**
     * Created with the fragment, so it uses the looper of the constructing thread. Returning true
     * marks each message handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_VPN_CONNECT_TIME:
                    recLen--;
                    if (recLen > 0) {
                        mHandler.sendEmptyMessageDelayed(MSG_VPN_CONNECT_TIME, 1000);
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * Zero until connected() stores the start second, and reset to zero by each startVpn.
     */
    private long lineConnectionStar;


}
