/*
 * Gives callers the Intent that opens HomeActivity, and gives its BaseCommonActivity parent a
 * LineFragment to host.
 */
package com.talreria.proxy.module.home.activity;

import android.content.Context;
import android.content.Intent;

import com.talreria.proxy.base.BaseCommonActivity;
import com.talreria.proxy.base.BaseFragment;
import com.talreria.proxy.module.line.fragment.LineFragment;

public class HomeActivity extends BaseCommonActivity {

    /**
     * Only builds an explicit Intent with no extras; callers still have to start it themselves.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    @Override
    protected BaseFragment createFragment() {
        return LineFragment.newInstance();
    }
}
