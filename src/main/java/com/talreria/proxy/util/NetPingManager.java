/*
 * Times a TCP connect to port 80 of a host on a new thread and reports the milliseconds, or an
 * error, to a listener. release clears the listener so later results are dropped, and interrupts
 * the thread.
 */
package com.talreria.proxy.util;

import android.content.Context;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Measures the round trip to a host (TCP connect to port 80) on a worker thread and reports it in
 * ms; the listener is called off the UI thread.
 */
public class NetPingManager {
    private static final int PORT = 80;
    private static final int TIMEOUT = 3000;

    private final String mHost;
    private IOnNetPingListener mListener;
    private Thread mThread;

    public NetPingManager(Context context, String host, IOnNetPingListener listener) {
        this.mHost = host;
        this.mListener = listener;
    }

    /**
     * Each call starts a fresh thread and replaces mThread; the listener runs on that worker
     * thread.
     */
    public void getDelay() {
        mThread = new Thread(() -> {
            // The clock starts before the address is built, so the delay includes the host-name
            // lookup as well as the connect.
            long start = System.currentTimeMillis();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(mHost, PORT), TIMEOUT);
                // Copying the field first means a release() between the null check and the call
                // cannot cause a NullPointerException.
                IOnNetPingListener listener = mListener;
                if (listener != null) {
                    listener.onDelay(System.currentTimeMillis() - start);
                }
            } catch (Exception e) {
                IOnNetPingListener listener = mListener;
                if (listener != null) {
                    listener.onError();
                }
            }
        });
        mThread.start();
    }

    public void release() {
        mListener = null;
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    public interface IOnNetPingListener {
        void onDelay(long delay);

        void onError();
    }
}
