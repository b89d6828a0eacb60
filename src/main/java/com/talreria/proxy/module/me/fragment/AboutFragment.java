/*
 * Shows the app version and contact details fetched from the server, and turns a tap on each row
 * into an action: copying the WeChat id and opening WeChat, opening a QQ chat, opening the dialer,
 * or showing an agreement web page. initView sets the title and version, then calls getAbout,
 * whose reply fills mAbout and the three contact text views. The click handler depends on mAbout,
 * so until that reply arrives the contact rows do nothing and the agreement rows only log an
 * error.
 */
package com.talreria.proxy.module.me.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.orhanobut.logger.Logger;
import com.talreria.proxy.AppContext;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.remote.UserApi;
import com.talreria.proxy.base.BaseTitleFragment;
import com.talreria.proxy.model.entity.AboutEntity;
import com.talreria.proxy.model.entity.WebEntity;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.util.UIUtils;
import com.talreria.proxy.util.core.ToastUtil;

public class AboutFragment extends BaseTitleFragment {

    /**
     * An empty Bundle is still attached, so getArguments returns a bundle rather than null for
     * this fragment.
     */
    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_about_version)
    TextView mTvAboutVersion;
    @BindView(R.id.tv_about_wechat)
    TextView mTvAboutWechat;
    @BindView(R.id.tv_about_qq)
    TextView mTvAboutQq;
    @BindView(R.id.tv_about_phone)
    TextView mTvAboutPhone;


    /**
     * Set only by a successful getAbout reply and null before then; each click case checks it, or
     * relies on the try blocks when it is missing.
     */
    private AboutEntity mAbout;

    @Override
    protected void initView(View view) {
        super.initView(view);
        setCommonTitle("关于我们");
        // The version comes from AppContext, so it shows at once without waiting for the network
        // reply.
        mTvAboutVersion.setText(AppContext.getInstance().getVersion());
        getAbout();
    }

    private void getAbout() {
        UserApi.getAbout(new BaseCallback<BaseResponse<AboutEntity>>() {
            @Override
            public void onSucc(BaseResponse<AboutEntity> response) {
                // Kept so the click handler can read the QQ id and the agreement URLs; the WeChat
                // and phone rows copy what these text views show instead.
                mAbout = response.data;
                mTvAboutWechat.setText(mAbout.getWechat());
                mTvAboutQq.setText(mAbout.getQq());
                mTvAboutPhone.setText(mAbout.getPhone());
            }
        }, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }


    @OnClick({R.id.ll_about_wechat, R.id.ll_about_qq, R.id.ll_about_phone, R.id.ll_user_agreement, R.id.ll_privacy_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_about_wechat:
                //获取剪贴板管理器
                if(ObjectUtils.isNotEmpty(mAbout)){
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData clipData = ClipData.newPlainText(null, mTvAboutWechat.getText().toString().trim());
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(clipData);
                    ToastUtil.showToasts("复制成功");
                    // WeChat is opened only after the copy, so the id is ready to paste there.
                    getWechatApi();
                }
                break;
            case R.id.ll_about_qq:
                //判断有木有安装QQ客户端
                if (UIUtils.isQQClientAvailable(getActivity())) {
                    if(ObjectUtils.isNotEmpty(mAbout)){
                        // The QQ id from mAbout becomes the uin parameter, and a VIEW intent on
                        // this URI opens a chat in the installed QQ client.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + mAbout.getQq() + "&version=1";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } else {
                    ToastUtil.showToasts("请安装QQ客户端");
                }
                break;
            case R.id.ll_about_phone:
                if(ObjectUtils.isNotEmpty(mAbout)) {
                    callPhone(mTvAboutPhone.getText().toString().trim());
                }
                break;
            case R.id.ll_user_agreement:
                try {
                    // Any null along mAbout, agreement, zhima, for example before the reply
                    // arrives, throws inside the try and is only logged, so the tap opens nothing.
                    UIHelper.showWebPage(getActivity(), new WebEntity("", mAbout.getAgreement().getZhima().getUser()), "");
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }

                break;
            case R.id.ll_privacy_agreement:
                try {
                    UIHelper.showWebPage(getActivity(), new WebEntity("", mAbout.getAgreement().getZhima().getPrivacy()), "");
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
                break;
        }
    }

    /**
     * Starts the launcher activity of package com.tencent.mm by explicit component in a new task,
     * which brings up WeChat's main screen.
     */
    private void getWechatApi() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
    }

    /**
     * 打开拨号界面
     *
     * @param phoneNumber 手机号码
     */
    public void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // For the text "12345" the URI is tel:12345; ACTION_DIAL only fills the dialer, so no call
        // permission is needed and the user still has to press call.
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

}
