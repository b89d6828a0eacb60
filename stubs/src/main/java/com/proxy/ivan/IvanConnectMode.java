// Stand-in for the Ivan VPN engine's IvanConnectMode: how the engine routes traffic.
package com.proxy.ivan;

public enum IvanConnectMode {
    VPN_NORMAL_MODE
}
