/*
 * Shows the dialog_app_verified layout as a full-screen dialog that can't be cancelled, and routes
 * its three taps. The personal or company entry opens the matching verification activity and then
 * closes the dialog, and the close icon only closes it. Since fullScreen() ignores back and
 * outside taps, these taps are the only way out.
 */
package com.talreria.proxy.module.home.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talreria.proxy.R;
import com.talreria.proxy.module.me.activity.VerifiedCompanyActivity;
import com.talreria.proxy.module.me.activity.VerifiedPersonalActivity;

/**
 * Real-name verification prompt: personal or company verification, or close.
 */
public class AppVerifiedDialog extends FullScreenDialogFragment implements View.OnClickListener {

    /**
     * The arguments bundle stays empty, so the dialog needs no state from its caller.
     */
    public static AppVerifiedDialog newInstance(String appName) {
        Bundle args = new Bundle();
        AppVerifiedDialog dialog = new AppVerifiedDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_app_verified, container, false);
        fullScreen();
        view.findViewById(R.id.tv_verified_personal).setOnClickListener(this);
        view.findViewById(R.id.tv_verified_company).setOnClickListener(this);
        view.findViewById(R.id.iv_update_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through and do nothing. Only these three views get this
        // listener in onCreateView.
        switch (view.getId()) {
            case R.id.tv_verified_personal:
                startActivity(new Intent(getActivity(), VerifiedPersonalActivity.class));
                dismiss();
                break;
            case R.id.tv_verified_company:
                startActivity(new Intent(getActivity(), VerifiedCompanyActivity.class));
                dismiss();
                break;
            case R.id.iv_update_close:
                dismiss();
                break;
        }
    }
}
