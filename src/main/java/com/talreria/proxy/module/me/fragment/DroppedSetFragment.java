/*
 * Edits how disconnects are handled, with three options shown as selectable icons: back, dropped,
 * and reconnect with a retry count. initView reads the current choice from the UserModel singleton
 * and restores the icon states. Clicks switch between the options. Submit checks the count, writes
 * a mode code, a dropped flag and the count back to UserModel, saves them to cache, posts an
 * OutLineEvent with the same code and closes the activity.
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
import com.talreria.proxy.event.OutLineEvent;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.util.core.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class DroppedSetFragment extends BaseTitleFragment {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_dropped)
    ImageView mIvDropped;
    @BindView(R.id.iv_reconnect)
    ImageView mIvReconnect;
    @BindView(R.id.et_recon_num)
    EditText mEtReconNum;
    @BindView(R.id.tv_ci)
    TextView mTvCi;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    public static DroppedSetFragment newInstance() {
        Bundle args = new Bundle();
        DroppedSetFragment fragment = new DroppedSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dropped_set;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setCommonTitle("掉线设置");
        setStatus();
    }

    private void setStatus(){
        // The back icon is preselected whenever the stored dropped flag is false, regardless of
        // the stored count.
        if (!UserModel.getInstance().isDropped()){
            mIvBack.setSelected(true);
        }
        mIvReconnect.setSelected(UserModel.getInstance().isDropped()&&UserModel.getInstance().getReConnectNum()!=0);
        mIvDropped.setSelected(UserModel.getInstance().isDropped());
        // A stored count above zero turns reconnect on, and setReConnect(true) then deselects the
        // dropped icon even if it was selected just above.
        if(UserModel.getInstance().getReConnectNum()>0){
            setReConnect(true);
            mEtReconNum.setText(String.valueOf(UserModel.getInstance().getReConnectNum()));
        }else {
            mEtReconNum.setEnabled(false);
        }
    }
    /**
     * Keeps the count field's enabled state and styling tied to the reconnect selection. Turning
     * it on deselects dropped, and turning it off clears the entered count.
     */
    private void setReConnect(boolean connect){
        mIvReconnect.setSelected(connect);
        mEtReconNum.setEnabled(connect);
        mEtReconNum.setBackgroundResource(connect?R.drawable.btn_stroke_666:R.drawable.btn_stroke_ddd);
        mTvCi.setTextColor(ContextCompat.getColor(getActivity(),connect?R.color.color_666666:R.color.color_dddddd));
        if (connect){
            mIvDropped.setSelected(false);
        }else {
            mEtReconNum.setText("");
        }
    }

    @OnClick({R.id.rl_back, R.id.rl_dropped, R.id.rl_reconnect, R.id.tv_submit})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.rl_back) {
            mIvBack.setSelected(true);
            mIvDropped.setSelected(false);
            setReConnect(false);
            mEtReconNum.setText("");
        } else if (viewId == R.id.rl_dropped) {
            mIvBack.setSelected(false);
            mIvDropped.setSelected(true);
            if (mIvDropped.isSelected()) {
                setReConnect(false);
                mEtReconNum.setText("");
            }
        } else if (viewId == R.id.rl_reconnect) {
            mIvBack.setSelected(false);
            // Clicking reconnect toggles it, so a second click turns it off and clears the count.
            setReConnect(!mIvReconnect.isSelected());
        } else if (viewId == R.id.tv_submit) {
            String conn = mEtReconNum.getText().toString();
            // Reconnect with an empty count is rejected before anything is saved.
            if (mIvReconnect.isSelected() && ObjectUtils.isEmpty(conn)) {
                ToastUtil.showToasts("请设置重连次数");
                return;
            }
            int num = 0;
            // Selections are checked in order back, dropped, reconnect, and the first selected one
            // gives the code. For example, reconnect alone with "3" entered gives code 3, dropped
            // true and count 3, while nothing selected gives code 0 and dropped false.
            if (mIvBack.isSelected()) {
                num = 2;
                UserModel.getInstance().setIsOutLine(2);
            } else if (mIvDropped.isSelected()) {
                num = 1;
                UserModel.getInstance().setIsOutLine(1);
            } else if (mIvReconnect.isSelected()){
                num = 3;
                UserModel.getInstance().setIsOutLine(3);
            } else {
                UserModel.getInstance().setIsOutLine(0);
            }
            UserModel.getInstance().setDropped((num!=0)&&(!mIvBack.isSelected()));
            // Non-empty text is parsed as a decimal integer; empty text stores a count of 0.
            UserModel.getInstance().setReConnectNum(ObjectUtils.isEmpty(conn)?0:Integer.valueOf(conn));
            UserModel.getInstance().writeToCache();
            ToastUtil.showToasts("设置成功");
            // Subscribers receive the same code that was just stored with setIsOutLine.
            EventBus.getDefault().post(new OutLineEvent(num));
            getActivity().finish();
        }
    }
}
