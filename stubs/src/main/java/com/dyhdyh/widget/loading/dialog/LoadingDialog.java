// Stand-in for the android-loading library's dialog.LoadingDialog: make(context, factory)
// .setMessage(..).setCancelable(..).create() gives the factory's dialog; the static cancel()
// closes the last one made.
package com.dyhdyh.widget.loading.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dyhdyh.widget.loading.factory.DialogFactory;

public class LoadingDialog {

    private static LoadingDialog current;

    private final Dialog dialog;
    private final DialogFactory factory;

    @SuppressWarnings("unchecked")
    private LoadingDialog(Context context, DialogFactory factory) {
        this.factory = factory;
        this.dialog = factory.onCreateDialog(context);
        int animateStyleId = factory.getAnimateStyleId();
        if (animateStyleId > 0 && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(animateStyleId);
        }
    }

    public static LoadingDialog make(Context context, DialogFactory factory) {
        cancel();
        current = new LoadingDialog(context, factory);
        return current;
    }

    @SuppressWarnings("unchecked")
    public LoadingDialog setMessage(CharSequence message) {
        factory.setMessage(dialog, message);
        return this;
    }

    public LoadingDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public Dialog create() {
        return dialog;
    }

    public static void cancel() {
        if (current != null) {
            current.dialog.dismiss();
            current = null;
        }
    }
}
