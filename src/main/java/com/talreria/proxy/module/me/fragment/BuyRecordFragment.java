/*
 * Shows the user's purchase records in a list and lets an unpaid record be paid again. On setup it
 * requests the available pay types and the records in parallel, and the adapter receives whichever
 * result arrives. Payment starts from a BuyRecordEntity posted on the EventBus: pay types 1 and 2
 * go through PayHelper, and any other type opens a web payment page. Pay results from PayEvent or
 * from PayView reload the list. A VipEvent carrying "payme" sets a flag so the pay dialog appears
 * on the next onResume. The bus subscription lasts from onCreate to onDestroy.
 */
package com.talreria.proxy.module.me.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.api.remote.PayApi;
import com.talreria.proxy.api.remote.UserApi;
import com.talreria.proxy.base.BaseTitleFragment;
import com.talreria.proxy.event.MainEvent;
import com.talreria.proxy.event.PayEvent;
import com.talreria.proxy.model.entity.BuyRecordEntity;
import com.talreria.proxy.model.entity.PayTypeEntity;
import com.talreria.proxy.model.entity.VipEvent;
import com.talreria.proxy.model.entity.WebEntity;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.module.me.adapter.BuyRecordAdapter;
import com.talreria.proxy.presenters.PayHelper;
import com.talreria.proxy.presenters.view.PayView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyRecordFragment extends BaseTitleFragment implements PayView {
    @BindView(R.id.rv_buy_list)
    RecyclerView mRvBuyList;
    @BindView(R.id.ll_buy_null)
    LinearLayout mLlBuyNull;
    private List<BuyRecordEntity> mBuyRecordList = new ArrayList<>();
    private BuyRecordAdapter mBuyRecordAdapter;
    private PayHelper mPayHelper;
    private PayTypeEntity typeEntity;
    /**
     * Set by a "payme" VipEvent and read in onResume, so the pay dialog opens only once the
     * fragment is visible again.
     */
    private boolean isShow = false;

    public static BuyRecordFragment newInstance() {
        Bundle args = new Bundle();
        BuyRecordFragment fragment = new BuyRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration sits in onCreate and removal in onDestroy, so events are still received
        // while the fragment is stopped, for example while a payment page covers it.
        EventBus.getDefault().register(this);//订阅
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//取消订阅
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the dialog opens, so one "payme" event gives one dialog and
        // later resumes show nothing.
        if (isShow){
            isShow = false;
            UIHelper.showPayDialog(getActivity());
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setCommonTitle(R.string.history_buy);
        mPayHelper = new PayHelper(getActivity(), this);
        mBuyRecordAdapter = new BuyRecordAdapter(getActivity(), mBuyRecordList);
        mRvBuyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvBuyList.setAdapter(mBuyRecordAdapter);
        // The two requests are independent; the adapter gets the pay type in checkPay whenever it
        // arrives, which may come after the records are shown.
        checkPay();
        getBuyRecord();
    }

    private void checkPay(){
        PayApi.getPayType(new BaseCallback<BaseResponse<PayTypeEntity>>() {
            @Override
            public void onSucc(BaseResponse<PayTypeEntity> data) {
                // Only response code "1" stores the pay type; on any other code typeEntity stays
                // null, and the web-payment branch then falls back to its fixed address.
                if (TextUtils.equals(data.getCode(), "1")) {
                    typeEntity = data.data;
                    mBuyRecordAdapter.setPayType(typeEntity);
                }
            }
        }, this);
    }


    private void getBuyRecord() {
        UserApi.getBuyRecord(new BaseCallback<BaseResponse<List<BuyRecordEntity>>>() {
            @Override
            public void onSucc(BaseResponse<List<BuyRecordEntity>> data) {
                // The field is replaced by the response list, so the list passed to the adapter's
                // constructor is no longer this field after the first load.
                mBuyRecordList = data.data;
                // A null list leaves both the empty-state view and the adapter as they were.
                if (mBuyRecordList != null) {
                    if (!mBuyRecordList.isEmpty() && !ObjectUtils.isEmpty(mBuyRecordList)) {
                        mLlBuyNull.setVisibility(View.GONE);
                    } else {
                        mLlBuyNull.setVisibility(View.VISIBLE);
                    }
                    mBuyRecordAdapter.setNewData(mBuyRecordList);
                }
            }

            @Override
            public void onFail(ApiException fail) {
                // On failure the empty-state view is shown, but the adapter keeps whatever records
                // it already held.
                mLlBuyNull.setVisibility(View.VISIBLE);
            }
        }, this);
    }

    @OnClick(R.id.tv_buy_null)
    public void onViewClicked() {
        // MainEvent(1) is posted before the host activity finishes, so a subscriber receives it
        // while this screen is closing.
        EventBus.getDefault().post(new MainEvent(1));
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(PayEvent event){
        // Only a PayEvent whose succ value is "0" reloads the records; any other value is ignored.
        if (event.getSucc().equals("0")){
            getBuyRecord();
        }
    }

    @Override
    public void paySucc() {
        getBuyRecord();
    }

    @Override
    public void payFial() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BuyRecordEntity entity) {
        // The pay type is passed to PayHelper as a string, for example 2 becomes "2".
        if (entity.getPay_type() == 1||entity.getPay_type() == 2){
            mPayHelper.setOrder(entity.getOrderId(), entity.getPay_type()+"");
        }else {
            // pay type may not have been loaded yet
            String webPay = typeEntity != null ? typeEntity.getWx_url() : null;
            // The wx_url value is used only when it is longer than 10 characters. The loop strips
            // one trailing character per pass until the string ends with "wxpay", and it runs at
            // most once per original character. For example, ".../app/wxpay?a=1" loses "?a=1" in
            // four passes.
            if (webPay != null && webPay.length()>10) {
                // trim trailing characters until the url ends with "wxpay"
                for (int i = 0, n = webPay.length(); i < n; i++) {
                    if (webPay.endsWith("wxpay")) {
                        break;
                    } else {
                        webPay = webPay.substring(0, webPay.length() - 1);
                    }
                }
            }else {
                // Used when the pay type was not loaded or its wx_url is null or 10 characters or
                // shorter.
                webPay ="http://api.pay-service.example/ip/app/wxpay";
            }
            // The order id is added as the only query parameter, so the base address must not
            // already carry a query string.
            String url = webPay+"?order_id="+ entity.getOrderId();
            UIHelper.showWebPage(getActivity(), new WebEntity("", url, true), "pay");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_record;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VipEvent event) {
        // The "payme" and "finish" checks are separate ifs, but one value cannot equal both
        // strings, so at most one of them acts.
        if (TextUtils.equals(event.getNum(), "payme")) {
            isShow = true;
        }
        if (TextUtils.equals(event.getNum(), "finish")) {
            getActivity().finish();
        }
    }
}
