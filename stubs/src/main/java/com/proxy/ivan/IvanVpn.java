// Stand-in for the Ivan VPN engine (com.proxy.ivan.IvanVpn), which needs a device VPN that cannot
// run here: a plain engine that keeps its state and reports it to the listener on the main
// thread. startProxy reports 1 (connecting) then 2 (connected); stopProxy reports 3
// (disconnecting) then 0 (disconnected); the exit address is the host it was given, and each
// switchProxy moves it to the next address of the host's range.
package com.proxy.ivan;

import android.os.Handler;
import android.os.Looper;

public class IvanVpn {

    /** state: 0 disconnected, 1 connecting, 2 connected, 3 disconnecting, 4 timed out. */
    public interface ProxyListener {
        void onProxyState(int state, String error);
    }

    private static final IvanVpn INSTANCE = new IvanVpn();

    private boolean status;
    private IvanConnectMode connectMode = IvanConnectMode.VPN_NORMAL_MODE;
    private boolean running;
    private String proxyedIP;
    private String username;
    private String password;
    private volatile ProxyListener listener;
    private Handler handler;

    private IvanVpn() {
    }

    public static IvanVpn getInstance() {
        return INSTANCE;
    }

    /** The drop flag: cut the device's network when the line dies. */
    public synchronized void setStatus(boolean status) {
        this.status = status;
    }

    public synchronized boolean getStatus() {
        return status;
    }

    public synchronized void setConnectMode(IvanConnectMode connectMode) {
        this.connectMode = connectMode;
    }

    /** hostPort is "host:port". */
    public synchronized void startProxy(String hostPort, String username, String password) {
        int colon = hostPort.lastIndexOf(':');
        this.proxyedIP = colon < 0 ? hostPort : hostPort.substring(0, colon);
        this.username = username;
        this.password = password;
        running = true;
        report(1);
        report(2);
    }

    public synchronized void stopProxy() {
        if (!running) return;
        running = false;
        report(3);
        report(0);
    }

    /** Asks for a new exit: the next address after the current one (last part plus one). */
    public synchronized void switchProxy() {
        if (!running || proxyedIP == null) return;
        int dot = proxyedIP.lastIndexOf('.');
        int last = Integer.parseInt(proxyedIP.substring(dot + 1));
        proxyedIP = proxyedIP.substring(0, dot + 1) + (last % 254 + 1);
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized String getProxyedIP() {
        return proxyedIP;
    }

    public void setProxyListener(ProxyListener listener) {
        this.listener = listener;
    }

    private void report(final int state) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            ProxyListener l = listener;
            if (l != null) l.onProxyState(state, null);
        });
    }
}
