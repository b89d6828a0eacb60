/*
 * Runs personal identity verification and shows its state as a three-step indicator with one of
 * three panels: the input form, the success panel or the failed panel. On start it asks the server
 * for the current personal status and picks the panel from it. Submitting a name and ID number
 * fetches a certify id and url from the server and hands them to the verification SDK. An SDK
 * result of "9001", or a return link carrying queryResult=true, sets waitForResult, so the next
 * onResume asks the server for the final result. It then redraws the steps and, on success, stores
 * a flag and posts an event.
 */
package com.talreria.proxy.module.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.blankj.utilcode.util.ObjectUtils;
import com.dyhdyh.widget.loading.dialog.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.api.remote.UserApi;
import com.talreria.proxy.base.BaseActivity;
import com.talreria.proxy.event.MainEvent;
import com.talreria.proxy.event.VerifiedEvent;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.model.entity.CheckCardEntity;
import com.talreria.proxy.model.entity.UploadFileEntity;
import com.talreria.proxy.model.entity.VerifiedStatuEntity;
import com.talreria.proxy.model.entity.VerifiedauthEntity;
import com.talreria.proxy.util.UIUtils;
import com.talreria.proxy.util.core.ToastUtil;
import com.talreria.proxy.util.language.CommSharedUtil;
import com.talreria.proxy.widget.SimpleDialogFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Step views are bound by annotation and must exist before initTop fills the lists that setTopView
 * indexes, so any view work must follow the binding.
 */
