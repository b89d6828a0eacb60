/*
 * Shows the user's message list in a vertical RecyclerView and toggles an empty-state layout from
 * the result of a UserApi request made during initView. The fragment listens on the default
 * EventBus from onCreate to onDestroy and closes itself when a MainEvent with number 1 arrives.
 */
package com.talreria.proxy.module.me.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.talreria.proxy.api.remote.UserApi;
import com.talreria.proxy.base.BaseTitleFragment;
import com.talreria.proxy.event.MainEvent;
import com.talreria.proxy.model.entity.MessageEntity;
import com.talreria.proxy.module.me.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 消息界面
 */

public class MessageFragment extends BaseTitleFragment {
    @BindView(R.id.rv_message_list)
    RecyclerView mRvMessageList;
    @BindView(R.id.ll_message_null)
    LinearLayout mLlMessageNull;

    private MessageAdapter mMessageAdapter;
    /**
     * Starts empty so the adapter built in initView has a list before the request returns; onSucc
     * replaces this reference with the server list instead of filling it.
     */
    private List<MessageEntity> mMessageList = new ArrayList<>();

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without it onMessage never fires, and without the
        // unregister the bus would keep this fragment reachable after it is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setCommonTitle(R.string.list_message);
        // The adapter is created before getMessageList runs, so the callback always finds it to
        // call setNewData on.
        mMessageAdapter = new MessageAdapter(mMessageList);
        mRvMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvMessageList.setAdapter(mMessageAdapter);
        getMessageList();
    }

    private void getMessageList() {
        UserApi.getMessageList(new BaseCallback<BaseResponse<List<MessageEntity>>>() {
            @Override
            public void onSucc(BaseResponse<List<MessageEntity>> response) {
                mMessageList = response.data;

                // The null-safe ObjectUtils check runs first, so a null data list shows the empty
                // view.
                if (ObjectUtils.isEmpty(mMessageList) || mMessageList.isEmpty()) {
                    mLlMessageNull.setVisibility(View.VISIBLE);
                } else {
                    mLlMessageNull.setVisibility(View.GONE);
                }
                // Handed to the adapter even when null or empty, so the rows match the latest
                // response.
                mMessageAdapter.setNewData(mMessageList);
            }

            @Override
            public void onFail(ApiException e) {

                // A failed request shows the empty layout but leaves any rows the adapter already
                // holds.
                mLlMessageNull.setVisibility(View.VISIBLE);
            }
        }, this);
    }

    /**
     * Delivered on the main thread whatever thread posted the event; any number other than 1 is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MainEvent mainEvent) {
        if (mainEvent.getNum() == 1) {
            closeFragment();
        }
    }
}
