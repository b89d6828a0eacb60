/*
 * Lets the user pick a coupon, either from a list fetched from the server or by typing a code, and
 * reports the choice by posting a CouponEvent on the default EventBus before popping itself. The
 * list starts empty, getCouponList fills it when the response arrives, and DiscountAdapter draws
 * it. Tapping a usable row makes it the only selected entry. The type given to newInstance is
 * stored and echoed back in every CouponEvent, so a subscriber can tell which caller asked.
 */
package com.talreria.proxy.module.pay.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.remote.PayApi;
import com.talreria.proxy.base.BaseTitleFragment;
import com.talreria.proxy.event.CouponEvent;
import com.talreria.proxy.model.entity.DiscountEntity;
import com.talreria.proxy.module.pay.adapter.DiscountAdapter;
import com.talreria.proxy.util.core.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiscountFragment extends BaseTitleFragment {
    
    
    @BindView(R.id.et_discount_content)
    EditText mEtDiscountContent;
    @BindView(R.id.rv_discount_list)
    RecyclerView mRvDiscountList;
    
    private DiscountAdapter mDiscountAdapter;
    /**
     * Starts empty so the adapter has a list before the response. getCouponList later swaps in the
     * response list, and the click handler indexes this field, so both keep pointing at the same
     * list.
     */
    private List<DiscountEntity> mDiscountList = new ArrayList<>();
    /**
     * Last tapped entry, including one with status -2 that is then rejected.
     */
    private DiscountEntity mDiscount;
    private String type;
    
    public static DiscountFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        DiscountFragment fragment = new DiscountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discount;
    }
    
    @Override
    protected void initView(View view) {
        super.initView(view);
        setCommonTitle("优惠劵");
        
        // Only read to tag the CouponEvents this screen posts.
        type = getArguments().getString("type");
        mDiscountAdapter = new DiscountAdapter(mDiscountList);
        mRvDiscountList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvDiscountList.setAdapter(mDiscountAdapter);
        mRvDiscountList.addOnItemTouchListener(new OnItemClickListener() {
            // Before the coupon list response arrives the list is empty, so there are no rows to
            // tap.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                mDiscount = mDiscountList.get(position);
                // status -2 marks a coupon that can no longer be used
                if (mDiscount.getStatus() != -2) {
                    // Clears the flag on every other entry so at most one row shows as selected,
                    // then redraws all rows.
                    for (int i = 0; i < mDiscountList.size(); i++) {
                        if (i == position) {
                            mDiscountList.get(position).setSelect(true);
                        } else {
                            mDiscountList.get(i).setSelect(false);
                        }
                    }
                    mDiscountAdapter.notifyDataSetChanged();
                    // Posts the chosen coupon number tagged with type and then leaves the screen;
                    // nothing is returned to the caller in any other way.
                    EventBus.getDefault().post(new CouponEvent(mDiscount.getCouponNum(), type));
                    pop();
                } else {
                    ToastUtil.showToasts("该优惠券已失效");
                }
            }
            
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        getCouponList();
    }
    private void getCouponList() {
        PayApi.getCouponList(new BaseCallback<BaseResponse<List<DiscountEntity>>>() {
            @Override
            public void onSucc(BaseResponse<List<DiscountEntity>> data) {
                // Replaces the list reference rather than copying into it, so clicks index the
                // same list the adapter shows.
                mDiscountList = data.data;
                mDiscountAdapter.setNewData(mDiscountList);
            }
        }, this);
    }
    
    @OnClick({R.id.tv_discount_confirm})
    public void onViewClicked() {
        // The typed code is trimmed and posted as is, even when empty, in which case subscribers
        // receive an empty coupon.
        EventBus.getDefault().post(new CouponEvent(mEtDiscountContent.getText().toString().trim(), type));
        pop();
    }
}
