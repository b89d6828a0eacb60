/*
 * Template for simple notices. onCreateView inflates dialog_notice, calls fullScreen(), asks the
 * subclass for title() and content(), and wires the close view to dismiss(), which is the only
 * exit.
 */
package com.talreria.proxy.module.home.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talreria.proxy.R;

/**
 * A full-screen notice on the reveal_five scrim: a title, a content and a close; back is ignored.
 */
public abstract class NoticeDialogFragment extends FullScreenDialogFragment {

    protected abstract CharSequence title();

    protected abstract CharSequence content();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notice, container, false);
        // Called after inflation inside onCreateView, where DialogFragment has already built its
        // dialog, so getDialog() is not null here.
        fullScreen();
        ((TextView) view.findViewById(R.id.tv_title)).setText(title());
        ((TextView) view.findViewById(R.id.tv_content)).setText(content());
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
