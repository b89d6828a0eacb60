/*
 * Single-container activity for stacked pages. onCreate runs the initArguments and initData
 * checks, then adds createFragment()'s page to fl_common_container on a fresh start. start() hides
 * the current page and adds the new one in a back-stack transaction, so popping restores the page
 * below.
 */
package com.talreria.proxy.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talreria.proxy.R;

/**
 * Hosts createFragment()'s fragment as the root page; start(fragment) stacks pages on top of it.
 */
public abstract class BaseCommonActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after BaseActivity has set the layout and bound the views. initData is skipped when
        // initArguments returns false, and either false finishes the activity before any page is
        // added.
        if (!initArguments(savedInstanceState) || !initData(savedInstanceState)) {
            finish();
            return;
        }
        // after a restore the fragment manager brings the pages back itself
        if (savedInstanceState == null) {
            BaseFragment fragment = createFragment();
            // A null page leaves the container empty.
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_common_container, fragment)
                        .commit();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_common;
    }

    protected boolean initArguments(Bundle savedInstanceState) {
        return true;
    }

    protected boolean initData(Bundle savedInstanceState) {
        return true;
    }

    protected abstract BaseFragment createFragment();

    public void start(BaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding the current top page keeps only the new one visible. addToBackStack lets
        // popBackStack undo both steps, removing the new page and showing the hidden one again.
        Fragment current = fm.findFragmentById(R.id.fl_common_container);
        if (current != null) {
            transaction.hide(current);
        }
        transaction.add(R.id.fl_common_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
