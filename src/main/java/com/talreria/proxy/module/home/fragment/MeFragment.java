/*
 * Builds the account page of the home screen. On view setup it shifts the title bar below the
 * status bar and fades the title background as the page scrolls. It then starts separate requests
 * for the user's remaining time and VIP level, a banner ad, and a package ad list that is filtered
 * into a two-column recommendation grid. Each callback fills only its own views, so the requests
 * may finish in any order. From onCreate to onDestroy the fragment listens on the EventBus, and a
 * VipEvent only sets a flag that the next resume or visibility change turns into a delayed
 * user-info reload.
 */
package com.talreria.proxy.module.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talreria.proxy.AppContext;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.api.remote.UserApi;
import com.talreria.proxy.base.BaseAppFragment;
import com.talreria.proxy.common.JumpType;
import com.talreria.proxy.event.MainEvent;
import com.talreria.proxy.event.PaySuccEvent;
import com.talreria.proxy.event.QiutEvent;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.model.entity.AdEntity;
import com.talreria.proxy.model.entity.PackageAdEntity;
import com.talreria.proxy.model.entity.UpdateEntity;
import com.talreria.proxy.model.entity.UserEnetity;
import com.talreria.proxy.model.entity.UserTime;
import com.talreria.proxy.model.entity.VipEvent;
import com.talreria.proxy.model.entity.WebEntity;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.module.home.adapter.RecommendAdapter;
import com.talreria.proxy.presenters.PayHelper;
import com.talreria.proxy.util.core.ImageLoader;
import com.talreria.proxy.util.language.CommSharedUtil;
import com.talreria.proxy.widget.MyScrollView;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseAppFragment {


    @BindView(R.id.iv_me_title_bg)
    ImageView mIvMeTitleBg;
    @BindView(R.id.iv_me_ad)
    ImageView mIvMeAd;
    @BindView(R.id.rl_me_ad)
    RelativeLayout mRlMeAd;
    @BindView(R.id.iv_me_vip)
    ImageView mIvMeVip;
    @BindView(R.id.tv_me_name)
    TextView mTvMeName;
    @BindView(R.id.tv_me_time)
    TextView mTvMeTime;
    @BindView(R.id.tv_maturity_time)
    TextView mTvMaturityTime;
    @BindView(R.id.rl_me_account)
    RelativeLayout mRlMeAccount;
    @BindView(R.id.tv_me_version)
    TextView mTvMeVersion;
    @BindView(R.id.rl_me_title)
    RelativeLayout mRlMeTitle;
    @BindView(R.id.msv_me_view)
    MyScrollView mMsvMeView;
    @BindView(R.id.rv_ad_list)
    RecyclerView mRvRecommendList;
    @BindView(R.id.iv_me_message)
    ImageView mIvMeMessage;
    @BindView(R.id.iv_update)
    ImageView mIvUpdate;
    @BindView(R.id.tv_recommend)
    TextView mTvRecommend;

    /**
     * Banner ad from getUserAd; the rl_me_ad click handler reads it again to decide whether to
     * open it.
     */
    private AdEntity mAdEntity;
    private UserEnetity mUsers;
    private PackageAdEntity mPackageAdEntity;
    private UserTime mUser;
    private Tencent mTencent;
    /**
     * Copy of the stored "update_show" preference, read in setUp and cleared to false once a
     * manual update check succeeds.
     */
    private boolean isShow = false;
    /**
     * Stays true until a manual update check succeeds; after that, "update" QiutEvents no longer
     * rerun setUp, so the update badge cannot come back for this fragment instance.
     */
    private boolean isFirst = true;
    private RecommendAdapter recommendAdapter;
    /**
     * Pending-reload flag: set by a VipEvent, consumed by upInfo, and also cleared whenever
     * getUserInfo starts a request directly.
     */
    private boolean checkUserInfo=false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Arguments are an empty Bundle; nothing in this class reads them.
     */
    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the three @Subscribe
        // handlers below receive events for the fragment's whole lifetime, not just while it is on
        // screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getUserAll();
            upInfo();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming does not refetch everything; it only acts when a VipEvent has set
        // checkUserInfo.
        upInfo();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // getBarHeight and scroll touch bound views, so they must run after super.initView has
        // bound them.
        getBarHeight();
        scroll();
        getUserInfo();
        getUserAd();
        getAdList();
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", getActivity(), "com.talreria.proxy.fileprovider");
        }
        mTvMeVersion.setText(AppContext.getInstance().getVersion());
        mTvMeName.setText(UserModel.getInstance().getShowUsername());
        setUp();
        // The adapter is built on the same adEntities list that getAdList refills and that the
        // item click indexes by position, so the grid data and the clicked entity stay in step.
        recommendAdapter = new RecommendAdapter(adEntities);
        mRvRecommendList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRvRecommendList.setAdapter(recommendAdapter);
        mRvRecommendList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // position maps directly into adEntities, because the adapter is given that same
                // list object.
                UIHelper.showAdListener(getActivity(), adEntities.get(position));
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Shows the update badge only when the stored flag is on and the installed version code is
     * below the stored "update_code". For example, installed 15 and stored 17 shows it, while 17
     * and 17 does not. This method never hides the badge.
     */
    private void setUp() {
        isShow = CommSharedUtil.getInstance(getActivity()).getBoolean("update_show", false);
        if (isShow)
            if (AppUtils.getAppVersionCode(AppContext.getInstance().getPackageName()) < CommSharedUtil.getInstance(getActivity()).getInt("update_code")) {
                mIvUpdate.setVisibility(View.VISIBLE);
            }
    }

    private void upInfo(){
        if(checkUserInfo){
            checkUserInfo=false;
            // Reloads user info one second after the flag is seen instead of immediately; the flag
            // is cleared first, so repeated resumes within that second do not queue a second
            // reload.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getUserInfo();
                }
            }, 1000);
        }
    }

    /**
     * Maps scroll offset to title background opacity over the first 300 pixels. Offset 0 or less
     * hides it, 150 gives scale 0.5, alpha 127.5, cast to 127, and 300 or more is fully opaque at
     * 255.
     */
    private void scroll() {
        mMsvMeView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                if (scrollY <= 0) {
                    mIvMeTitleBg.setVisibility(View.INVISIBLE);
                } else if (scrollY > 0 && scrollY < 300) {
                    mIvMeTitleBg.setVisibility(View.VISIBLE);
                    float scale = (float) scrollY / 300;
                    float alpha = (255 * scale);
                    mIvMeTitleBg.setImageAlpha((int) alpha);
                } else {
                    mIvMeTitleBg.setVisibility(View.VISIBLE);
                    mIvMeTitleBg.setImageAlpha(255);
                }

            }

            @Override
            public void scrollOritention(int orition) {

            }
        });
    }


    private List<AdEntity> adEntities = new ArrayList<>();
    int count = 0;

    /**
     * Requests the "pay"/"super" package ads and keeps some of them as recommendations. If the
     * response data is empty, the previous list, header visibility and grid are left unchanged.
     */
    private void getAdList() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "pay");
        map.put("pak_type", "super");
        UserApi.getPackageAD(map, new BaseCallback<BaseResponse<PackageAdEntity>>() {
            @Override
            public void onSucc(BaseResponse<PackageAdEntity> response) {
                mPackageAdEntity = response.data;

                if (ObjectUtils.isNotEmpty(mPackageAdEntity)) {
                    // only ads placed between 100 and 200 are shown as recommendations
                    adEntities.clear();
                    // Both bounds are exclusive, so places 101 through 199 are kept and 100 or 200
                    // are dropped.
                    for (int i = 0; i < mPackageAdEntity.getPackageX().size(); i++) {
                        int place = mPackageAdEntity.getPackageX().get(i).getPlace();
                        if (100 < place && place < 200) {
                            adEntities.add(mPackageAdEntity.getPackageX().get(i));
                        }
                    }
                    // The "recommend" header is hidden when nothing passes the filter, so an empty
                    // grid never shows under a title.
                    if(ObjectUtils.isEmpty(adEntities)){
                        mTvRecommend.setVisibility(View.GONE);
                    }else {
                        mTvRecommend.setVisibility(View.VISIBLE);
                    }
                    recommendAdapter.setNewData(adEntities);
                }
            }
        }, this);
    }

    /**
     * Fetches account-wide data only to mark the message icon as selected when the unread count is
     * above zero.
     */
    private void getUserAll() {
        UserApi.getUserAll(new BaseCallback<BaseResponse<UserEnetity>>() {
            @Override
            public void onSucc(BaseResponse<UserEnetity> response) {
                mUsers = response.data;
                mIvMeMessage.setSelected(mUsers.getMsgCount() > 0);
            }
        }, this);
    }


    /**
     * Clearing the flag here means a direct call from initView or a payment event also cancels any
     * pending flagged reload.
     */
    private void getUserInfo() {
        checkUserInfo=false;
        UserApi.getUserInfo(new BaseCallback<BaseResponse<UserTime>>() {
            @Override
            public void onSucc(BaseResponse<UserTime> response) {
                mUser = response.data;
                if (mTvMeTime != null)
                    mTvMeTime.setText(mUser.getLastTime() + mUser.getLastTimeType());
                if (mTvMaturityTime != null)
                    mTvMaturityTime.setText(mUser.getExpireTime());
                int vipIcon;
                // VIP type 3 maps to the "four" icon, types 1 and 2 map to the "three" icon, and
                // every other value, including 0, falls back to the "one" icon.
                if (mUser.getVipType() == 3) {
                    vipIcon = R.mipmap.me_vip_four;
                } else if (mUser.getVipType() == 2 || mUser.getVipType() == 1) {
                    vipIcon = R.mipmap.me_vip_three;
                } else {
                    vipIcon = R.mipmap.me_vip_one;
                }
                ImageLoader.loadImage(getActivity(), vipIcon, mIvMeVip);
            }
        }, this);
    }

    /**
     * The banner container is made visible only when the response carries an ad; otherwise it
     * keeps whatever visibility the layout gave it.
     */
    private void getUserAd() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "user");
        UserApi.getUserAD(map, new BaseCallback<BaseResponse<AdEntity>>() {
            @Override
            public void onSucc(BaseResponse<AdEntity> response) {
                mAdEntity = response.data;
                if (ObjectUtils.isNotEmpty(mAdEntity)) {
                    mRlMeAd.setVisibility(View.VISIBLE);
                    ImageLoader.displayByUrl(getActivity(), mAdEntity.getImgUrl(), mIvMeAd);
                }

            }
        }, this);
    }

    /**
     * One handler serves every clickable row on the page. Most rows open a sub-page via UIHelper
     * with a JumpType; the rest show a dialog, share, check for updates, hide the banner, or post
     * an event.
     */
    @OnClick({R.id.iv_ad_close, R.id.rl_me_message, R.id.rl_me_discount, R.id.rl_me_use_book, R.id.rl_me_check_data, R.id.rl_me_share, R.id.rl_me_switch, R.id.rl_me_feedback, R.id.rl_me_dropped, R.id.rl_me_assign, R.id.rl_me_buy, R.id.rl_me_equipment, R.id.rl_me_use, R.id.iv_setting, R.id.rl_me_account, R.id.rl_me_about, R.id.rl_me_ad,R.id.tv_me_go_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_me_account:
                UIHelper.showMePage(getActivity(), JumpType.ACCOUNT);
                break;
            case R.id.rl_me_use_book:
                UIHelper.showWebPage(getActivity(), new WebEntity("", AccountModel.getInstance().getHelpUrl()), "");
                break;
            case R.id.rl_me_ad:
                if (ObjectUtils.isNotEmpty(mAdEntity)) {
                    // A banner click only navigates when the ad's place is 1 and it has a
                    // non-empty jump URL; any other combination is silently ignored.
                    if (mAdEntity.getPlace() == 1) {
                        if (ObjectUtils.isEmpty(mAdEntity.getJumpUrl())) {
                            return;
                        } else {
                            UIHelper.showAdListener(getActivity(), mAdEntity);
                        }
                    }
                }
                break;
            case R.id.iv_setting:
                UIHelper.showMePage(getActivity(), JumpType.SET);
                break;
            case R.id.rl_me_about:
                UIHelper.showMePage(getActivity(), JumpType.ABOUT);
                break;
            case R.id.rl_me_use:
                UIHelper.showMePage(getActivity(), JumpType.USERECORD);
                break;
            case R.id.rl_me_equipment:
                UIHelper.showMePage(getActivity(), JumpType.ONLINE);
                break;
            case R.id.rl_me_buy:
                UIHelper.showMePage(getActivity(), JumpType.BUYRECORD);
                break;
            case R.id.rl_me_assign:
                UIHelper.showMePage(getActivity(), JumpType.PACKAGESTATUS);
                break;
            case R.id.rl_me_dropped:
                UIHelper.showMePage(getActivity(), JumpType.DROPPED);
                break;
            case R.id.rl_me_feedback:
                UIHelper.showVerifiedDialog(getActivity(), "status");
                break;
            case R.id.rl_me_switch:
                UIHelper.showMePage(getActivity(), JumpType.SWITCH);
                break;
            case R.id.rl_me_share:
                PayHelper.WXShared(getActivity());
                break;
            case R.id.rl_me_check_data:
                checkUpdate();
                break;
            case R.id.rl_me_discount:
                UIHelper.showMePage(getActivity(), JumpType.DISCOUNT);
                break;
            // Hides the banner only for the current view; the next getUserAd success makes it
            // visible again.
            case R.id.iv_ad_close:
                mRlMeAd.setVisibility(View.GONE);
                break;
            case R.id.rl_me_message:
                UIHelper.showMePage(getActivity(), JumpType.MESSAGE);
                break;
            case R.id.tv_me_go_pay:
                // Posts MainEvent(1) to whatever component subscribes to it, rather than opening a
                // page from here.
                EventBus.getDefault().post(new MainEvent(1));
                break;
        }
    }


    /**
     * Sends the installed version code as a decimal string with type "open". On success it clears
     * the badge state and passes the response to the update dialog, along with whether the
     * response code equals "1".
     */
    private void checkUpdate() {
        startProgressDialog("检查中，请稍后。。。", true);
        Map<String, String> map = new HashMap<>();
        map.put("type", "open");
        map.put("version", AppUtils.getAppVersionCode(AppContext.getInstance().getPackageName()) + "");
        UserApi.checkUpdate(map, new BaseCallback<BaseResponse<UpdateEntity>>() {
            @Override
            public void onSucc(BaseResponse<UpdateEntity> response) {
                isShow = false;
                isFirst = false;
                mIvUpdate.setVisibility(View.GONE);
                UIHelper.showUpdateAppDialog(getActivity(), response.data, response.getCode().equals("1"));
                stopProgressDialog();
                // Both success and failure post VipEvent("1"). This fragment receives it too, so
                // the next resume or show reloads user info.
                EventBus.getDefault().post(new VipEvent("1"));
            }

            @Override
            public void onFail(ApiException e) {
                // The progress dialog started above must be stopped on both outcomes; otherwise a
                // failed check would leave it on screen.
                super.onFail(e);
                stopProgressDialog();
                EventBus.getDefault().post(new VipEvent("1"));
            }
        }, this);
    }

    /**
     * Uses the platform's "status_bar_height" dimension as the title bar's top margin so the title
     * sits below the status bar. If the resource is not found, the margin is set to -1.
     */
    private void getBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int height = -1;
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlMeTitle.getLayoutParams();
        params.setMargins(0, height, 0, 0);
        mRlMeTitle.setLayoutParams(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySuccEvent event) {
        getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(QiutEvent event) {
        // Only "update" events are handled, and only until a manual update check has succeeded
        // (isFirst).
        if (TextUtils.equals(event.getType(), "update")) {
            if (isFirst)
                setUp();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VipEvent event) {
        // Only records that a reload is wanted; the actual getUserInfo call waits for upInfo on
        // the next resume or visibility change.
        checkUserInfo=true;
    }
}
