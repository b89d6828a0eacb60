/*
 * Collects user-center calls: account data, records, messages, ads, popups, password change,
 * update check, statistics reports and verification. Methods given only a path post to
 * ConfigContant.BASE_URL() plus that path with the token head. The verification and upload methods
 * instead take a full url from the caller, skip the base URL and always send the token head,
 * through the three-argument post or postno. Each callback's BaseResponse type argument names the
 * data shape expected in the reply.
 */
package com.talreria.proxy.api.remote;

import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.helper.ApiHttpClient;
import com.talreria.proxy.model.entity.AboutEntity;
import com.talreria.proxy.model.entity.ActiveEntity;
import com.talreria.proxy.model.entity.AdEntity;
import com.talreria.proxy.model.entity.BuyRecordEntity;
import com.talreria.proxy.model.entity.CheckCardEntity;
import com.talreria.proxy.model.entity.MessageEntity;
import com.talreria.proxy.model.entity.OnlineEntity;
import com.talreria.proxy.model.entity.OrderFirstPurchaseEntity;
import com.talreria.proxy.model.entity.PackageAdEntity;
import com.talreria.proxy.model.entity.UpdateEntity;
import com.talreria.proxy.model.entity.UploadFileEntity;
import com.talreria.proxy.model.entity.UseRecordEntity;
import com.talreria.proxy.model.entity.UserEnetity;
import com.talreria.proxy.model.entity.UserTime;
import com.talreria.proxy.model.entity.VerifiedStatuEntity;
import com.talreria.proxy.model.entity.VerifiedauthEntity;
import com.talreria.proxy.model.entity.VipDiscountEntity;

import java.io.File;
import java.util.List;
import java.util.Map;

public class UserApi {

	/**
	 * Throws so the class is used only through its static methods.
	 */
	private UserApi() {
		throw new UnsupportedOperationException();
	}

	// 在线列表（账号下）
	private static final String API_GET_ONLINE_LISt = "account/online_list_v2";
	// 使用记录
	private static final String API_GET_USE_RECORD = "ucenter/use_records";
	// 获取关于
	private static final String API_GET_ABOUT = "service/kefu";
	// 获取消息列表
	private static final String API_GET_MESSAGE = "ucenter/msg_list";
	// 获取用户信息
	private static final String API_GET_USER_INFO = "ucenter/check_user_info_zm";
	// 获取账号信息
	private static final String API_GET_USER_ALL = "account/get_user_all";
	// 获取购买记录
	private static final String API_GET_BUY_RECORD = "ucenter/records";
	// 获取广告信息
	private static final String API_GET_AD = "advertisement/adv";
	// 获取弹窗
	private static final String API_GET_ACTIVE = "advertisement/active";
	// 修改密码v3
	private static final String API_HANGE_PW_V3 = "account/set_pass_test";
	// 版本更新
	private static final String API_CHECK_UPDATE = "client/v3_check_update";
	// 获取匹配折扣
	private static final String API_GET_DUE_VIP_COUPON = "ucenter/due_vip_coupon";
	// 获取app安装时间
	private static final String API_GET_INSTALL_TIME = "statistics/android_install";
	// app启动次数
	private static final String API_APP_COUNT = "client/app_log";
	// 充值送时长信息
	private static final String API_ORDER_FIRST = "ucenter/get_order_first_purchase";

	public static void getOnlineList(Map<String, String> params,BaseCallback<BaseResponse<OnlineEntity>> param, Object tag) {
		ApiHttpClient.post(API_GET_ONLINE_LISt,params,param,tag,true);
	}

	/**
	 * Body-less overload: no params are sent, only headers and path.
	 */
	public static void getUseRecord(BaseCallback<BaseResponse<List<UseRecordEntity>>> param, Object tag) {
		ApiHttpClient.post(API_GET_USE_RECORD,param,tag,true);
	}

	public static void getAbout(BaseCallback<BaseResponse<AboutEntity>> param, Object tag) {
		ApiHttpClient.post(API_GET_ABOUT,param,tag,true);
	}

	public static void getMessageList(BaseCallback<BaseResponse<List<MessageEntity>>> param, Object tag) {
		ApiHttpClient.post(API_GET_MESSAGE,param,tag,true);
	}

	public static void getUserInfo(BaseCallback<BaseResponse<UserTime>> param, Object tag) {
		ApiHttpClient.post(API_GET_USER_INFO,param,tag,true);
	}

	public static void getUserAll(BaseCallback<BaseResponse<UserEnetity>> param, Object tag) {
		ApiHttpClient.post(API_GET_USER_ALL,param,tag,true);
	}

