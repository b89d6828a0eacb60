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
import android.widget.TextView;

import com.talreria.proxy.R;

/**
 * Trial offer: shows the title, the WeChat number and the expiry, with a close.
 */
public class TrialDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    private String trialTitle;
    private String trialWxNum;
    private String trialExpire;

    public static TrialDialogFragment newInstance(String trialTitle, String trialWxNum, String trialExpire) {
        Bundle args = new Bundle();
        args.putString("trialTitle", trialTitle);
        args.putString("trialWxNum", trialWxNum);
        args.putString("trialExpire", trialExpire);
        TrialDialogFragment fragment = new TrialDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trialTitle = getArguments().getString("trialTitle");
        trialWxNum = getArguments().getString("trialWxNum");
        trialExpire = getArguments().getString("trialExpire");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notice, container, false);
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
        ((TextView) view.findViewById(R.id.tv_title)).setText(trialTitle);
        ((TextView) view.findViewById(R.id.tv_content)).setText(trialWxNum + "\n" + trialExpire);
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
