/*
 * Passes the two strings from its arguments straight to NoticeDialogFragment: the message as the
 * title and the pc sequence as the content.
 */
package com.talreria.proxy.module.home.dialog;

import android.os.Bundle;

/**
 * Login notice: shows the message and the pc sequence, with a close.
 */
public class UserLoginDialogFragment extends NoticeDialogFragment {

    public static UserLoginDialogFragment newInstance(String message, String pcsequence) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("pcsequence", pcsequence);
        UserLoginDialogFragment fragment = new UserLoginDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CharSequence title() {
        return getArguments().getString("message");
    }

    @Override
    protected CharSequence content() {
        // A missing key yields null, which TextView shows as empty text.
        return getArguments().getString("pcsequence");
    }
}
