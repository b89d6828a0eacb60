/*
 * Static helpers that open the app's screens and dialogs. Page methods build an Intent, or get one
 * from the target activity's newInstance, and start it from the given Activity; some also finish
 * the caller so it leaves the back stack. The public string constants are the extra keys handed to
 * receiving screens. Dialog methods take the activity's support FragmentManager and show a
 * DialogFragment under the one tag TYPE; some first check that tag and skip when a fragment
 * already holds it, others show on every call. showAdListener maps an AdEntity's jump type to a
 * web page, a MainEvent posted on the default EventBus, the home page or a QQ chat intent; each
 * other method returns at once when the activity is null.
 */
package com.talreria.proxy.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.talreria.proxy.R;
import com.talreria.proxy.common.JumpType;
import com.talreria.proxy.event.MainEvent;
import com.talreria.proxy.model.entity.AdEntity;
import com.talreria.proxy.model.entity.BuyRecordEntity;
import com.talreria.proxy.model.entity.PackageEntity;
import com.talreria.proxy.model.entity.PayTypeEntity;
import com.talreria.proxy.model.entity.UpdateEntity;
import com.talreria.proxy.model.entity.VipDiscountEntity;
import com.talreria.proxy.model.entity.WebEntity;
import com.talreria.proxy.module.account.activity.LoginActivity;
import com.talreria.proxy.module.account.activity.RegistActivity;
import com.talreria.proxy.module.account.fragment.ForgetActivity;
import com.talreria.proxy.module.home.activity.HomeActivity;
import com.talreria.proxy.module.home.activity.PackageActivity;
import com.talreria.proxy.module.home.dialog.ActiveDialogFragment;
import com.talreria.proxy.module.home.dialog.AppUpdateDialogFragment;
import com.talreria.proxy.module.home.dialog.AppVerifiedDialog;
import com.talreria.proxy.module.home.dialog.GeneralDiscountDialogFragment;
import com.talreria.proxy.module.home.dialog.GeneralDiscountTwoDialogFragment;
import com.talreria.proxy.module.home.dialog.NotifacationDialogFragment;
import com.talreria.proxy.module.home.dialog.OpenNotifacationDialog;
import com.talreria.proxy.module.home.dialog.OutLineDialogFragment;
import com.talreria.proxy.module.home.dialog.PackageUpgradeDialogFragment;
import com.talreria.proxy.module.home.dialog.PaySuccessDialogFragment;
import com.talreria.proxy.module.home.dialog.ReceiveSuccessDialogFragment;
import com.talreria.proxy.module.home.dialog.SelectPayTypeDialogFragment;
import com.talreria.proxy.module.home.dialog.TrialDialogFragment;
import com.talreria.proxy.module.home.dialog.UserLoginDialogFragment;
import com.talreria.proxy.module.home.dialog.WXPayDialogFragment;
import com.talreria.proxy.module.main.MainActivity;
import com.talreria.proxy.module.me.activity.MeActivity;
import com.talreria.proxy.module.qr.QrCodeActivity;
import com.talreria.proxy.module.start.activity.GuideActivity;
import com.talreria.proxy.module.web.activity.WebViewActivity;
import com.talreria.proxy.util.UIUtils;
import com.talreria.proxy.util.core.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static members, so it is used without any instance.
 */
public class UIHelper {
    /**
     * Throwing here means even a reflective call to the private constructor fails, so no instance
     * can exist.
     */
    private UIHelper() {
        throw new UnsupportedOperationException();
    }

