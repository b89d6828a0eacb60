/*
 * Animates a TextView from 0% up to a given percentage, keeping one shared animator so each new
 * call cancels the one already running.
 */
package com.talreria.proxy.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * The "connecting" percentage on a TextView: counts 0..max % until stopAnim().
 */
public class AnimationUtils {
    private static ValueAnimator mAnimator;

    private AnimationUtils() {
        throw new UnsupportedOperationException();
    }

    public static void addTextViewAddAnim(final TextView textView, int max) {
        stopAnim();
        mAnimator = ValueAnimator.ofInt(0, max);
        // 100 ms per percent: a max of 90 runs for 9 seconds.
        mAnimator.setDuration(max * 100L);
        mAnimator.addUpdateListener(animation -> textView.setText(animation.getAnimatedValue() + "%"));
        mAnimator.start();
    }

    public static void stopAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