public class VerifiedPersonalActivity extends BaseActivity {
    @BindView(R.id.tv_customer)
    TextView mTvCustomer;
    @BindView(R.id.tv_verified_one)
    TextView mTvVerifiedOne;
    @BindView(R.id.tv_verified_one_txt)
    TextView mTvVerifiedOneTxt;
    @BindView(R.id.view_one)
    View mViewOne;
    @BindView(R.id.tv_verified_two)
    TextView mTvVerifiedTwo;
    @BindView(R.id.tv_verified_two_txt)
    TextView mTvVerifiedTwoTxt;
    @BindView(R.id.view_two)
    View mViewTwo;
    @BindView(R.id.tv_verified_three)
    TextView mTvVerifiedThree;
    @BindView(R.id.tv_verified_three_txt)
    TextView mTvVerifiedThreeTxt;
    @BindView(R.id.view_three)
    View mViewThree;
    @BindView(R.id.view_four)
    View mViewFour;
    @BindView(R.id.et_verified_name)
    EditText mEtVerifiedName;
    @BindView(R.id.et_verified_card)
    EditText mEtVerifiedCard;
    @BindView(R.id.tv_verified_next)
    TextView mTvVerifiedNext;
    @BindView(R.id.ll_no_verified)
    LinearLayout mLlNoVerified;//未认证

    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.tv_use)
    TextView mTvUse;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_card_name)
    TextView mTvCardName;
    @BindView(R.id.ll_verified_success)
    LinearLayout mLlVerifiedSuccess;//认证成功

    @BindView(R.id.tv_verified_again)
    TextView mTvVerifiedAgain;
    @BindView(R.id.tv_user_name_2)
    TextView mTvUserName2;
    @BindView(R.id.ll_verified_failed)
    LinearLayout mLlVerifiedFailed;//认证失败

    /**
     * Selects which field uploadFile writes: 0 fills mPositiveImg, any other value fills mBackImg.
     */
    private int mImageType;
    private String mPositiveImg;
    private String mBackImg;
    /**
     * Step circles in order one to three; setTopView indexes it with its index argument, so that
     * argument must be 0 to 2.
     */
    private List<TextView> topList = new ArrayList<>();
    /**
     * Labels under the step circles, kept in the same order as topList, so the same index
     * highlights a circle and its label.
     */
    private List<TextView> topTextList = new ArrayList<>();
    /**
     * Four connector views. setTopView loops over exactly four, so initTop must add all of them
     * first.
     */
    private List<View> topViewList = new ArrayList<>();
    /**
     * Set by the SDK callback or a return link, and read and cleared once in onResume, so each
     * arming gives at most one status query.
     */
    private boolean waitForResult=false;
    /**
     * Holds the id from the authorisation request, because the later result query in onResume must
     * send it back after the user returns.
     */
    private String certifyId;
    private String bizCode;
    private CheckCardEntity mCardEntity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init();
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        // Posts the event before calling super, so it is sent while the activity is still being
        // torn down, on every exit path including the back arrow.
        EventBus.getDefault().post(new MainEvent(996));
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before any setTopView call, because setTopView reads the lists this fills.
        initTop();
        // The dialog stays up until checkVerified's callback calls stopProgressDialog, on success
        // or on failure.
        startProgressDialog("加载中，请稍后...", true);
        checkVerified();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verified_personal;
    }

    private void initTop() {
        topList.add(mTvVerifiedOne);
        topList.add(mTvVerifiedTwo);
        topList.add(mTvVerifiedThree);
        topTextList.add(mTvVerifiedOneTxt);
        topTextList.add(mTvVerifiedTwoTxt);
        topTextList.add(mTvVerifiedThreeTxt);
        topViewList.add(mViewOne);
        topViewList.add(mViewTwo);
        topViewList.add(mViewThree);
        topViewList.add(mViewFour);

        SpannableString sp = new SpannableString("模拟器实名认证请联系客服  >>");
        // Characters 8 to 12 of the label ("联系客服") are coloured to mark the clickable part.
        sp.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_3696ff)), 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCustomer.setText(sp);
        // LinkMovementMethod lets the text view take touch events for its spans; the tap itself is
        // handled by the tv_customer branch of onViewClicked.
        mTvCustomer.setMovementMethod(new LinkMovementMethod());
    }

    @OnClick({R.id.iv_title_left, R.id.tv_customer,R.id.tv_verified_again,R.id.tv_verified_next,R.id.tv_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_customer:
                // With no chat client installed, only a toast is shown. With a client but an empty
                // customer number, nothing happens.
                if (UIUtils.isQQClientAvailable(this)) {
                    if(ObjectUtils.isNotEmpty(AccountModel.getInstance().getCustomer())) {
                        // Builds a deep link from the customer number that AccountModel holds;
                        // ACTION_VIEW hands it to whatever app handles the scheme.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + AccountModel.getInstance().getCustomer() + "&version=1";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } else {
                    ToastUtil.showToasts(getString(R.string.fist_qq));
                }
                break;
            case R.id.tv_use:
               EventBus.getDefault().post(new MainEvent(0));
                finish();
                break;
            // Returns from the failed panel to the form on the client side only; the server is not
            // asked again until a new submission.
            case R.id.tv_verified_again:
                setTopView(0, true);
                mLlVerifiedFailed.setVisibility(View.GONE);
                mLlNoVerified.setVisibility(View.VISIBLE);
                break;
            // Checks run in order: empty name, empty ID number, then the identity-format check.
            // The first to fail shows its toast and returns, so no request is sent.
            case R.id.tv_verified_next:
                if(ObjectUtils.isEmpty(mEtVerifiedName.getText().toString())){
                    ToastUtil.showToasts("请输入真实姓名");
                    return;
                }
                if(ObjectUtils.isEmpty(mEtVerifiedCard.getText().toString())){
                    ToastUtil.showToasts("请输入身份证号");
                    return;
                }
                if (!UIUtils.checkIdentityCode(mEtVerifiedCard.getText().toString())) {
                    ToastUtil.showToasts("请输入真实身份证号");
                    return;
                }
                // The biz code is read before the request so that toZfbVeridied can put it into
                // the SDK parameters once the server replies.
                bizCode=ServiceFactory.build().getBizCode(this);
                verifiedTo(mEtVerifiedName.getText().toString(),mEtVerifiedCard.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * 认证状态
     */

    private void checkVerified() {
        // Fetches the stored personal status. Status -1 shows the failed panel, 1 shows the
        // success panel with masked details, and anything else, including no data, shows the form.
        UserApi.checkVerified(AccountModel.getInstance().getGo_api_url() + "/api/user_auth/get_auth_status", new BaseCallback<BaseResponse<VerifiedStatuEntity>>() {

            @Override
            public void onSucc(BaseResponse<VerifiedStatuEntity> entity) {
                stopProgressDialog();
                // Any exception while reading the nested data, such as a missing personal object,
                // is logged and falls back to the form instead of leaving the screen blank.
                try {
                    VerifiedStatuEntity statusEntity = entity.data;
                    if (statusEntity == null || statusEntity.getData() == null) {
                        setTopView(0, true);
                    } else {
                        if (statusEntity.getData().getPersonal().getStatus() == -1) {
                            //认证失败
                            setTopView(2, false);
                        } else if (statusEntity.getData().getPersonal().getStatus() == 1) {
                            setTopView(2, true);
                            setSuccessContent(statusEntity.getData().getPersonal());
                        } else {
                            setTopView(0, true);
                        }
                    }
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                    setTopView(0, true);
                }

            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                stopProgressDialog();
            }
        }, this);
    }
    /**
     * Sends the name, ID number and type "personal" to the authorisation endpoint. The reply's
     * certify id is saved to certifyId and the reply is passed on to start the SDK flow.
     */
    private void verifiedTo(String name,String identity) {
        Map<String, String> param = new HashMap<>();
        param.put("name", name);
        param.put("identity", identity);
        param.put("type", "personal");
        UserApi.authVerified(param,AccountModel.getInstance().getGo_api_url() + "/api/user_auth/api_certify_auth", new BaseCallback<BaseResponse<VerifiedauthEntity>>() {

            @Override
            public void onSucc(BaseResponse<VerifiedauthEntity> entity) {
               VerifiedauthEntity data=entity.data;
                certifyId= data.getCertify_id();
                toZfbVeridied(data);
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                stopProgressDialog();
            }
        }, this);
    }

    /**
     * Asks the server for the final result of the certification in certifyId. Name and ID are read
     * from the form at resume time, so the fields must still hold what was submitted.
     */
    private void checkVerifiedStatus(String name, String identity) {
        Map<String, String> param = new HashMap<>();
        param.put("name", name);
        param.put("identity", identity);
        param.put("type", "personal");
        param.put("certify_id", certifyId);
        UserApi.checkVerified(param,
                AccountModel.getInstance().getGo_api_url() + "/api/user_auth/user_auth", new BaseCallback<BaseResponse<VerifiedStatuEntity.PersonalBean>>() {
                    @Override
                    public void onSucc(BaseResponse<VerifiedStatuEntity.PersonalBean> entity) {
                        try {
                            VerifiedStatuEntity.PersonalBean bean = entity.data;
                            if (bean == null) {
                                setTopView(0, true);
                            } else {
                                // Same mapping as checkVerified: -1 shows failed, 1 shows success,
                                // any other value or null data shows the form.
                                if (bean.getStatus() == -1) {
                                    //认证失败
                                    setTopView(2, false);
                                } else if (bean.getStatus() == 1) {
                                    setTopView(2, true);
                                    // Only this path posts the verified event; the start-up status
                                    // check reaches success without posting it.
                                    EventBus.getDefault().post(new VerifiedEvent(1, "true"));
                                    setSuccessContent(bean);
                                } else {
                                    setTopView(0, true);
                                }
                            }
                        } catch (Exception e) {
                            Logger.e(e.getMessage());
                            setTopView(0, true);
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        // On failure no panel changes and waitForResult stays cleared, so another
                        // query needs a new SDK result or return link.
                        stopProgressDialog();
                    }
                }, this);
    }
    private void checkCard(){
        Map<String, String> params = new HashMap<>();
        params.put("type", "personal");
        params.put("face", "data/static/" + mPositiveImg);
        params.put("back", "data/static/" + mBackImg);
        UserApi.getCheckCard(
                params,AccountModel.getInstance().getGo_api_url() + "/api/user_auth/api_ric", new BaseCallback<BaseResponse<CheckCardEntity>>() {
                    @Override
                    public void onSucc(BaseResponse<CheckCardEntity> entity) {
                        mCardEntity = entity.data;
                        verifiedTo(mCardEntity.getName(),mCardEntity.getIdentity());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        stopProgressDialog();
                    }
                }, this);

    }
    /**
     * Packs the server's url, the certify id and the saved biz code into a JSON object and starts
     * the SDK service. The final outcome is not read here; it is fetched later in onResume.
     */
    private void toZfbVeridied(VerifiedauthEntity data){
        JSONObject params = new JSONObject();
        params.put("url", data.getUrl());
        params.put("certifyId", data.getCertify_id());
        params.put("bizCode", bizCode);
        ServiceFactory.build().startService(this, params, new ICallback() {
            @Override
            public void onResponse(Map<String, String> resultInfo) {
                String resultStatus = resultInfo.get("resultStatus");
                // Here only result status "9001" arms the flag that makes the next onResume query
                // the server (a return link arms it in handleIntent). Any other status leaves the
                // flag false, so no automatic re-check happens.
                if ("9001".equals(resultStatus)) {
                    waitForResult = true;
                }
            }
        });
    }
    /**
     * Uploads the picked image and keeps the returned server path in the field chosen by
     * mImageType; the dialog is closed on both outcomes.
     */
    private void uploadFile(File file) {
        UserApi.uploadFile(file, AccountModel.getInstance().getGo_api_url() + "/api/user_auth/file_upload", new BaseCallback<BaseResponse<UploadFileEntity>>() {
            @Override
            public void onSucc(BaseResponse<UploadFileEntity> entity) {
                stopProgressDialog();
                UploadFileEntity uploadFileEntity = entity.data;
                if (mImageType == 0) {
                    mPositiveImg = uploadFileEntity.getPath();
                } else {
                    mBackImg = uploadFileEntity.getPath();
                }
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                stopProgressDialog();
            }
        }, this);
    }

    /**
     * Stores "verified_status" = "true" in shared preferences, then fills the success panel. The
     * account name is set first so that an exception from masking the name or ID cannot stop it
     * from showing.
     */
    private void setSuccessContent(VerifiedStatuEntity.PersonalBean bean) {
        CommSharedUtil.getInstance(this).putString("verified_status", "true");
        mTvUserName.setText(UserModel.getInstance().getShowUsername());
        try {
            mTvCardName.setText(UIUtils.commonDisplay(bean.getName()));
            mTvCardNum.setText(UIUtils.commonDisplay(bean.getIdentity()));
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Redraws the step bar and panels. Index 2 colours all three steps as active, and any other
     * index greys them. Index 0 greys all four connectors except the first and shows the form;
     * other indexes colour every connector and show the success or failed panel by status.
     * Example: (2, false) gives three active circles, four blue connectors and the failed panel,
     * then overrides step three with the failed background, red text and "认证失败".
     */
    private void setTopView(int index, boolean status) {
        for (int i = 0; i < topList.size(); i++) {
            if (index == 2) {
                topList.get(i).setBackgroundResource(R.drawable.account_btn_bg);
                topTextList.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_5ea6fd));
            } else {
                topList.get(i).setBackgroundResource(R.drawable.account_btn_ce_bg);
                topTextList.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_cecece));
            }
        }

        if (index == 0) {
            for (int i = 0; i < 4; i++) {
                topViewList.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.color_cecece));
            }
            topViewList.get(0).setBackgroundColor(ContextCompat.getColor(this, R.color.color_5ea6fd));
            mLlNoVerified.setVisibility(View.VISIBLE);
            mLlVerifiedFailed.setVisibility(View.GONE);
            mLlVerifiedSuccess.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < 4; i++) {
                topViewList.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.color_5ea6fd));
            }
            mLlNoVerified.setVisibility(View.GONE);
            mLlVerifiedFailed.setVisibility(status ? View.GONE : View.VISIBLE);
            mLlVerifiedSuccess.setVisibility(status ? View.VISIBLE : View.GONE);
        }

        // This runs for index 0 too, so the form view also sets the third label to "认证成功" and
        // highlights the first step.
        if (status) {
            mTvVerifiedThreeTxt.setText("认证成功");
            topList.get(index).setBackgroundResource(R.drawable.account_btn_bg);
            topTextList.get(index).setTextColor(ContextCompat.getColor(this, R.color.color_5ea6fd));
        } else {
            mTvVerifiedThreeTxt.setText("认证失败");
            // The failed panel shows the current account's display name, taken from UserModel at
            // the time of the redraw.
            mTvUserName2.setText(UserModel.getInstance().getShowUsername());
            mTvVerifiedThree.setBackgroundResource(R.drawable.account_btn_failed_bg);
            mTvVerifiedThreeTxt.setTextColor(ContextCompat.getColor(this, R.color.color_ff6767));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the query, so later resumes do not repeat it unless it is set
        // again.
        if (waitForResult) {
            waitForResult = false;
            checkVerifiedStatus(mEtVerifiedName.getText().toString(),mEtVerifiedCard.getText().toString());
        }
    }

    /**
     * Called from onCreate and onNewIntent. A null intent, an intent without a data Uri, or any
     * other queryResult value leaves waitForResult unchanged.
     */
    protected void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        final String key = "queryResult";
        String queryResult = data.getQueryParameter(key);
        // A return link carrying queryResult=true sets the pending flag. Because onNewIntent
        // normally runs before onResume, the status query in onResume then runs for this return.
        if ("true".equals(queryResult)) {
            waitForResult = true;
        }
    }

    /**
     * 相册图片选择
     */
    private void showAlbum() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// 长宽
                .withAspectRatio(3, 2)// 裁剪比例
                .cropCompressQuality(80)// 裁剪压缩质量
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The request code must match the one passed to forResult in showAlbum. Only the
                // first selected item is used, and its compressed path is the one uploaded.
                case PictureConfig.CHOOSE_REQUEST:
                    startProgressDialog("上传中，请稍后...", true);
                    try {
                        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                        LocalMedia uploadMedia = medias.get(0);
                        String path = uploadMedia.getCompressPath();//压缩后的路径
                        uploadFile(new File(path));
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
                    break;
            }
        }
    }

    /**
     * The cancel flag decides whether the user can dismiss the dialog. A new dialog is built on
     * every call, and stopProgressDialog closes it through the library's static cancel.
     */
    public void startProgressDialog(String msg, boolean cancel) {
        LoadingDialog.make(this, new SimpleDialogFactory())
                .setMessage(msg)
                .setCancelable(cancel)
                .create()
                .show();
    }

    public void stopProgressDialog() {
        LoadingDialog.cancel();
    }
}
