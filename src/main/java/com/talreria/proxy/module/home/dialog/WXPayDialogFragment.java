/*
 * Full-screen question shown after a WeChat H5 payment. ButterKnife wires both buttons to
 * onViewClicked, which posts PayEvent("0") only for the success button and dismisses in both
 * cases, so a close gives subscribers no event.
 */
package com.talreria.proxy.module.home.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talreria.proxy.R;
import com.talreria.proxy.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks whether the WeChat H5 payment was completed; "completed" posts PayEvent("0").
 */
public class WXPayDialogFragment extends FullScreenDialogFragment {

    public static WXPayDialogFragment newInstance() {
        Bundle args = new Bundle();
        WXPayDialogFragment fragment = new WXPayDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wx_pay, container, false);
        // Binding must happen before the view is returned, or the @OnClick handler is never
        // attached.
        ButterKnife.bind(this, view);
        fullScreen();
        return view;
    }

    /**
     * Both ids share this handler, and the switch tells them apart by view id.
     */
    @OnClick({R.id.tv_success, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_success:
                EventBus.getDefault().post(new PayEvent("0"));
                dismiss();
                break;
            case R.id.tv_close:
                dismiss();
                break;
        }
    }
}