    /**
     * 引导页面
     */
    public static void showGuide(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, GuideActivity.class));
        // Finishing the caller after starting the guide means pressing back from the guide does
        // not return to it.
        activity.finish();
    }

    /**
     * 登录页面
     */
    public static void goLoginPage(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task before login starts, so login
        // becomes the root and every earlier activity, the caller included, is gone without an
        // explicit finish.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static final String ALONE = "mAlone";

    /**
     * 注册页面
     */
    public static void goRegistPage(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, RegistActivity.class));
    }

    /**
     * 忘记密码页面
     */
    public static void goForgetPage(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, ForgetActivity.class));
    }

    /**
     * 主页面
     */
    public static void goMainPage(Activity activity) {
        if (activity == null) return;
        // The caller is finished, so main replaces it rather than sitting on top of it.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Serves two roles: the extra key for goMainPage's type and the fragment tag shared by every
     * dialog below, so any dialog on screen counts as "already showing" for the tag checks.
     */
    public static final String TYPE = "type";

    /**
     * 主页面
     */
    public static void goMainPage(Activity activity, String type) {
        if (activity == null) return;
        Intent intent = new Intent(activity, MainActivity.class);
        // A null type is still stored, as a null extra under TYPE.
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 首页
     */
    public static void showHomePage(Activity activity) {
        if (activity == null) return;
        // Unlike goMainPage, the caller is not finished, so back returns to it.
        activity.startActivity(HomeActivity.newInstance(activity));
    }

    /**
     * 二维码页面
     */
    public static void showQrCodePage(Activity activity) {
        if (activity == null) return;
        activity.startActivity(QrCodeActivity.newInstance(activity));
    }

    public static final String PACKAGE = "package";

    /**
     * 套餐页面
     */
    public static void showPayPage(Activity activity, PackageEntity entity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, PackageActivity.class);
        // putExtra only takes the entity because PackageEntity is Serializable or Parcelable; the
        // package screen gets it under PACKAGE.
        intent.putExtra(PACKAGE, entity);
        activity.startActivity(intent);
    }

    public static final String JUMP_TYPE = "jump_type";


    /**
     * 我的页面
     */
    public static void showMePage(Activity activity, JumpType jumpType) {
        if (activity == null) return;
        // Intent construction is left to MeActivity.newInstance; this overload passes only the
        // jump type.
        activity.startActivity(MeActivity.newInstance(activity, jumpType));
    }

    public static final String CONTENT = "content";


    /**
     * 我的页面
     */
    public static void showMePage(Activity activity, JumpType jumpType, String content) {
        if (activity == null) return;
        // Same as the two-argument form but also forwards a content string to
        // MeActivity.newInstance.
        activity.startActivity(MeActivity.newInstance(activity, jumpType, content));
    }

    public static final String WEBVIEW = "webview";
    public static final String UPDATA = "need_updata";
    public static final String ACCOUNT_STATUS = "account_status";
    public static final String ACCOUNT_PHONE = "account_phone";
    public static final String STATIC = "statics";
    public static final String MODEL = "model";


    /**
     * WebView
     *
     * @param activity 上下文
     * @param bean
     * @param type
     */
    public static void showWebPage(Activity activity, WebEntity bean, String type) {
        if (activity == null) return;
        // The bean and type go unchanged to WebViewActivity.newInstance, which builds the intent.
        activity.startActivity(WebViewActivity.newInstance(activity, bean, type));
    }

    /**
     * 套餐升级弹窗
     *
     * @param activity
     */
    public static void showPackageDialog(FragmentActivity activity) {
        if (activity == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        // Checking the shared tag first keeps repeated calls, such as fast double taps, from
        // stacking a second dialog while any TYPE-tagged fragment is present.
        if (fm.findFragmentByTag(TYPE) == null) {
            PackageUpgradeDialogFragment packageUpgradeDialogFragment = PackageUpgradeDialogFragment.newInstance();
            packageUpgradeDialogFragment.show(fm, TYPE);
        }
    }

    /**
     * 专属优惠卷
     *
     * @param activity
     */
    public static void showVipDiscountDialog(FragmentActivity activity, VipDiscountEntity entity) {
        if (activity == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        // Skipped whenever any dialog tagged TYPE, not only another discount dialog, is already
        // attached.
        if (fm.findFragmentByTag(TYPE) == null) {
            GeneralDiscountDialogFragment generalDiscountDialogFragment = GeneralDiscountDialogFragment.newInstance(entity);
            generalDiscountDialogFragment.show(fm, TYPE);
        }
    }

    /**
     * 团队专属优惠卷
     *
     * @param activity
     */
    public static void showVipDiscountTwoDialog(FragmentActivity activity, VipDiscountEntity entity) {
        if (activity == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(TYPE) == null) {
            GeneralDiscountTwoDialogFragment groupDialog = GeneralDiscountTwoDialogFragment.newInstance(entity);
            // Shown through showAllowingStateLoss rather than show; plain DialogFragment.show uses
            // a normal commit, which throws IllegalStateException once the activity's state has
            // been saved.
            groupDialog.showAllowingStateLoss(fm, TYPE);
        }
    }

    /**
     * 打开通知
     *
     * @param activity
     */
    public static void showOpenNotifaDialog(FragmentActivity activity) {
        if (activity == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(TYPE) == null) {
            OpenNotifacationDialog openNotifacation = OpenNotifacationDialog.newInstance();
            openNotifacation.show(fm, TYPE);
        }
    }

    /**
     * 去通知设置
     *
     * @param activity
     */
    public static void showNotifaDialog(FragmentActivity activity) {
        if (activity == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        // There is no tag check here, so each call adds a new dialog even when one tagged TYPE is
        // already showing.
        NotifacationDialogFragment dialogFragment = NotifacationDialogFragment.newInstance();
        dialogFragment.show(fm, TYPE);
    }

    /**
     * 是否下载app升级包
     *
     * @param activity
     * @param appName
     */
    public static void showVerifiedDialog(FragmentActivity activity, String appName) {
        if (activity == null) return;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // As with the notification dialog, each call adds a dialog, so two calls leave two on
        // screen under the same tag.
        AppVerifiedDialog appVerifiedDialog = AppVerifiedDialog.newInstance(appName);
        appVerifiedDialog.show(fragmentManager, TYPE);
    }

    /**
     * 支付弹窗
     *
     * @param activity
     */
    public static void showPayDialog(FragmentActivity activity, BuyRecordEntity record,
                                     PayTypeEntity bean) {
        if (activity == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(TYPE) == null) {
            // Record and pay-type bean go straight to the dialog's factory; this overload differs
            // from the no-argument showPayDialog, which shows the WeChat pay dialog.
            SelectPayTypeDialogFragment payDialog = SelectPayTypeDialogFragment.newInstance(record, bean);
            payDialog.show(fm, TYPE);
        }
    }

    /**
     * 升级
     *
     * @param activity
     * @param entity
     * @param isAlert
     */
    public static void showUpdateAppDialog(FragmentActivity activity, UpdateEntity entity, boolean isAlert) {
        if (activity == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.findFragmentByTag(TYPE);
        // The tag lookup above its line has no effect on the flow, so an update dialog is added on
        // every call; isAlert is forwarded to the dialog untouched.
        AppUpdateDialogFragment updateDialog = AppUpdateDialogFragment.newInstance(entity, isAlert);
        updateDialog.show(fm, TYPE);
    }

    /**
     * 活动
     *
     * @param activity
     * @param entity
     */
    public static void showActiveDialog(FragmentActivity activity, AdEntity entity) {
        if (activity == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.findFragmentByTag(TYPE);
        // Added on every call, whatever is already tagged TYPE, in the same way as the update
        // dialog.
        ActiveDialogFragment activeDialog = ActiveDialogFragment.newInstance(entity);
        activeDialog.show(fm, TYPE);
    }

    /**
     * 试用弹窗
     *
     * @param activity
     * @param trialTitle
     * @param trialWxNum
     * @param trialExpire
     */
    public static void showTrialDialog(FragmentActivity activity, String trialTitle, String trialWxNum, String trialExpire) {
        if (activity == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.findFragmentByTag(TYPE);
        // The three trial strings are passed to the dialog's factory in the order title, number,
        // expiry.
        TrialDialogFragment trialDialog = TrialDialogFragment.newInstance(trialTitle, trialWxNum, trialExpire);
        trialDialog.show(fm, TYPE);
    }

    /**
     * 试用成功弹窗
     *
     * @param activity
     */
    public static void showTrialSuccessDialog(FragmentActivity activity) {
        if (activity == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.findFragmentByTag(TYPE);
        // Shown on every call; the dialog takes no arguments.
        ReceiveSuccessDialogFragment successDialog = ReceiveSuccessDialogFragment.newInstance();
        successDialog.show(fm, TYPE);
    }

    /**
     * 微信支付弹窗
     *
     * @param activity
     */
    public static void showPayDialog(FragmentActivity activity) {
        if (activity == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(TYPE) == null) {
            // The no-argument overload selects this WeChat pay dialog; the overload taking a
            // record and a pay type shows the pay-type picker instead.
            WXPayDialogFragment wxPayDialog = WXPayDialogFragment.newInstance();
            wxPayDialog.show(fm, TYPE);
        }
    }

    /**
     * 掉线弹窗
     *
     * @param activity
     * @param message
     * @param code
     */
    public static void showOutLineDialog(FragmentActivity activity, String message, int code) {
        if (activity == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(TYPE) == null) {
            // Java picks this overload when the third argument is an int code, giving
            // OutLineDialogFragment.
            OutLineDialogFragment outLineDialogFragment = OutLineDialogFragment.newInstance(message, code);
            outLineDialogFragment.show(fm, TYPE);
        }
    }

    /**
     * 掉线弹窗
     *
     * @param activity
     * @param message
     */
    public static void showOutLineDialog(FragmentActivity activity, String message, String pcsequence) {
        if (activity == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(TYPE) == null) {
            // Passing a String as the third argument picks this overload, which shows
            // UserLoginDialogFragment with the message and pcsequence instead of the offline
            // dialog.
            UserLoginDialogFragment userLoginDialog = UserLoginDialogFragment.newInstance(message, pcsequence);
            userLoginDialog.show(fm, TYPE);
        }
    }

    /**
     * 首次支付
     *
     * @param activity
     * @param coupon
     * @param valid
     */
    public static void showFirstPayDialog(FragmentActivity activity, String coupon, String valid) {
        if (activity == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(TYPE) == null) {
            // Coupon and validity text go to the success dialog; the tag check keeps it from
            // appearing over another TYPE dialog.
            PaySuccessDialogFragment paySuccessDialog = PaySuccessDialogFragment.newInstance(coupon, valid);
            paySuccessDialog.show(fm, TYPE);
        }
    }

    /**
     * 首页广告监听、特价套餐、活动
     *
     * @param activity
     * @param entity
     */
    public static void showAdListener(Activity activity, AdEntity entity) {
        // Unlike the other methods there is no null check: entity and its jump type must be
        // non-null, as equals is called on the returned type. Type "1" needs a non-empty URL; with
        // type "1" and an empty URL, control falls to the final else and posts MainEvent(1).
        if (entity.getJump_type().equals("1") && ObjectUtils.isNotEmpty(entity.getJumpUrl())) {
            // The web entity gets an empty first field and the jump URL, and the page type is an
            // empty string.
            UIHelper.showWebPage(activity, new WebEntity("", entity.getJumpUrl()), "");
        } else if (entity.getJump_type().equals("2")) {
            // TextUtils.equals is null-safe, so a null jump URL matches no branch. The mapping is
            // index to 0, package to 1, ucenter to 2; route opens the home page, and any other
            // value does nothing.
            if (TextUtils.equals(entity.getJumpUrl(), "index")) {
                EventBus.getDefault().post(new MainEvent(0));
            } else if (TextUtils.equals(entity.getJumpUrl(), "ucenter")) {
                EventBus.getDefault().post(new MainEvent(2));
            } else if (TextUtils.equals(entity.getJumpUrl(), "package")) {
                EventBus.getDefault().post(new MainEvent(1));
            } else if (TextUtils.equals(entity.getJumpUrl(), "route")) {
                UIHelper.showHomePage(activity);
            }
        } else if (entity.getJump_type().equals("3")) {
            if (UIUtils.isQQClientAvailable(activity)) {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + entity.getJumpUrl() + "&version=1";
                // ACTION_VIEW on that URI asks the system for an app that handles the mqqwpa
                // scheme; it runs only after the QQ-client check above passes.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                // Without the QQ client, a toast from the fist_qq string resource is shown and
                // nothing is opened.
                ToastUtil.showToasts(activity.getString(R.string.fist_qq));
            }
        } else {//手动续费
            // Any other jump type, and type "1" with an empty URL, post MainEvent(1), the same
            // event the "package" URL of type "2" sends.
            EventBus.getDefault().post(new MainEvent(1));
        }
    }

}
