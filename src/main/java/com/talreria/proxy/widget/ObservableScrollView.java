/*
 * Passes every scroll change to a listener. On each change that ends at the bottom, it also calls
 * onObservableScrollBottom(true).
 */
package com.talreria.proxy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that forwards its scroll changes and tells when the bottom is reached.
 */
public class ObservableScrollView extends ScrollView {

    public interface OnObservableScrollViewListener {
        void onObservableScrollViewListener(int l, int t, int oldl, int oldt);

        void onObservableScrollBottom(boolean tag);
    }

    private OnObservableScrollViewListener mListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnObservableScrollViewListener(OnObservableScrollViewListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onObservableScrollViewListener(l, t, oldl, oldt);
            // Bottom means the visible lower edge reaches the child's height. For example, a child
            // of 2000 px, a view of 800 px and t of 1200 give 2000, which counts. This fires on
            // every change there and is never sent with false.
            if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getHeight()) {
                mListener.onObservableScrollBottom(true);
            }
        }
    }
}
