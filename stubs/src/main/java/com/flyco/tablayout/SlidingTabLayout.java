// Stand-in for FlycoTabLayout's SlidingTabLayout, handing on to the support design TabLayout:
// one tab per pager page, each showing a TextView (getTitleView) the caller may restyle;
// OnTabSelectListener hears tab taps only, as in Flyco (page swipes do not call it).
package com.flyco.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends TabLayout {

    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Titles come from the pager adapter's getPageTitle. */
    public void setViewPager(ViewPager vp) {
        // If the pager adapter later reports a change, TabLayout rebuilds its tabs, so the title
        // views and tap handling added below are lost, unlike Flyco.
        setupWithViewPager(vp);
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            addTitleView(tab, tab.getText());
        }
    }

    /**
     * Titles longer than the page count are ignored and shorter ones fail with an index error;
     * Flyco instead throws IllegalStateException for empty titles or a length unlike the page
     * count.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        setupWithViewPager(vp);
        for (int i = 0; i < getTabCount(); i++) {
            addTitleView(getTabAt(i), titles[i]);
        }
    }

    private void addTitleView(final Tab tab, CharSequence title) {
        TextView titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(14);
        if (getTabTextColors() != null) titleView.setTextColor(getTabTextColors());
        titleView.setText(title);
        tab.setCustomView(titleView);
        View tabView = tab.view;
        tabView.setOnClickListener(v -> {
            int position = tab.getPosition();
            if (tab.isSelected()) {
                if (listener != null) listener.onTabReselect(position);
            } else {
                tab.select();
                if (listener != null) listener.onTabSelect(position);
            }
        });
    }

    public TextView getTitleView(int tab) {
        return (TextView) getTabAt(tab).getCustomView();
    }

    public void setCurrentTab(int currentTab) {
        getTabAt(currentTab).select();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
