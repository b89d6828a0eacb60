package com.talreria.proxy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal 0..100 download progress bar of the update dialog.
 */
public class UpdataAPPProgressBar extends ProgressBar {

    public UpdataAPPProgressBar(Context context, AttributeSet attrs) {
        // The style attribute makes the bar horizontal even when the layout names no style.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
