/*
 * Forwards each scroll change's vertical offset to a listener together with a direction flag.
 */
package com.talreria.proxy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position and direction (1 down, -1 up).
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);

        void scrollOritention(int orition);
    }

    private OnScrollListener onScrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scroll changes are handled by ScrollView alone.
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
            // Gives 1 when the offset grew, that is when scrolling toward the bottom. Any other
            // change gives -1, including a horizontal-only one where t equals oldt.
            onScrollListener.scrollOritention(t > oldt ? 1 : -1);
        }
    }
}
