package com.talreria.proxy.base;

/**
 * BaseActivity with the second hook name, initViews(), called right after initView().
 */
public abstract class BaseAppActivity extends BaseActivity {

    @Override
    protected void initView() {
        super.initView();
        // Runs after the base initView, so views are already bound.
        initViews();
    }

    protected void initViews() {
    }
}
