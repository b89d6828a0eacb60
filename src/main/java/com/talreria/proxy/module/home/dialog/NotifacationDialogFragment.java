/*
 * Supplies the notification prompt's title and content from string resources to
 * NoticeDialogFragment. The close button only dismisses, and nothing here opens the system
 * notification settings.
 */
package com.talreria.proxy.module.home.dialog;

import android.os.Bundle;

import com.talreria.proxy.R;

/**
 * 去通知设置: asks the user to turn on notifications, with a close.
 */
public class NotifacationDialogFragment extends NoticeDialogFragment {

    public static NotifacationDialogFragment newInstance() {
        Bundle args = new Bundle();
        NotifacationDialogFragment fragment = new NotifacationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.app_notifacation_title);
    }

    @Override
    protected CharSequence content() {
        return getString(R.string.app_notifacation_content);
    }
}
