/*
 * Lets the user pick a membership package and a payment method, shows the quoted price, and starts
 * payment. Setup in initView fetches the payment config (checkPay) and the package list; the list
 * response triggers the ad request, whose placements are merged into the packages before the first
 * pinned package is pulled out into a separate header row. Choosing a package, applying a coupon
 * or finishing a payment all call getGateway for a price quote, and the quote's display goes
 * through setCheck. The pay button sends a second gateway request for an order id, then pays
 * through PayHelper or a web page. Shared state (mPackage, mOrder, mCoupon, mPayType, orderId)
 * ties these asynchronous callbacks and the EventBus handlers together.
 */
package com.talreria.proxy.module.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.api.remote.PayApi;
import com.talreria.proxy.api.remote.UserApi;
import com.talreria.proxy.base.BaseAppFragment;
import com.talreria.proxy.common.ConfigContant;
import com.talreria.proxy.common.JumpType;
import com.talreria.proxy.event.CouponEvent;
import com.talreria.proxy.event.PayEvent;
import com.talreria.proxy.event.PaySuccEvent;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.model.entity.ActiveChlidEntity;
import com.talreria.proxy.model.entity.AdEntity;
import com.talreria.proxy.model.entity.OrderEntity;
import com.talreria.proxy.model.entity.PackageAdEntity;
import com.talreria.proxy.model.entity.PackageEntity;
import com.talreria.proxy.model.entity.PayTypeEntity;
import com.talreria.proxy.model.entity.WebEntity;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.module.home.adapter.PackageAdapter;
import com.talreria.proxy.module.home.adapter.RecommendAdapter;
import com.talreria.proxy.presenters.PayHelper;
import com.talreria.proxy.presenters.view.PayView;
import com.talreria.proxy.util.LogUtil;
import com.talreria.proxy.util.core.ImageLoader;
import com.talreria.proxy.util.core.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PackageFragment extends BaseAppFragment implements PayView {
    @BindView(R.id.iv_package_ad)
    ImageView mIvPackageAd;
    @BindView(R.id.tv_top_name)
    TextView mTvTopName;
    @BindView(R.id.tv_top_oneday)
    TextView mTvTopOneday;
    @BindView(R.id.gtv_item_pay_money)
    TextView mTvItemPayMoney;
    @BindView(R.id.iv_top_select)
    ImageView mIvTopSelect;
    @BindView(R.id.ll_item_view)
    RelativeLayout mLlItemView;
    @BindView(R.id.rv_package_list)
    RecyclerView mRvPackageList;
    @BindView(R.id.tv_pay_discount)
    TextView mTvPayDiscount;
    @BindView(R.id.ll_pay_alipay)
    LinearLayout mLlPayAlipay;
    @BindView(R.id.cb_pay_alipay)
    CheckBox mCbPayAlipay;
    @BindView(R.id.ll_pay_wechat)
    LinearLayout mLlPayWechat;
    @BindView(R.id.cb_pay_wechat)
    CheckBox mCbPayWechat;

    @BindView(R.id.iv_vvview)
    ImageView mIvVvview;

    @BindView(R.id.ll_recommend)
    LinearLayout mLlRecommend;
    @BindView(R.id.rv_ad_list)
    RecyclerView mRvRecommendList;

    @BindView(R.id.tv_member_privilege)
    TextView mTvMemberPrivilege;
    @BindView(R.id.ll_member)
    LinearLayout mLlMember;
    @BindView(R.id.ll_super)
    LinearLayout mLlSuper;
    @BindView(R.id.ll_only)
    LinearLayout mLlOnly;
    @BindView(R.id.tv_pay_number)
    TextView mTvPayNumber;

    private PackageAdapter mPackageAdapter;
    private RecommendAdapter recommendAdapter;
    /**
     * Replaced wholesale by each package response; setPackageAd indexes into it by ad place, so it
     * must already hold the new list by then.
     */
    private List<PackageEntity> mPackageList = new ArrayList<>();
    /**
     * Cleared and refilled in place by getAdList, so the recommend adapter and its click handler
     * read the same list object.
     */
    private List<AdEntity> adEntities = new ArrayList<>();
    private PackageEntity mPackage;//当前选中的套餐
    private PackageAdEntity mPackageAdEntity;//套餐广告
    private OrderEntity mOrder;//订单详情信息
    private PackageEntity mTopEntity;//置顶的套餐
    private PayHelper mPayHelper;
    /**
     * Package category taken from the "type" argument; sent with the package request, matched
     * against CouponEvent types, and value "3" switches the privilege rows.
     */
    private String mType;
    /**
     * Coupon number sent with each quote; emptied whenever a quote rejects it, a quote fails, or a
     * payment ends.
     */
    private String mCoupon;
    /**
     * Package id to preselect, set by an ActiveChlidEntity event before the list is reloaded.
     */
    private String mPackageId;

    private int mPayType = 1;//1、3:支付宝 2:微信APP 4:微信H5
    private PayTypeEntity typeEntity;//支付配置信息
    private String  aliType = "1";//支付宝支付方式
    private String  wxType = "1";//微信支付方式

    /**
     * Dispatches every bound click; each branch either changes the selection and requests a new
     * quote, or updates the display only.
     */
    @OnClick({R.id.tv_member_privilege,R.id.rl_pay_discount,R.id.ll_pay_wechat,R.id.ll_pay_alipay,R.id.ll_item_view,R.id.tv_pay_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_button:
                // Reads the price that setCheck wrote, such as "¥ 30"; dropping one character here
                // and one more in getOrderId leaves "30" as the money value.
                String number =  mTvPayNumber.getText().toString();
                getOrderId(mCoupon, number.substring(1, number.length()));
                break;
            case R.id.ll_item_view:
                // Picking the pinned row clears every list selection, so exactly one package, the
                // pinned one, is marked.
                for (int i = 0; i < mPackageList.size(); i++) {
                    mPackageList.get(i).setSelect(false);
                }
                setTopSelect(true);
                mPackage = mTopEntity;
                mPackageAdapter.notifyDataSetChanged();
                getGateway(mCoupon);
                break;
            case R.id.ll_pay_alipay:
                setALiPay();
                setCheck(mPayType);
                break;
            case R.id.ll_pay_wechat:
                setWXPay();
                setCheck(mPayType);
                break;
            // Opens the discount page for the current category; a chosen coupon returns through
            // CouponEvent.
            case R.id.rl_pay_discount:
                UIHelper.showMePage(getActivity(), JumpType.DISCOUNTPACKAGE, mType);
                break;
            // Toggles the privilege panel and swaps the arrow icon to match; the super/only rows
            // are chosen from mType the same way initView does.
            case R.id.tv_member_privilege:
                if (mLlMember.getVisibility() == View.GONE) {
                    mLlMember.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_package_down);
                    mTvMemberPrivilege.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    mLlMember.setVisibility(View.GONE);
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_package_right);
                    mTvMemberPrivilege.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }

                if ("3".equals(mType)) {
                    mLlSuper.setVisibility(View.GONE);
                    mLlOnly.setVisibility(View.VISIBLE);
                }else{
                    mLlSuper.setVisibility(View.VISIBLE);
                    mLlOnly.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 切换支付方式
     *
     * @param status
     */
    private void setCheck(int status) {
        // Stores the chosen type before updating the boxes; a null check on each box covers calls
        // that arrive when no view is bound.
        mPayType = status;
        if (mCbPayWechat != null)
            mCbPayWechat.setChecked(status == 2 || status == 4);
        if (mCbPayAlipay != null)
            mCbPayAlipay.setChecked(status == 1 || status == 3);

        // With a quote, the coupon number is taken from it. The shown total needs sumPrice to
        // parse as a whole number, since Integer.parseInt throws otherwise.
        if(ObjectUtils.isNotEmpty(mOrder)){
            mCoupon  = mOrder.getCouponInfo().getCoupon_num();
            int number = Integer.parseInt(mOrder.getSumPrice());
            // A positive recPrice is added to the coupon price for the discount text: recPrice 5
            // with coupon price 3 shows "￥8".
            if (mOrder.getRecPrice() > 0){
                if(mTvPayDiscount!=null)mTvPayDiscount.setText("￥"+(mOrder.getRecPrice()+mOrder.getCouponInfo().getPrice()));
                if(mTvPayNumber!=null)mTvPayNumber.setText("¥ " + number);
            }else{
                //判断是否有优惠券抵扣
                if (mOrder.getCouponInfo().getCode().equals("1")){
                    if(mTvPayDiscount!=null)mTvPayDiscount.setText("￥"+mOrder.getCouponInfo().getPrice()+"");
                    if(mTvPayNumber!=null)mTvPayNumber.setText("¥ " + number);
                }else{
                    if(mTvPayDiscount!=null)mTvPayDiscount.setText("");
                    if(mTvPayNumber!=null)mTvPayNumber.setText("¥ " + number);
                }
            }
        }else{
            // With no quote the package's own showPrice is shown, so mPackage must be set by this
            // point.
            if(mTvPayNumber!=null)mTvPayNumber.setText("¥ " + mPackage.getShowPrice());
            if(mTvPayDiscount!=null)mTvPayDiscount.setText("");
        }
    }

    /**
     * 判断微信支付，不可用时改用支付宝
     */
    private void setWXPay() {
        // Maps the WeChat flag: "1" selects the app payment (2), "2" the H5 page (4); any other
        // value hides the WeChat row and switches to Alipay.
        if (TextUtils.equals(wxType, "1")) {
            mPayType = 2;
        } else if (TextUtils.equals(wxType, "2")) {
            mPayType = 4;
        } else  {
            setALiPay();
            mLlPayWechat.setVisibility(View.GONE);
            if (mCbPayAlipay != null)
                mCbPayAlipay.setChecked(true);
            if (mCbPayWechat != null)
                mCbPayWechat.setChecked(false);
        }
    }

    /**
     * 判断支付宝支付，不可用时改用微信
     */
    private void setALiPay() {
        // Both open Alipay flags map to type 1.
        if (TextUtils.equals(aliType, "1")) {
            mPayType = 1;
        } else if (TextUtils.equals(aliType, "2")) {
            mPayType = 1;
        } else {
            // Falls back to Wechat only when Wechat is offered, so two closed flags end here.
            if (TextUtils.equals(wxType, "1") || TextUtils.equals(wxType, "2")) {
                setWXPay();
            }
            mLlPayAlipay.setVisibility(View.GONE);
            if (mCbPayAlipay != null)
                mCbPayAlipay.setChecked(false);
            if (mCbPayWechat != null)
                mCbPayWechat.setChecked(true);
        }
    }

    /**
     * 得到支付配置信息
     */
    private void checkPay() {
        // Only a response with code "1" and a non-empty body updates the flags; otherwise both
        // keep their default "1".
        PayApi.getPayType(new BaseCallback<BaseResponse<PayTypeEntity>>() {
            @Override
            public void onSucc(BaseResponse<PayTypeEntity> response) {
                if (TextUtils.equals(response.getCode(), "1")) {
                    typeEntity = response.data;
                    if (ObjectUtils.isNotEmpty(typeEntity)) {
                        aliType = typeEntity.getAlipay_btn();
                        wxType = typeEntity.getWx_btn();
                        // WeChat is resolved before Alipay, so when both are open Alipay wins: wx
                        // "2" sets 4, then ali "1" sets mPayType back to 1.
                        setWXPay();
                        setALiPay();
                    }
                }
            }
        }, this);
    }


    /**
     * Stores the category under "type", the key onCreate reads back.
     */
    public static PackageFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        PackageFragment fragment = new PackageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_package;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the event handlers receive events for
        // the whole fragment lifetime, including when its view is gone.
        EventBus.getDefault().register(this);
        if (ObjectUtils.isNotEmpty(getArguments())) {
            mType = getArguments().getString("type");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Created before any request is sent, because the order callback hands payments to it.
        mPayHelper = new PayHelper(getActivity(), this);

        checkPay();
        mPackageAdapter = new PackageAdapter(mPackageList);
        // Both grids use two columns; the item listener keeps exactly one list entry selected and
        // clears the pinned row's mark.
        mRvPackageList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRvPackageList.setAdapter(mPackageAdapter);
        mRvPackageList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                for (int i = 0; i < mPackageList.size(); i++) {
                    if (i == position) {
                        mPackageList.get(position).setSelect(true);
                    } else {
                        mPackageList.get(i).setSelect(false);
                    }
                }
                setTopSelect(false);
                // The tapped package becomes the one quoted and paid for, then a new quote is
                // requested with the current coupon.
                mPackage = mPackageList.get(position);
                mPackageAdapter.notifyDataSetChanged();
                getGateway(mCoupon);
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        getPackageList();

        recommendAdapter = new RecommendAdapter(adEntities);
        mRvRecommendList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRvRecommendList.setAdapter(recommendAdapter);
        mRvRecommendList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // The tapped recommendation is looked up by position in adEntities, the list the
                // adapter shows.
                UIHelper.showAdListener(getActivity(),adEntities.get(position));
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Category "3" shows the only row instead of the super row.
        if ("3".equals(mType)) {
                mLlSuper.setVisibility(View.GONE);
                mLlOnly.setVisibility(View.VISIBLE);
            }else{
                mLlSuper.setVisibility(View.VISIBLE);
                mLlOnly.setVisibility(View.GONE);
            }
    }

    /**
     * 查询套餐列表
     */
    private void getPackageList() {
        // Sends the category so the server returns that category's packages.
        Map<String, String> param = new HashMap<>();
        param.put("type", mType);
        PayApi.getPackage(param, new BaseCallback<BaseResponse<List<PackageEntity>>>() {
            @Override
            public void onSucc(BaseResponse<List<PackageEntity>> response) {
                // The ad request goes out on every list response; setPackageAd runs only if the
                // list is non-empty when the ad response arrives.
                getAdList();
                mPackageList = response.data;

                if (mPackageList == null)
                    return;
                // An id from ActiveChlidEntity wins; it is compared as a string, and each matching
                // entry is marked and becomes mPackage.
                if (ObjectUtils.isNotEmpty(mPackageId)) {
                    LogUtil.e(String.format(getString(R.string.package_id), mPackageId));
                    for (int i = 0; i < mPackageList.size(); i++) {
                        if (mPackageId.equals("" + mPackageList.get(i).getId())) {
                            mPackageList.get(i).setSelect(true);
                            mPackage = mPackageList.get(i);
                        }
                    }
                } else if (mPackageList.size() > 2) {
                    mPackageList.get(1).setSelect(true);
                    mPackage = mPackageList.get(1);// 默认为第二项
                }
                mPackageAdapter.setNewData(mPackageList);
                // Prices are fetched only when a package is chosen. getGateway reads mPackage's
                // id.
                if (mPackage != null) {
                    getGateway(mCoupon);
                }
            }
        }, this);
    }

    /**
     * 取出第一个置顶的项，并从列表中去除
     */
    private void setTopContent() {
        // -1 is a sentinel meaning "no top package found yet". Only the first entry with top
        // "true" is kept; every later entry is reset to "false", so at most one package is pulled
        // out as the top item.
        int topIndex = -1;
        // Runs after setPackageAd, so ad places count positions with the pinned entry still in the
        // list; its removal then shifts the later entries down by one.
        for (int i = 0; i < mPackageList.size(); i++) {
            if (mPackageList.get(i).getTop().equals("true") && topIndex == -1) {
                topIndex = i;
            } else {
                mPackageList.get(i).setTop("false");
            }
        }
        // With no pinned entry the header row keeps its previous state and the whole list stays in
        // the grid.
        if (topIndex != -1) {
            mTopEntity = mPackageList.get(topIndex);
            mPackageList.remove(topIndex);
            setPackageTop();
        }
        mPackageAdapter.setNewData(mPackageList);
    }

    /**
     * 设置最顶端的套餐
     */
    private void setPackageTop() {
        // Fills the header row from the pinned package, showing its ad image only when
        // setPackageAd flagged it, and copies its selection mark.
        if (mTopEntity == null) return;
        if (mLlItemView != null)
            mLlItemView.setVisibility(View.VISIBLE);

        mTvTopName.setText(mTopEntity.getName());
        mTvTopOneday.setText(mTopEntity.getSinglePrice());
        mTvItemPayMoney.setText(mTopEntity.getPrice());
        if (mTopEntity.isAdShow()) {
            mIvPackageAd.setVisibility(View.VISIBLE);
            ImageLoader.displayByUrl(getContext(), mTopEntity.getAdUrl(), mIvPackageAd);
        } else {
            mIvPackageAd.setVisibility(View.GONE);
        }
        setTopSelect(mTopEntity.isSelect());
    }


    /**
     * 设置置顶套餐是否为选中状态
     *
     * @param select
     */
    private void setTopSelect(boolean select) {
        // Only the check image shows selection for the pinned row; it has no setSelect call here.
        if (select) {
            mIvTopSelect.setVisibility(View.VISIBLE);
        } else {
            mIvTopSelect.setVisibility(View.GONE);
        }
    }

    /**
     * 查询订单价格信息
     */
    private void getGateway(String coupon) {
        // req_type "1" asks for a price quote for one unit of the chosen package; getOrderId sends
        // the same fields with "2" to create the order.
        Map<String, String> param = new HashMap<>();
        param.put("req_type","1");
        param.put("balance_flag","false");
        param.put("coupon",coupon);
        param.put("pak_id",mPackage.getId()+"");
        param.put("exec_type","add_time");
        param.put("num","1");
        param.put("terminal_type","Android");
        param.put("add_terminal","0");
        param.put("username", UserModel.getInstance().getUsername());
        PayApi.getGateway(param, new BaseCallback<BaseResponse<OrderEntity>>() {
            @Override
            public void onSucc(BaseResponse<OrderEntity> response) {
                mOrder = response.data;
                // Coupon code "0" on a request that carried a coupon means it was rejected: the
                // coupon is dropped and the server message shown.
                if (mOrder.getCouponInfo().getCode().equals("0") && ObjectUtils.isNotEmpty(coupon)){
                    mCoupon = "";
                    if(mTvPayDiscount!=null)mTvPayDiscount.setText("");
                    ToastUtil.showToasts(response.getMsg());
                }

                   //判断是否有自动优惠
                if (mOrder.getAutoCouponPrice() > 0)
                    ToastUtil.showToasts(mOrder.getAutoLayerText());
                // Redraws price and boxes from the new quote with the current payment type.
                setCheck(mPayType);
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                if(mTvPayDiscount!=null)mTvPayDiscount.setText("");
                mCoupon =  "";
                // Clearing the quote makes setCheck fall back to the package's own price.
                mOrder = null;
                setCheck(mPayType);
                ToastUtil.showToasts(e.getErrMsg());
            }
        }, this);
    }

    /**
     * 得到广告信息
     */
    private void getAdList() {
        Map<String, String> param = new HashMap<>();
        param.put("type", "pay");
        // Category "2" asks for "senior" ads; every other category asks for "super".
        param.put("pak_type", TextUtils.equals(mType, "2") ? "senior" : "super");
        UserApi.getPackageAD(param, new BaseCallback<BaseResponse<PackageAdEntity>>() {
            @Override
            public void onSucc(BaseResponse<PackageAdEntity> response) {
                mPackageAdEntity = response.data;
                if (ObjectUtils.isNotEmpty(mPackageAdEntity)) {
                    ObjectUtils.isNotEmpty(mPackageAdEntity.getTop());

                    if (ObjectUtils.isNotEmpty(mPackageList))
                        setPackageAd();

                    adEntities.clear();
                    for (int i = 0; i < mPackageAdEntity.getPackageX().size(); i++) {
                        int place = mPackageAdEntity.getPackageX().get(i).getPlace();
                        // Places strictly between 100 and 200 go to the recommend grid: 150 is
                        // taken, 100 and 200 are not.
                        if (100 < place && place < 200) {
                            adEntities.add(mPackageAdEntity.getPackageX().get(i));
                        }
                    }
                    // The recommend section hides when no place falls in that range.
                    if (ObjectUtils.isEmpty(adEntities))
                        mLlRecommend.setVisibility(View.GONE);
                    else
                        mLlRecommend.setVisibility(View.VISIBLE);

                    recommendAdapter.setNewData(adEntities);
                }
            }
        }, this);
    }

    /**
     * 设置广告信息
     */
    private void setPackageAd() {
        // Places 1 to 100 mark a package badge, place n setting list index n - 1, so place 3 marks
        // the third package.
        List<AdEntity> packageXes = mPackageAdEntity.getPackageX();
        List<AdEntity> packagePendants = mPackageAdEntity.getPackageNewPendant();
        AdEntity entity;
        synchronized (this) {
            if (ObjectUtils.isNotEmpty(packageXes)) {
                for (int i = 0; i < packageXes.size(); i++) {
                    entity = packageXes.get(i);
                    // Places above 100 are the recommend grid's, which getAdList takes.
                    if (entity.getPlace() > 100) continue;
                    mPackageList.get(entity.getPlace() - 1).setAdShow(true);
                    mPackageList.get(entity.getPlace() - 1).setAdUrl(entity.getImgUrl());
                }
            }
            if (ObjectUtils.isNotEmpty(packagePendants)) {
                // For each package position, the first pendant whose place equals position + 1
                // supplies its corner image; later matches are ignored.
                for (int i = 0; i < mPackageList.size(); i++) {
                    for (int j = 0; j < packagePendants.size(); j++) {
                        entity = packagePendants.get(j);
                        if (entity.getPlace() == i + 1) {
                            mPackageList.get(i).setAdCUrl(entity.getImgUrl());
                            break;
                        }
                    }
                }
            }
        }
        // Pulling out the pinned package is done last so it carries the ad fields just set.
        setTopContent();
    }



    /**
     * Order id from the last order request; both success paths broadcast it in PaySuccEvent.
     */
    private String orderId;
    /**
     * 根据支付方式得到OrderId
     *
     * @param coupon
     * @param money
     */
    private void getOrderId(String coupon, String money) {
        Map<String, String> param = new HashMap<>();
        param.put("req_type","2");
        param.put("balance_flag","false");
        // Drops the leading space left by the click handler, leaving just the amount digits.
        param.put("money",money.substring(1,money.length()));
        param.put("coupon",coupon);
        param.put("pak_id",mPackage.getId()+"");
        param.put("exec_type","add_time");
        param.put("num","1");
        param.put("terminal_type","Android");
        param.put("add_terminal","0");
        param.put("username",UserModel.getInstance().getUsername());
        PayApi.getGateway(param, new BaseCallback<BaseResponse<OrderEntity>>() {
            @Override
            public void onSucc(BaseResponse<OrderEntity> response) {
                if (ObjectUtils.isNotEmpty(response.data)) {
                    orderId = response.data.getOrder();
                    // Types 1 and 2 pay through PayHelper with the type as a string; any other
                    // type opens a web page carrying the order id.
                    if (mPayType == 1 || mPayType == 2) {
                        mPayHelper.setOrder(orderId, mPayType + "");
                    } else {
                        String url = typeEntity.getWx_url();
                        // A configured URL longer than 10 characters is cut from the end until it
                        // ends with "wxpay", for at most its length in steps: ".../wxpay?a=1"
                        // becomes ".../wxpay". Shorter values use the default API path.
                        if (url.length() > 10) {
                            for (int i = 0; i < url.length(); i++) {
                                if (!url.endsWith("wxpay")) {
                                    url = url.substring(0, url.length() - 1);
                                } else {
                                    break;
                                }
                            }
                        } else {
                            url = ConfigContant.BASE_API() + "ip/app/wxpay";
                        }
                        UIHelper.showWebPage(getActivity(), new WebEntity("", url + "?order_id=" + orderId), "pay");
                    }
                }
            }
        }, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActiveChlidEntity entity) {
        // Reloading the list lets getPackageList preselect the package with this id.
        mPackageId = entity.getPackageId();
        getPackageList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent entity) {
        // Succ "0" is treated as a completed payment: success is broadcast with the current order
        // id. The page lives in MainActivity, which stays open to show the new time.
        if (entity.getSucc().equals("0")){
            EventBus.getDefault().post(new PaySuccEvent("1",orderId));
        }else{
            mCoupon  = "";
            // Other results drop the coupon and show the quote's sum plus its coupon price again.
            mTvPayDiscount.setText("");
            // With no quote (its request failed) the shown price is the package's own.
            if (mOrder != null) {
                mTvPayNumber.setText("¥ " + (Integer.parseInt(mOrder.getSumPrice())+mOrder.getCouponInfo().getPrice()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CouponEvent event) {
        // Coupons for another category are ignored; a matching one is applied by requesting a new
        // quote.
        if (TextUtils.equals(event.getType(), mType)) {
            mCoupon = event.getCoupon();
            mTvPayDiscount.setText("");
            getGateway(mCoupon);
        }
    }


    @Override
    public void paySucc() {
        // Also clears the coupon and requotes, so the shown price matches a fresh order.
        EventBus.getDefault().post(new PaySuccEvent("1",orderId));
        mCoupon = "";
        getGateway(mCoupon);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void payFial() {
        // A failed payment drops the coupon and requotes without it.
        mCoupon = "";
        mTvPayDiscount.setText("");
        getGateway(mCoupon);
    }

}
