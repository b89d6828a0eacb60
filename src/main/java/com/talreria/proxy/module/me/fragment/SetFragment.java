/*
 * Settings screen where tapping the agency row flips a check box and tapping the about row opens
 * AboutFragment. The view fields and click handler are connected by SetFragment_ViewBinding.
 */
package com.talreria.proxy.module.me.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talreria.proxy.R;
import com.talreria.proxy.base.BaseTitleFragment;

/**
 * 设置
 */
public class SetFragment extends BaseTitleFragment {


    @BindView(R.id.tv_set_clean)
    TextView mTvSetClean;
    @BindView(R.id.tv_set_version)
    TextView mTvSetVersion;
    @BindView(R.id.cb_set_agency)
    CheckBox mCbSetAgency;

    /**
     * The bundle is set empty; the fragment takes no arguments.
     */
    public static SetFragment newInstance() {
        Bundle bundle = new Bundle();
        SetFragment fragment = new SetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setCommonTitle(R.string.setting);
    }

    @OnClick({R.id.rl_set_agency, R.id.rl_set_clean, R.id.rl_set_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_set_agency:
                // Tapping anywhere in the row flips the check box to its opposite state, so the
                // row acts as the box's tap target.
                mCbSetAgency.setChecked(!mCbSetAgency.isChecked());
                break;
            case R.id.rl_set_about:
                start(AboutFragment.newInstance());
                break;
        }
    }
}
