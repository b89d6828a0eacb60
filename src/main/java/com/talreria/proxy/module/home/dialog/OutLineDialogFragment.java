/*
 * Shows a full-screen, non-cancelable notice whose title comes from its arguments and whose close
 * button appears only for type 1. Tapping close posts OutLineEvent(998) to the default EventBus
 * before dismissing, while the acknowledge button only dismisses. The back key is swallowed.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.talreria.proxy.R;
import com.talreria.proxy.event.OutLineEvent;

import org.greenrobot.eventbus.EventBus;

public class OutLineDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_close)
    TextView mTvClose;
    private String title;
    private int type;

    /**
     * Title and type go into the arguments so the fragment reads them back in onCreate.
     */
    public static OutLineDialogFragment newInstance(String title,int type) {
        Bundle args = new Bundle();
        OutLineDialogFragment fragment = new OutLineDialogFragment();
        args.putString("title",title);
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When ObjectUtils reports the arguments empty, title stays null and type stays 0, so the
        // close button is hidden. The type is read with get and cast to int, which relies on
        // newInstance having stored it.
        if (ObjectUtils.isNotEmpty(getArguments())) {
            title = (String) getArguments().get("title");
            type = (int) getArguments().get("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_out_line, container, false);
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
        mTvTitle.setText(title);
        // For example, newInstance(title, 1) keeps tv_close, while type 0 or 2 sets it to GONE so
        // it also takes no space.
        if (type != 1) {
            mTvClose.setVisibility(View.GONE);
        }
        return view;
    }


    @OnClick({R.id.tv_close, R.id.tv_know})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Posts before dismissing, so listeners receive 998 as the dialog closes.
            case R.id.tv_close:
                EventBus.getDefault().post(
                        new OutLineEvent(998)
                );
                dismiss();
                break;
            case R.id.tv_know:
                dismiss();
                break;
        }
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
