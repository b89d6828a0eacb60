/*
 * Builds the loading dialog for the dialog library: a title-less Dialog with dialog_loading as its
 * content, whose message goes into tv_loading_message.
 */
package com.talreria.proxy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dyhdyh.widget.loading.factory.DialogFactory;
import com.talreria.proxy.R;

/**
 * The loading dialog: a spinner with a message (layout dialog_loading).
 */
public class SimpleDialogFactory implements DialogFactory<Dialog> {

    @Override
    public Dialog onCreateDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        return dialog;
    }

    @Override
    public void setMessage(Dialog dialog, CharSequence message) {
        // The view comes from the layout set in onCreateDialog, so the dialog passed in must be
        // one this factory created.
        TextView textView = dialog.findViewById(R.id.tv_loading_message);
        textView.setText(message);
    }

    @Override
    public int getAnimateStyleId() {
        // No animation style resource is supplied.
        return 0;
    }
}
