/*
 * setOrder hands the order id and pay type to the billing call and reports its boolean result
 * through the PayView given to the constructor. paySucc or payFial therefore runs on the thread
 * that called setOrder. WXShared is static and needs only an activity.
 */
package com.talreria.proxy.presenters;

import android.app.Activity;

import com.talreria.proxy.R;
import com.talreria.proxy.common.ConfigContant;
import com.talreria.proxy.presenters.view.PayView;
import com.talreria.proxy.util.core.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import billing.BillingStandIn;

/**
 * App payment of an order (pay type "1" Alipay, "2" WeChat) through the billing service, and the
 * WeChat share of the app.
 */
public class PayHelper {
    private Activity mActivity;
    private PayView mPayView;

    public PayHelper(Activity activity, PayView payView) {
        this.mActivity = activity;
        this.mPayView = payView;
    }

    public void setOrder(String orderId, String payType) {
        if (BillingStandIn.pay(orderId, payType)) {
            mPayView.paySucc();
        } else {
            mPayView.payFial();
        }
    }

    public static void WXShared(Activity activity) {
        // The true flag asks the SDK to check the app signature. Registering the app id comes
        // before any request.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ConfigContant.WX_APP_ID, true);
        api.registerApp(ConfigContant.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToasts("未安装微信");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXTextObject(activity.getString(R.string.app_name)));
        msg.description = activity.getString(R.string.app_name);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamp suffix makes each share's transaction id distinct, so responses can be
        // matched to requests.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends the text to a chat rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
