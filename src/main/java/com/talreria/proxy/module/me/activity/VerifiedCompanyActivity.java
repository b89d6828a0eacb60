/*
 * Runs a step-by-step company verification screen. On start it asks the server for the stored
 * company status and shows the matching panel. From there the user enters a name and ID number,
 * goes through the Alipay verification SDK, uploads an image and sends a final submission. Each
 * server call goes through UserApi with a BaseCallback: its success handler moves the screen on
 * through setTopView or setContent, and its failure handler closes the loading dialog. Fields
 * carry state between steps: bizCode and certifyId come from identity verification and are reused
 * by the poll and the submit, mImageType routes an upload's path, and waitForResult links the SDK
 * callback or a return link to the poll in onResume.
 */
package com.talreria.proxy.module.me.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.talreria.proxy.util.core.ImageLoader;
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
 * Progress is shown through parallel lists filled in initTop: step badges, their labels, connector
 * bars and one content panel per step, all indexed by the step number that setTopView receives.
 */
public class VerifiedCompanyActivity extends BaseActivity {
    @BindView(R.id.iv_one)
    View mIvOne;
    @BindView(R.id.iv_two)
    View mIvTwo;
    @BindView(R.id.iv_three)
    View mIvThree;
    @BindView(R.id.iv_four)
    View mIvFour;
    @BindView(R.id.iv_five)
    View mIvFive;
    @BindView(R.id.iv_six)
    View mIvSix;
    @BindView(R.id.iv_seven)
    View mIvSeven;
    @BindView(R.id.iv_eight)
    View mIvEight;
    @BindView(R.id.tv_verified_one)
    TextView mTvVerifiedOne;
    @BindView(R.id.tv_verified_two)
    TextView mTvVerifiedTwo;
    @BindView(R.id.tv_verified_three)
    TextView mTvVerifiedThree;
    @BindView(R.id.tv_verified_four)
    TextView mTvVerifiedFour;
    @BindView(R.id.tv_verified_five)
    TextView mTvVerifiedFive;
    @BindView(R.id.tv_verified_one_txt)
    TextView mTvVerifiedOneTxt;
    @BindView(R.id.tv_verified_two_txt)
    TextView mTvVerifiedTwoTxt;
    @BindView(R.id.tv_verified_three_txt)
    TextView mTvVerifiedThreeTxt;
    @BindView(R.id.tv_verified_four_txt)
    TextView mTvVerifiedFourTxt;
    @BindView(R.id.tv_verified_five_txt)
    TextView mTvVerifiedFiveTxt;
    @BindView(R.id.et_verified_name)
    EditText mEtVerifiedName;
    @BindView(R.id.et_verified_card)
    EditText mEtVerifiedCard;
    @BindView(R.id.iv_select_img)
    ImageView mIvSelectImg;
    @BindView(R.id.tv_verified_next)
    TextView mTvVerifiedNext;
    @BindView(R.id.tv_yyzz_content)
    TextView mTvYyzzContent;
    @BindView(R.id.tv_yyzz_content2)
    TextView mTvYyzzContent2;
    @BindView(R.id.tv_customer)
    TextView mTvCustomer;
    @BindView(R.id.ll_verified_personal)
    LinearLayout mLlVerifiedPersonal;
    @BindView(R.id.tv_use)
    TextView mTvUse;
    @BindView(R.id.ll_verified_urge)
    LinearLayout mLlVerifiedUrge;

    @BindView(R.id.ll_no_verified)
    LinearLayout mLlNoVerified;
    @BindView(R.id.ll_yyzz)
    LinearLayout mLlYyzz;
    @BindView(R.id.ll_person_verified)
    LinearLayout mLlPersonVerified;
    @BindView(R.id.ll_verified_success)
    LinearLayout mLlVerifiedSuccess;
    @BindView(R.id.ll_verified_failed)
    LinearLayout mLlVerifiedFailed;

