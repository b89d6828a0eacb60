package com.talreria.proxy.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;

/**
 * Inflates getLayoutId(), binds the view and calls initView(view) before the fragment starts.
 * Subclasses register with EventBus themselves.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Runs after binding, so bound fields are ready; the view is not yet attached to the
        // container.
        initView(view);
        return view;
    }

    protected void initView(View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // requests pass the fragment as their tag
        OkGo.getInstance().cancelTag(this);
    }
}
