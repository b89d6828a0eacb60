/*
 * Shows the user's usage records in a vertical list, or a placeholder when there are none.
 * initView attaches an adapter over an empty list and then requests the records through UserApi.
 * On success the returned list replaces the field and is handed to the adapter, and on failure
 * only the placeholder is shown. The placeholder's button posts MainEvent(0) and finishes the host
 * activity.
 */
package com.talreria.proxy.module.me.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.api.remote.UserApi;
import com.talreria.proxy.base.BaseTitleFragment;
import com.talreria.proxy.event.MainEvent;
import com.talreria.proxy.model.entity.UseRecordEntity;
import com.talreria.proxy.module.me.adapter.UseRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UseRecordFragment extends BaseTitleFragment {
    @BindView(R.id.ll_use_null)
    LinearLayout mLlUseNull;
    @BindView(R.id.rv_use_list)
    RecyclerView mRvUseList;
    /**
     * Starts empty so the adapter has a list before any response arrives; a successful response
     * replaces it.
     */
    private List<UseRecordEntity> mUseRecordList = new ArrayList<>();
    private UseRecordAdapter mUseRecordAdapter;

    public static UseRecordFragment newInstance() {
        Bundle args = new Bundle();
        UseRecordFragment fragment = new UseRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_use_record;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setCommonTitle(R.string.used_record);
        mUseRecordAdapter = new UseRecordAdapter(mUseRecordList);
        mRvUseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvUseList.setAdapter(mUseRecordAdapter);
        // The request runs after the adapter is attached, because the success callback pushes data
        // into it.
        getUseRecord();
    }

    private void getUseRecord() {
        UserApi.getUseRecord(new BaseCallback<BaseResponse<List<UseRecordEntity>>>() {
            @Override
            public void onSucc(BaseResponse<List<UseRecordEntity>> data) {
                // The field now points at the response list, not the one the adapter was built
                // with, so setNewData below is needed to show it.
                mUseRecordList = data.data;
                // A null or empty response both show the placeholder; a null list is still passed
                // to setNewData.
                if (ObjectUtils.isEmpty(mUseRecordList) || mUseRecordList.isEmpty()){
                    mLlUseNull.setVisibility(View.VISIBLE);
                }else {
                    mLlUseNull.setVisibility(View.GONE);
                }
                mUseRecordAdapter.setNewData(mUseRecordList);
            }

            @Override
            public void onFail(ApiException e) {
                // On failure the adapter keeps whatever list it already had, and the placeholder
                // is shown over it.
                mLlUseNull.setVisibility(View.VISIBLE);
            }
        }, this);
    }

    @OnClick(R.id.tv_use_null)
    public void onViewClicked() {
        // Posts MainEvent(0) on the bus before finishing the activity.
        EventBus.getDefault().post(new MainEvent(0));
        getActivity().finish();
    }
}