    @BindView(R.id.ll_toup_img)
    LinearLayout mLlToupImg;
    @BindView(R.id.tv_verified_again)
    TextView mTvVerifiedAgain;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_card_name)
    TextView mTvCardName;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.iv_yz_img)
    ImageView mIvYzImg;

    @BindView(R.id.tv_verified_yyzz_next)
    TextView mTvVerifiedYyzzNext;
    @BindView(R.id.tv_user_name_2)
    TextView mTvUserName2;

    /**
     * Holds the card recognition result from checkCard; its name and identity are passed straight
     * to verifiedTo.
     */
    private CheckCardEntity mCardEntity;
    /**
     * Five step badges; index i is step i, so the add order in initTop must follow the step
     * numbers.
     */
    private List<TextView> topList = new ArrayList<>();
    /**
     * Labels parallel to topList, coloured with the same index in setTopView.
     */
    private List<TextView> topTextList = new ArrayList<>();
    /**
     * Eight connector bars, two per step, coloured by setTopImg from step * 2.
     */
    private List<View> topViewList = new ArrayList<>();
    /**
     * Content panels looked up by step in setTopView; it holds one more entry than topList so that
     * step 5 has a panel.
     */
    private List<LinearLayout> contentList = new ArrayList<>();

    /**
     * Routes an upload: 0 fills imaPath and mPermitImages, 1 fills mPositiveImg, 2 fills mBackImg,
     * and it also picks which earlier selection showAlbum preselects.
     */
    private int mImageType;
    /**
     * Taken from the SDK right before verifiedTo and read later by toZfbVeridied when the server
     * answers.
     */
    private String bizCode;
    private boolean waitForResult = false;


    /**
     * Earlier picker selections, handed back to PictureSelector so the previous image shows as
     * selected.
     */
    private List<LocalMedia> mPermitImages, mBackImages, mPositiveImages;
    /**
     * Server paths returned by uploadFile; checkCard prefixes mPositiveImg and mBackImg with
     * data/static/ before sending them.
     */
    private String imaPath, mPositiveImg, mBackImg;
    /**
     * Set from the api_certify_auth response and read by both getALiStatu and checkVerifiedStatus,
     * so those calls only work after verifiedTo has succeeded.
     */
    private String certifyId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keyboardEnable lets the layout respond to the soft keyboard while the name and ID fields
        // are edited.
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init();
        // Runs here as well as in onNewIntent, so a link that launches the activity can arm the
        // poll before the first onResume.
        handleIntent(getIntent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verified_company;
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy on each destroy, whether the screen closed through the
        // back arrow, tv_use or the personal-verification switch.
        EventBus.getDefault().post(new MainEvent(996));
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before checkVerified, because the status response calls setTopView, which
        // indexes the lists filled here.
        initTop();
        // The dialog stays up until a callback of checkVerified calls stopProgressDialog.
        startProgressDialog("加载中，请稍后...", true);
        checkVerified();
    }

    /**
     * 初始化 上部分
     */
    private void initTop() {
        topList.add(mTvVerifiedOne);
        topList.add(mTvVerifiedTwo);
        topList.add(mTvVerifiedThree);
        topList.add(mTvVerifiedFour);
        topList.add(mTvVerifiedFive);

        topTextList.add(mTvVerifiedOneTxt);
        topTextList.add(mTvVerifiedTwoTxt);
        topTextList.add(mTvVerifiedThreeTxt);
        topTextList.add(mTvVerifiedFourTxt);
        topTextList.add(mTvVerifiedFiveTxt);

        contentList.add(mLlNoVerified);
        contentList.add(mLlNoVerified);
        contentList.add(mLlYyzz);
        contentList.add(mLlPersonVerified);
        contentList.add(mLlVerifiedSuccess);
        contentList.add(mLlVerifiedFailed);

        topViewList.add(mIvOne);
        topViewList.add(mIvTwo);
        topViewList.add(mIvThree);
        topViewList.add(mIvFour);
        topViewList.add(mIvFive);
        topViewList.add(mIvSix);
        topViewList.add(mIvSeven);
        topViewList.add(mIvEight);

        //公司认证 内容

        SpannableString spanString = new SpannableString(
                "1.请提供证件的原件照片或彩色扫描件（正副本均可），文字盖章清晰可辨认。");

        // Each span colours a half-open character range of the literal above; this one covers
        // characters 8 to 11. Changing the sentence means moving these offsets by hand.
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.color_3696ff)), 8, 12,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.color_3696ff)), 13, 18,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.color_3696ff)), 30, 35,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置Link
        mTvYyzzContent.setText(spanString);
        mTvYyzzContent.setMovementMethod(new LinkMovementMethod());

        SpannableString spanString2 = new SpannableString(
                "2.格式要求jpg、png，2M以内。");

        // Offsets 6 to 8, 10 to 12 and 14 to 15 are coloured here; they are tied to the exact
        // characters of the literal.
        spanString2.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.color_3696ff)), 6, 9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString2.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.color_3696ff)), 10, 13,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString2.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.color_3696ff)), 14, 16,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置Link
        mTvYyzzContent2.setText(spanString2);
        mTvYyzzContent2.setMovementMethod(new LinkMovementMethod());

        SpannableString spanString3 = new SpannableString(
                "模拟器实名认证请联系客服  >>");

        // Colours characters 8 to 11; the click itself is handled for the whole TextView through
        // the tv_customer case in onViewClicked.
        spanString3.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.color_3696ff)), 8, 12,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置Link
        mTvCustomer.setText(spanString3);
        mTvCustomer.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * One handler serves every bound id; an id must appear both in this annotation and as a case
     * below, or its click is ignored.
     */
    @OnClick({R.id.ll_toup_img, R.id.tv_verified_next, R.id.tv_verified_again,
            R.id.tv_use, R.id.ll_verified_urge, R.id.tv_customer,
            R.id.tv_verified_yyzz_next, R.id.ll_verified_personal, R.id.iv_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //原件照片上传
            case R.id.ll_toup_img:
                mImageType = 0;
                showAlbum();
                break;
            //下一步
            case R.id.tv_verified_next:
                // Checks run in order (empty name, empty ID, then UIUtils.checkIdentityCode
                // format), and the first failure shows its toast and stops.
                if (ObjectUtils.isEmpty(mEtVerifiedName.getText().toString())) {
                    ToastUtil.showToasts("请输入真实姓名");
                } else if (ObjectUtils.isEmpty(mEtVerifiedCard.getText().toString())) {
                    ToastUtil.showToasts("请输入身份证号");
                } else if (!UIUtils.checkIdentityCode(mEtVerifiedCard.getText().toString())) {
                    ToastUtil.showToasts("请输入真实身份证号");
                } else {
                    // bizCode has to be stored before verifiedTo, since toZfbVeridied reads this
                    // field when the server answers.
                    bizCode= ServiceFactory.build().getBizCode(this);
                    verifiedTo(mEtVerifiedName.getText().toString(), mEtVerifiedCard.getText().toString());

                }
                break;
            //返回首页
            case R.id.tv_use:
                // Posts MainEvent(1) and then finishes, so onDestroy also posts its own event
                // afterwards.
                EventBus.getDefault().post(new MainEvent(1));
                finish();
                break;
            //重新认证
            case R.id.tv_verified_again:
                reVerified();
                break;
            //下一步营业执照
            case R.id.tv_verified_yyzz_next:
                // Sends the final submission; it relies on imaPath from an upload and certifyId
                // from the verification step.
                checkVerifiedStatus();
                break;
            //唤起客服
            case R.id.tv_customer:
            case R.id.ll_verified_urge:
                // Nothing happens when the chat client is missing (a toast is shown) or when
                // AccountModel has no customer number configured (silent).
                if (UIUtils.isQQClientAvailable(this)) {
                    if (ObjectUtils.isNotEmpty(AccountModel.getInstance().getCustomer())) {
                        // Builds an mqqwpa chat URL with the customer number as uin, opened
                        // through an ACTION_VIEW intent.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + AccountModel.getInstance().getCustomer() + "&version=1";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToasts(getString(R.string.fist_qq));
                }

                break;

            case R.id.iv_title_left:
                finish();
                break;
            //跳转个人认证
            case R.id.ll_verified_personal:
                // Finishes after starting the personal screen, so pressing back does not return
                // here.
                startActivity(new Intent(this, VerifiedPersonalActivity.class));
                finish();
                break;
        }
    }

    /**
     * 查看是否已经认证
     */
    private void checkVerified() {
        // Reads only the company block of the status; a missing entity or data block falls back to
        // step 0, the blank form.
        UserApi.checkVerified(AccountModel.getInstance().getGo_api_url() + "/api/user_auth/get_auth_status", new BaseCallback<BaseResponse<VerifiedStatuEntity>>() {
            @Override
            public void onSucc(BaseResponse<VerifiedStatuEntity> response) {
                stopProgressDialog();
                VerifiedStatuEntity entity = response.data;
                if (entity != null && entity.getData() != null) {
                    setContent(entity.getData().getCompany());
                } else {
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
     * 识别证件后发起认证
     */
    private void checkCard() {
        // Sends the two uploaded card image paths for recognition; on success the recognised name
        // and identity go to verifiedTo instead of typed values.
        Map<String, String> params = new HashMap<>();
        params.put("type", "company");
        params.put("face", "data/static/" + mPositiveImg);
        params.put("back", "data/static/" + mBackImg);
        UserApi.getCheckCard(params, AccountModel.getInstance().getGo_api_url() + "/api/user_auth/api_ric", new BaseCallback<BaseResponse<CheckCardEntity>>() {
            @Override
            public void onSucc(BaseResponse<CheckCardEntity> response) {
                mCardEntity = response.data;
                verifiedTo(mCardEntity.getName(), mCardEntity.getIdentity());
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                stopProgressDialog();

            }
        }, this);

    }

    /**
     * 第三方实名认证
     *
     * @param name
     * @param card
     */

    private void verifiedTo(String name, String card) {
        // The server returns a certify id and a URL, and the success handler hands both to the
        // Alipay SDK.
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("identity", card);
        params.put("type", "company");
        UserApi.authVerified(params, AccountModel.getInstance().getGo_api_url() + "/api/user_auth/api_certify_auth", new BaseCallback<BaseResponse<VerifiedauthEntity>>() {
            @Override
            public void onSucc(BaseResponse<VerifiedauthEntity> response) {
                VerifiedauthEntity authEntity = response.data;
                // Stored before launching the SDK, because the later poll and submit read the
                // field rather than the entity.
                certifyId = authEntity.getCertify_id();
                toZfbVeridied(authEntity);
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                stopProgressDialog();

            }
        }, this);


    }

    /**
     * 重新认证
     */

    private void reVerified() {
        // Asks the server to reset company verification; on success the screen goes back to step 0
        // so the user can start over.
        Map<String, String> params = new HashMap<>();
        params.put("type", "company");
        UserApi.reVerified(params, AccountModel.getInstance().getGo_api_url() + "/api/user_auth/re_user_auth", new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> response) {
                stopProgressDialog();
                setTopView(0, true);
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                stopProgressDialog();

            }
        }, this);


    }


    /**
     * 查询支付宝认证结果
     */

    private void getALiStatu() {
        // Polls the face-scan result with the stored certifyId; on success the screen advances to
        // step 2, the image upload panel.
        Map<String, String> params = new HashMap<>();
        params.put("certify_id", certifyId);

        UserApi.getALiStatu(params, AccountModel.getInstance().getGo_api_url() + "/api/user_auth/get_scan_face_result", new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> response) {
                setTopView(2, true);
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                stopProgressDialog();

            }
        }, this);


    }


    /**
     * 支付宝认证
     */

    private void toZfbVeridied(VerifiedauthEntity entity) {

        // The SDK receives the server URL, the certify id and the bizCode obtained before the
        // request.
        JSONObject params = new JSONObject();
        params.put("url", entity.getUrl());
        params.put("certifyId", entity.getCertify_id());
        params.put("bizCode", bizCode);
        ServiceFactory.build().startService(this, params, new ICallback() {
            @Override
            public void onResponse(Map<String, String> map) {
                // Here only result status "9001" arms waitForResult (a return link arms it in
                // handleIntent). onResume then polls the server
                // once when the user comes back from the verification flow; any other status polls
                // nothing.
                if ("9001".equals(map.get("resultStatus"))){
                    waitForResult=true;
                }
            }

        });
    }


    /**
     * 最后实名认证提交数据
     */

    private void checkVerifiedStatus() {
        // Sends the entered name and identity, the uploaded licence path and certifyId
        // together. Each of these comes from an earlier step that must already have finished.
        Map<String, String> params = new HashMap<>();
        params.put("name", mEtVerifiedName.getText().toString());
        params.put("identity", mEtVerifiedCard.getText().toString());
        params.put("type", "company");
        params.put("images", imaPath);
        params.put("certify_id", certifyId);
        // The response type is the same PersonalBean that setContent reads; a null body resets the
        // screen to step 0.
        UserApi.checkVerified(params, AccountModel.getInstance().getGo_api_url() + "/api/user_auth/user_auth", new BaseCallback<BaseResponse<VerifiedStatuEntity.PersonalBean>>() {
            @Override
            public void onSucc(BaseResponse<VerifiedStatuEntity.PersonalBean> response) {
                VerifiedStatuEntity.PersonalBean bean = response.data;
                if (bean == null) {
                    setTopView(0, true);
                } else {
                    setContent(bean);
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
     * Maps the server status to a step. For example, -1 gives step 5 in failed style, 0 gives step
     * 3, and 1 gives step 4 plus a VerifiedEvent and the success details. Any other value, a null
     * bean or any exception thrown while updating falls back to step 0.
     */
    private void setContent(VerifiedStatuEntity.PersonalBean bean) {
        try {
            if (bean != null) {
                if (bean.getStatus() == -1) {
                    setTopView(5, false);
                } else if (bean.getStatus() == 0) {
                    setTopView(3, true);
                } else if (bean.getStatus() == 1) {
                    setTopView(4, true);
                    EventBus.getDefault().post(new VerifiedEvent(1, "true"));
                    setSuccessContent(bean);
                } else {
                    setTopView(0, true);
                }
            } else {
                setTopView(0, true);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
            setTopView(0, true);
        }

    }


    /**
     * 上传图片
     */

    private void uploadFile(File imageFile) {


        // mImageType is read when the response arrives, not when the upload starts, so it must not
        // change while an upload is in flight.
        UserApi.uploadFile(imageFile, AccountModel.getInstance().getGo_api_url() + "/api/user_auth/file_upload",
                new BaseCallback<BaseResponse<UploadFileEntity>>() {
                    @Override
                    public void onSucc(BaseResponse<UploadFileEntity> response) {
                        stopProgressDialog();
                        if (mImageType == 0) {
                            imaPath = response.data.getPath();
                        } else if (mImageType == 1) {
                            mPositiveImg = response.data.getPath();
                        } else if (mImageType == 2) {
                            mBackImg = response.data.getPath();
                        }

                        ToastUtil.showToasts("上传成功");
                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        stopProgressDialog();
                        // On failure the preview set in onActivityResult is replaced by the
                        // placeholder, so the screen does not show an image that was never stored.
                        ImageLoader.loadImage(VerifiedCompanyActivity.this, R.mipmap.icon_verified_conpany_yyzz, mIvSelectImg);
                    }
                }, this);
    }


    private void setSuccessContent(VerifiedStatuEntity.PersonalBean bean) {
        try {
            // Stores "verified_status" as "true" in shared preferences alongside the event posted
            // by setContent.
            CommSharedUtil.getInstance(this).putString("verified_status", "true");
            mTvUserName.setText(UserModel.getInstance().getShowUsername());
            // Name and identity pass through UIUtils.commonDisplay before display, not shown raw.
            mTvCardName.setText(UIUtils.commonDisplay(bean.getName()));
            mTvCardNum.setText(UIUtils.commonDisplay(bean.getIdentity()));
            // The image URL is the static base URL, a slash and the licence path from the bean.
            ImageLoader.displayByUrl(this, AccountModel.getInstance().getGo_static_url() + "/" + bean.getLicense(), mIvYzImg);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

    }

    /**
     * Highlights badges 0 to step and greys the rest, hides every panel and then shows only the
     * panel for step. For example, step 3 highlights badges 0 to 3, greys badge 4 and shows
     * mLlPersonVerified. With selected false the fifth badge takes the failed style instead of
     * repainting topList.get(step).
     */
    private void setTopView(int step, boolean selected) {
        for (int i = 0; i < topList.size(); i++) {
            if (i <= step) {
                topList.get(i).setBackgroundResource(R.drawable.account_btn_bg);
                topTextList.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_5ea6fd));
            } else {
                topList.get(i).setBackgroundResource(R.drawable.account_btn_ce_bg);
                topTextList.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_cecece));
            }
            contentList.get(i).setVisibility(View.GONE);
        }
        // The sixth panel, past topList's five, is hidden here.
        mLlVerifiedFailed.setVisibility(View.GONE);
        // contentList holds six entries and maps step straight to its index. Index 0 and 1 both
        // point at mLlNoVerified, so steps 0 and 1 show the same panel, and steps 2 to 5 are
        // mLlYyzz, mLlPersonVerified, mLlVerifiedSuccess and mLlVerifiedFailed.
        contentList.get(step).setVisibility(View.VISIBLE);
        // Two connector bars per step, so step 2 colours bars 0 to 4 and step 4 colours all eight.
        setTopImg(step * 2);
        if (selected) {
            // The fifth label text is set on every call, so a later successful step replaces an
            // earlier failed label.
            mTvVerifiedFiveTxt.setText("认证成功");
            topList.get(step).setBackgroundResource(R.drawable.account_btn_bg);
            topTextList.get(step).setTextColor(ContextCompat.getColor(this, R.color.color_5ea6fd));
        } else {
            mTvVerifiedFiveTxt.setText("认证失败");
            mTvUserName2.setText(UserModel.getInstance().getShowUsername());
            mTvVerifiedFive.setBackgroundResource(R.drawable.account_btn_failed_bg);
            mTvVerifiedFiveTxt.setTextColor(ContextCompat.getColor(this, R.color.color_ff6767));
        }

    }

    /**
     * Colours bars below images blue and the rest grey, then colours bar images blue too. For
     * example, images 4 makes bars 0 to 4 blue and 5 to 7 grey.
     */
    private void setTopImg(int images) {
        for (int i = 0; i < topViewList.size(); i++) {
            if (i < images) {
                topViewList.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.color_5ea6fd));
            } else {
                topViewList.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.color_cecece));
            }

        }
        // For images 7 or more there is no extra bar to colour; with 8 the loop has already
        // coloured all eight.
        if (images < topViewList.size() - 1) {
            topViewList.get(images).setBackgroundColor(ContextCompat.getColor(this, R.color.color_5ea6fd));
        }

    }


    private void showAlbum() {
        // Single-image mode with a 3:2 crop and compression on; onActivityResult reads
        // getCompressPath, which depends on compress(true).
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(3, 2)
                .selectionMedia(
                        mImageType == 0 ? mPermitImages : mImageType == 1 ? mPositiveImages : mBackImages
                )
                .cropCompressQuality(80)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            startProgressDialog("上传中，请稍后...", true);
            try {
                // Index 0 is taken because the picker allows exactly one image; an exception here
                // is only logged.
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                String compressPath = images.get(0).getCompressPath();
                File imageFile = new File(compressPath);
                uploadFile(imageFile);
                // Only type 0 keeps the selection and updates the preview in mIvSelectImg.
                if (mImageType == 0) {
                    mPermitImages = images;
                    ImageLoader.loadFileImage(this, imageFile, mIvSelectImg);
                }
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }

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
        // The flag is cleared before polling, so later resumes do not poll again until it is armed
        // once more.
        if (waitForResult) {
            waitForResult = false;
            getALiStatu();
        }
    }
    protected void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        // Only the queryResult parameter is read; a link without data or with any other value
        // leaves the flag unchanged.
        String value = uri.getQueryParameter("queryResult");
        // A deep link with queryResult=true sets the pending flag. It runs in onCreate before
        // the first onResume, and in onNewIntent, which the framework calls before onResume, so a
        // link that asks for the result starts the poll.
        if ("true".equals(value)){
            waitForResult=true;
        }
    }

    /**
     * Each call builds and shows a new dialog; canCancel true lets the user dismiss it with back.
     */
    public void startProgressDialog(String message, boolean canCancel) {
        LoadingDialog.make(this, new SimpleDialogFactory())
                .setMessage(message)
                .setCancelable(canCancel)
                .create()
                .show();
    }

    /**
     * 解除进度条
     */
    public void stopProgressDialog() {
        // Cancels through LoadingDialog's static method rather than a stored dialog reference.
        LoadingDialog.cancel();
    }
}
