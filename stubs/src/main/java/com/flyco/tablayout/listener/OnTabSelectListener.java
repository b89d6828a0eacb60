// Stand-in for FlycoTabLayout's listener.OnTabSelectListener: a tab tapped (new or the current one).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
