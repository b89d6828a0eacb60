/*
 * Shows the account's online terminals. initView sets up a vertical RecyclerView with an
 * OnlineAdapter, starts the request and shows the account name. The request sends the session id
 * and username, and its success callback fills in the total and used counts and the terminal list.
 * A response without data leaves the screen unchanged.
 */
package com.talreria.proxy.module.me.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.remote.UserApi;
import com.talreria.proxy.base.BaseTitleFragment;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.model.entity.OnlineEntity;
import com.talreria.proxy.module.me.adapter.OnlineAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description 在线终端
 */

public class OnlineFragment extends BaseTitleFragment {
    @BindView(R.id.rv_online_list)
    RecyclerView mRvOnlineList;
    @BindView(R.id.tv_zd_user)
    TextView mTvZdUser;
    @BindView(R.id.tv_zd_all)
    TextView mTvZdAll;
    @BindView(R.id.tv_zd_used)
    TextView mTvZdUsed;
    private OnlineAdapter mOnlineAdpater;
    private List<OnlineEntity.ListBean> mOnlineList = new ArrayList<>();

    public static OnlineFragment newInstance() {
        Bundle args = new Bundle();
        OnlineFragment fragment = new OnlineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setCommonTitle(R.string.personal_terminal);

        mOnlineAdpater = new OnlineAdapter(mOnlineList);
        mRvOnlineList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvOnlineList.setAdapter(mOnlineAdpater);
        getOnlineList();
        // Set right after the request starts, not in the callback, so the name shows even if the
        // request fails.
        mTvZdUser.setText(AccountModel.getInstance().getName());
    }

    private void getOnlineList() {
        HashMap<String, String> params = new HashMap<>();
        // The session id comes from AccountModel while the username comes from UserModel.
        params.put("session_id", AccountModel.getInstance().getSessionId());
        params.put("username", UserModel.getInstance().getUsername());
        UserApi.getOnlineList(params, new BaseCallback<BaseResponse<OnlineEntity>>() {
            @Override
            public void onSucc(BaseResponse<OnlineEntity> response) {
                if (response.data == null) {
                    return;
                }

                // Appending an empty string turns the number into text; an int passed straight to
                // setText would be read as a string resource id.
                mTvZdAll.setText(response.data.getCount() + "");
                // This value stays only when the list is null; otherwise it is replaced below.
                // Example: count 5, num 3 and a list of 2 rows show 5 and 2.
                mTvZdUsed.setText(response.data.getNum() + "");
                mOnlineList = response.data.getList();
                // A null list leaves the adapter with its previous rows.
                if (mOnlineList != null) {
                    mOnlineAdpater.setNewData(mOnlineList);
                    // The used count follows the sessions listed.
                    mTvZdUsed.setText(mOnlineList.size() + "");
                }
            }
        }, this);
    }
}
