/*
 * Counts down on the main thread and broadcasts each remaining second, then an end signal. Clients
 * bind, get the instance through MyBinder and call startTime. The mTick runnable reposts itself
 * every second while mTime is positive. stopTime and onDestroy remove it.
 */
package com.talreria.proxy.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.talreria.proxy.common.ConfigContant;

/**
 * Bound countdown: startTime(seconds) broadcasts COUNTDOWN_INNER with "countdown_time" (seconds
 * left) each second and COUNTDOWN_END at zero.
 */
public class TimeService extends Service {

    /**
     * A main-looper handler, so every tick and broadcast runs on the UI thread and mTime needs no
     * locking.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Example: startTime(3) sends 3 at once, 2 after one second, 1 after two, and
            // COUNTDOWN_END after three; a start of zero or less sends the end at once.
            if (mTime > 0) {
                Intent intent = new Intent(ConfigContant.COUNTDOWN_INNER);
                intent.putExtra("countdown_time", mTime);
                sendBroadcast(intent);
                mTime--;
                mHandler.postDelayed(this, 1000);
            } else {
                sendBroadcast(new Intent(ConfigContant.COUNTDOWN_END));
            }
        }
    };

    public class MyBinder extends Binder {
        public TimeService getService() {
            return TimeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    public void startTime(int seconds) {
        // Drops any pending tick first, so a restart does not leave two chains running at double
        // speed.
        mHandler.removeCallbacks(mTick);
        mTime = seconds;
        mHandler.post(mTick);
    }

    public void stopTime() {
        mHandler.removeCallbacks(mTick);
    }

    @Override
    public void onDestroy() {
        stopTime();
        super.onDestroy();
    }
}
