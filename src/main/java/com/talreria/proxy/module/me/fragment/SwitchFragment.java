/*
 * Lets the user turn timed switching on or off, turn the error-reconnect option on or off, and set
 * the interval in minutes. initView copies both flags from the UserModel singleton into the two
 * fields, and setStatus paints the views from them. Clicks change only the fields and views, with
 * the error option usable only while switching is on. Nothing is stored until the save button is
 * pressed: it writes the interval in seconds and both flags back to UserModel, saves them to
 * cache, posts a SwitchLockEvent and closes the screen.
 */
package com.talreria.proxy.module.me.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.talreria.proxy.R;
import com.talreria.proxy.base.BaseTitleFragment;
import com.talreria.proxy.event.SwitchLockEvent;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.util.core.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SwitchFragment extends BaseTitleFragment {


    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;
    @BindView(R.id.tv_switch)
    TextView mTvSwitch;
    @BindView(R.id.iv_switch_select)
    ImageView mIvSwitchSelect;
    @BindView(R.id.iv_error_switch)
    ImageView mIvErrorSwitch;
    @BindView(R.id.tv_error_switch)
    TextView mTvErrorSwitch;
    @BindView(R.id.iv_error_switch_select)
    ImageView mIvErrorSwitchSelect;
    @BindView(R.id.et_switch_times)
    EditText mEtSwitchTimes;

    public static SwitchFragment newInstance() {
        Bundle args = new Bundle();
        SwitchFragment fragment = new SwitchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 是否开启切换
     */
    private boolean isSwitch = false;
    /**
     * 是否重新连接
     */
    private boolean isErrorSwitch = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_switch;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setCommonTitle("定时切换");
        // The flags must be loaded before setStatus, which reads them.
        isSwitch = UserModel.getInstance().isReconnect();
        isErrorSwitch = UserModel.getInstance().isErrorReconnect();
        setStatus();

    }

    /**
     * The error-reconnect icon and label colour follow isSwitch, showing the option as usable or
     * greyed out.
     */
    private void setStatus() {
        mIvSwitchSelect.setSelected(isSwitch);
        mIvErrorSwitch.setImageResource(isSwitch ? R.mipmap.icon_time_error_switch_select : R.mipmap.icon_time_error_switch_unselect);
        mTvErrorSwitch.setTextColor(ContextCompat.getColor(getActivity(),isSwitch?R.color.color_333333: R.color.color_cccccc));
        mIvErrorSwitchSelect.setSelected(isErrorSwitch);
        // The stored interval is in seconds and is shown in whole minutes by integer division: 300
        // shows "5", 90 shows "1", and a stored 0 shows "1".
        String time = UserModel.getInstance().getReconnect() == 0 ? "1" : String.valueOf(UserModel.getInstance().getReconnect()/60);
        mEtSwitchTimes.setText(time);
    }

    @OnClick({R.id.ll_switch, R.id.ll_error_switch, R.id.tv_set_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_switch:
                // The same view updates as setStatus run inline, plus the rule that switching off
                // also clears the error option.
                isSwitch = !isSwitch;
                mIvSwitchSelect.setSelected(isSwitch);
                mIvErrorSwitch.setImageResource(isSwitch ? R.mipmap.icon_time_error_switch_select : R.mipmap.icon_time_error_switch_unselect);
                mTvErrorSwitch.setTextColor(ContextCompat.getColor(getActivity(),isSwitch?R.color.color_333333: R.color.color_cccccc));
                if (!isSwitch) {
                    isErrorSwitch = false;
                    mIvErrorSwitchSelect.setSelected(isErrorSwitch);
                }
                break;
            case R.id.ll_error_switch:
                // The error option can only be toggled while switching is on; otherwise a toast is
                // shown and the flag is left unchanged.
                if (isSwitch) {
                    isErrorSwitch = !isErrorSwitch;
                    mIvErrorSwitchSelect.setSelected(isErrorSwitch);
                } else {
                    ToastUtil.showToasts("");
                }
                break;
            case R.id.tv_set_switch:
                String time = mEtSwitchTimes.getText().toString();
                if (ObjectUtils.isEmpty(time)) {
                    ToastUtil.showToasts("请输入倒计时时间");
                } else {
                    // Intervals under one minute are rejected, so "0" shows a toast and saves
                    // nothing.
                    if (Integer.valueOf(time) < 1){
                        ToastUtil.showToasts("请输入倒计时时间,最短计时为一分钟");
                    } else {
                        // Minutes are stored as seconds, so "5" becomes 300, the unit that
                        // setStatus divides by 60.
                        int reconnect = Integer.valueOf(time) * 60;
                        UserModel.getInstance().setReconnect(reconnect);
                        // The boolean overload of setReconnect takes the on/off flag, separate
                        // from the int seconds set just above.
                        UserModel.getInstance().setReconnect(isSwitch);
                        UserModel.getInstance().setErrorReconnect(isErrorSwitch);
                        // Runs after all three setters, so the cached state includes every new
                        // value.
                        UserModel.getInstance().writeToCache();
                        // Subscribers receive the new on/off state of switching.
                        EventBus.getDefault().post(new SwitchLockEvent(isSwitch));
                        ToastUtil.showToasts("设置成功");
                        pop();
                    }
                }
                break;
        }
    }


}