	public static void getBuyRecord(BaseCallback<BaseResponse<List<BuyRecordEntity>>> param, Object tag) {
		ApiHttpClient.post(API_GET_BUY_RECORD,param,tag,true);
	}

	/**
	 * Expects data as a list of AdEntity, whereas getUserAD on the same path expects a single
	 * AdEntity.
	 */
	public static void getHomeAD(Map<String, String> params,BaseCallback<BaseResponse<List<AdEntity>>> param, Object tag) {
		ApiHttpClient.post(API_GET_AD,params,param,tag,true);
	}

	public static void getPackageAD(Map<String, String> params,BaseCallback<BaseResponse<PackageAdEntity>> param, Object tag) {
		ApiHttpClient.post(API_GET_AD,params,param,tag,true);
	}

    public static void getUserAD(Map<String, String> params,BaseCallback<BaseResponse<AdEntity>> param, Object tag) {
        ApiHttpClient.post(API_GET_AD,params,param,tag,true);
    }

	public static void getActive(BaseCallback<BaseResponse<ActiveEntity>> param, Object tag) {
		ApiHttpClient.post(API_GET_ACTIVE,param,tag,true);
	}

	/**
	 * The password change is posted with the token head, and success yields no data.
	 */
	public static void changePwd(Map<String, String> params,BaseCallback<BaseResponse<Void>> param, Object tag) {
		ApiHttpClient.post(API_HANGE_PW_V3,params,param,tag,true);
	}

	public static void checkUpdate(Map<String, String> params,BaseCallback<BaseResponse<UpdateEntity>> param, Object tag) {
		ApiHttpClient.post(API_CHECK_UPDATE,params,param,tag,true);
	}

	public static void getVipDiscount(BaseCallback<BaseResponse<VipDiscountEntity>> param, Object tag) {
		ApiHttpClient.post(API_GET_DUE_VIP_COUPON,param,tag,true);
	}

	/**
	 * sendAppInstallTime and sendAppCount only report fields from params; their callbacks expect
	 * no data.
	 */
	public static void sendAppInstallTime(Map<String, String> params,BaseCallback<BaseResponse<Void>> param, Object tag) {
		ApiHttpClient.post(API_GET_INSTALL_TIME,params,param,tag,true);
	}
	
	public static void sendAppCount(Map<String, String> params,BaseCallback<BaseResponse<Void>> param, Object tag) {
		ApiHttpClient.post(API_APP_COUNT,params,param,tag,true);
	}

	public static void sendOrderFirst(Map<String, String> params,BaseCallback<BaseResponse<OrderFirstPurchaseEntity>> param, Object tag) {
		ApiHttpClient.post(API_ORDER_FIRST,params,param,tag,true);
	}
	
	/**
	 * url must be complete, because the three-argument post uses it unchanged and sends no body,
	 * only the token head.
	 */
	public static void checkVerified(String url,BaseCallback<BaseResponse<VerifiedStatuEntity>> param, Object tag) {
		ApiHttpClient.post(url,param,tag);
	}

	/**
	 * postno posts params as JSON to the given url unchanged, with the token head. authVerified,
	 * the two-argument checkVerified, getALiStatu and getCheckCard work the same way.
	 */
	public static void reVerified(Map<String, String> params,String url,BaseCallback<BaseResponse<Void>> param, Object tag) {
		ApiHttpClient.postno(url,params,param,tag);
	}
	
	public static void authVerified(Map<String, String> params,String url,BaseCallback<BaseResponse<VerifiedauthEntity>> param, Object tag) {
		ApiHttpClient.postno(url,params,param,tag);
	}
	
	/**
	 * Overloads checkVerified with a params map; the reply data is
	 * VerifiedStatuEntity.PersonalBean, not the full VerifiedStatuEntity.
	 */
	public static void checkVerified(Map<String, String> params,String url,BaseCallback<BaseResponse<VerifiedStatuEntity.PersonalBean>> param, Object tag) {
		ApiHttpClient.postno(url,params,param,tag);
	}

	/**
	 * The file goes as form field "f" to the caller's url, while the path-based upload in
	 * ApiHttpClient uses "file".
	 */
	public static void uploadFile(File file,String url,BaseCallback<BaseResponse<UploadFileEntity>> param, Object tag) {
		ApiHttpClient.postno(url,file,param,tag);
	}

	public static void getALiStatu(Map<String, String> params,String url,BaseCallback<BaseResponse<Void>> param, Object tag) {
		ApiHttpClient.postno(url,params,param,tag);
	}

	public static void getCheckCard(Map<String, String> params,String url,BaseCallback<BaseResponse<CheckCardEntity>> param, Object tag) {
		ApiHttpClient.postno(url,params,param,tag);
	}
}
