/*
 * Gives subclasses one setup call, fullScreen(), that stretches the dialog window over the whole
 * screen and blocks every way of closing it except dismiss(). The key listener it installs is this
 * class's onKey.
 */
package com.talreria.proxy.module.home.dialog;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talreria.proxy.R;

/**
 * A dialog that fills the screen on the reveal_five scrim; outside taps and back are ignored.
 */
public abstract class FullScreenDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    /** Called from onCreateView, once the dialog exists. */
    protected void fullScreen() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        // Clears the decor view's padding so the layout reaches the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes both the down and the up event of BACK. Other keys return false
        // and keep their default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
