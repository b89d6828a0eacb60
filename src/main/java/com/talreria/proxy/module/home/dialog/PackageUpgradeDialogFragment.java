/*
 * Shows a full-screen upgrade prompt with one action: tapping it posts MainEvent(1) on the default
 * EventBus and then dismisses. The dialog ignores outside taps and the back key and is not
 * cancelable, so that action is the only way to close it. No fields are bound, so ButterKnife.bind
 * here only attaches the click handler.
 */
package com.talreria.proxy.module.home.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talreria.proxy.R;
import com.talreria.proxy.event.MainEvent;

import org.greenrobot.eventbus.EventBus;

public class PackageUpgradeDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    /**
     * The argument bundle is empty, and nothing reads it back.
     */
    public static PackageUpgradeDialogFragment newInstance() {
        Bundle args = new Bundle();
        PackageUpgradeDialogFragment fragment = new PackageUpgradeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_package_upgrade, container, false);
        ButterKnife.bind(this, view);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        return view;
    }

    @OnClick(R.id.tv_dialog_go)
    public void onViewClicked() {
        // The event is posted before dismissing; receivers get code 1.
        EventBus.getDefault().post(
                new MainEvent(1)
        );
        dismiss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
