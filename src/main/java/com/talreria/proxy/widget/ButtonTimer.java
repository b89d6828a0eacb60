/*
 * A button that counts down once a second by posting itself as a Runnable to its own message
 * queue. Call setTimes before beginRun. Each tick decrements the count, copies it to MDAppUtils
 * and shows it with a seconds suffix. At zero it restores the prompt text, re-enables the button
 * and clears the run flag. The next posted tick then removes itself.
 */
package com.talreria.proxy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.talreria.proxy.AppContext;
import com.talreria.proxy.R;
import com.talreria.proxy.model.MDAppUtils;

@SuppressLint("AppCompatCustomView")
public class ButtonTimer extends Button implements Runnable {

    /**
     * Remaining seconds; the countdown clamps it so it never goes below zero.
     */
    private long msecond;
    private boolean run = false;

    public ButtonTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimes(long times) {
        msecond = times;
    }

    private void ComputeTime() {
        msecond--;
        if (msecond < 0) {
            msecond = 0;
        }
        MDAppUtils.setCountRemainTime(msecond);
    }

    public boolean isRun() {
        return run;
    }

    /**
     * run() decrements before it displays, so after setTimes(60) the first text shown is 59.
     */
    public void beginRun() {
        // A tick still posted from an earlier run is dropped, so only one loop counts down.
        removeCallbacks(this);
        run = true;
        run();
    }

    /**
     * The tick already posted stays queued; when it fires it sees run false and removes the
     * callback. The text stays as it was.
     */
    public void stopRun() {
        MDAppUtils.setTimenubmer(1);
        run = false;
    }


    @Override
    public void run() {
        if (run) {
            ComputeTime();
            // Example: at msecond 1 a tick makes it 0, takes the else branch and clears run. The
            // tick posted below then ends the loop. setTimes(0) clamps -1 to 0 and finishes on the
            // first tick.
            if (msecond != 0) {
                String st = msecond + AppContext.getInstance().getResources().getString(R.string.btn_code_second);
                setBackgroundColor(getResources().getColor(R.color.reveal));
                setText(st);
                setTextColor(getResources().getColor(R.color.color_cccccc));
            } else {
                MDAppUtils.setTimenubmer(0);
                setText(AppContext.getInstance().getResources().getString(R.string.btn_get_code));
                setTextColor(getResources().getColor(R.color.color_3c79dd));
                setBackgroundColor(getResources().getColor(R.color.reveal));
                setEnabled(true);
                run = false;
            }

            postDelayed(this, 1000);
        } else {
            removeCallbacks(this);
        }
    }

}
