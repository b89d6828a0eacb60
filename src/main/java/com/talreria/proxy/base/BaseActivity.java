package com.talreria.proxy.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;

/**
 * Sets getLayoutId() as the content, binds the views and calls initView(). Subclasses register
 * with EventBus themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before binding, because ButterKnife looks the views up in it.
        // initView runs last, so bound fields are set.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requests pass the activity as their tag
        OkGo.getInstance().cancelTag(this);
    }
}
