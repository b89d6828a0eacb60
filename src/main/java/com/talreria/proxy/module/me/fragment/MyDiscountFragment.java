/*
 * Lists the user's coupons: initView sets up a vertical RecyclerView with a MyDiscountAdapter over
 * an initially empty list, then asks PayApi for the coupons. On success the server list replaces
 * the field, is handed to the adapter and decides whether the empty-state layout shows; on failure
 * the empty-state layout shows.
 */
package com.talreria.proxy.module.me.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.api.remote.PayApi;
import com.talreria.proxy.base.BaseTitleFragment;
import com.talreria.proxy.model.entity.DiscountEntity;
import com.talreria.proxy.module.me.adapter.MyDiscountAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的优惠券
 */

public class MyDiscountFragment extends BaseTitleFragment {
    @BindView(R.id.rv_discount_list)
    RecyclerView mRvDiscountList;
    @BindView(R.id.ll_discount_null)
    LinearLayout mLlDiscountNull;

    /**
     * Empty at first so the adapter has a list before the request returns; onSucc replaces the
     * reference instead of adding to it.
     */
    private List<DiscountEntity> mDiscountList = new ArrayList<>();
    private MyDiscountAdapter mDiscountAdapter;

    public static MyDiscountFragment newInstance() {
        Bundle args = new Bundle();
        MyDiscountFragment fragment = new MyDiscountFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_discount;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setCommonTitle(R.string.my_coupon);

        // Built before getCouponList so the success callback always finds an adapter to update.
        mDiscountAdapter = new MyDiscountAdapter(getActivity(),mDiscountList);
        mRvDiscountList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvDiscountList.setAdapter(mDiscountAdapter);
        getCouponList();
    }

    private void getCouponList() {
        PayApi.getCouponList(new BaseCallback<BaseResponse<List<DiscountEntity>>>() {
            @Override
            public void onSucc(BaseResponse<List<DiscountEntity>> response) {
                mDiscountList = response.data;
                // The null-safe ObjectUtils check runs first, so a null data list shows the empty
                // view.
                if (ObjectUtils.isEmpty(mDiscountList) || mDiscountList.isEmpty()){
                    mLlDiscountNull.setVisibility(View.VISIBLE);
                }else {
                    mLlDiscountNull.setVisibility(View.GONE);
                }
                // Handed to the adapter even when null or empty so the rows match the latest
                // response.
                mDiscountAdapter.setNewData(mDiscountList);
            }

            @Override
            public void onFail(ApiException e) {
                // Shows the empty layout on failure without clearing rows the adapter already
                // holds.
                mLlDiscountNull.setVisibility(View.VISIBLE);
            }
        },this);
    }
}
