/*
 * Reads three strings from its arguments. The title becomes the notice title, and the WeChat
 * number and the expiry are joined on two lines as the content.
 */
package com.talreria.proxy.module.home.dialog;

import android.os.Bundle;

/**
 * Trial offer: shows the title, the WeChat number and the expiry, with a close.
 */
public class TrialDialogFragment extends NoticeDialogFragment {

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
    protected CharSequence title() {
        return getArguments().getString("trialTitle");
    }

    @Override
    protected CharSequence content() {
        // String concatenation turns a missing argument into the text "null": number "abc" with no
        // expiry shows "abc" with "null" on the next line.
        return getArguments().getString("trialWxNum") + "\n" + getArguments().getString("trialExpire");
    }
}
