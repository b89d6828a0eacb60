/*
 * Supplies fixed title and content strings to NoticeDialogFragment, so the dialog has no arguments
 * to read and looks the same each time. Closing it only calls dismiss().
 */
package com.talreria.proxy.module.home.dialog;

import android.os.Bundle;

import com.talreria.proxy.R;

/**
 * 试用成功弹窗: the trial was received, with a close.
 */
public class ReceiveSuccessDialogFragment extends NoticeDialogFragment {

    public static ReceiveSuccessDialogFragment newInstance() {
        Bundle args = new Bundle();
        ReceiveSuccessDialogFragment fragment = new ReceiveSuccessDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.app_receive_success_title);
    }

    @Override
    protected CharSequence content() {
        return getString(R.string.app_receive_success_content);
    }
}
