/*
 * Maps account actions to relative endpoint paths and posts them through ApiHttpClient, so callers
 * supply only the fields, a typed callback and a tag. The BaseResponse type argument of each
 * callback names the data shape expected back. The start image, get_url, login, password reset and
 * registration calls use the plain head; every other call here adds the token head.
 */
package com.talreria.proxy.api.remote;

import android.app.Activity;

import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.helper.ApiHttpClient;
import com.talreria.proxy.model.StartImageEntity;
import com.talreria.proxy.model.entity.AdEntity;
import com.talreria.proxy.model.entity.InitEntity;
import com.talreria.proxy.model.entity.SessionEnetity;

import java.util.Map;

public class AccountApi {

	private AccountApi() {
		throw new IllegalStateException("AccountApi class");
	}

	// 启动页广告
	private static final String API_GET_STARTBG = "initialize/getAndroidStartImage";
	// 获取接口地址
	private static final String API_ACCOUNT_GET_INIT = "account/get_url";
	// 登录
	private static final String API_LOGIN = "account/login_v3";
	// 退出登录
	private static final String API_LOGIN_OUT = "account/quit";
	// 获取验证码
	private static final String API_GET_PHONE_CODE = "account/get_code_new_test";
	// h5获取验证码
	private static final String API_GET_PHONE_CODEH = "account/get_code_new_slide";
	// 注册
	private static final String API_REGIST_ACCOUNT = "account/reg_new_v3";
	// 忘记密码
	private static final String API_FORGET_PW = "account/forget_pwd_v3";
	// 线路使用记录
	private static final String API_LINE_USE = "pond/line_use_record";
	// 绑定手机
	private static final String API_BIND_PHONE = "account/set_phone";

    /**
     * Posted by setBindPhoneNew with the token head; it differs from setBindPhone only in this
     * path.
     */
    private static final String API_BIND_PHONE_NEW = "account/set_phone_new";
    /**
     * Posted with no body by getUserTrialStatus, whose callback expects AdEntity data.
     */
    private static final String API_USER_TRIAL_STATUS = "ucenter/get_user_trial_status";
    private static final String API_RECEIVE_TRIAL = "ucenter/trial_period";


	/**
	 * Uses the body-less post overload, so only the common headers and the path reach the server.
	 */
	public static void getStartBg(BaseCallback<BaseResponse<StartImageEntity>> param, Object tag) {
		ApiHttpClient.post(API_GET_STARTBG,param,tag,false);
	}

	public static void getAccountInit(BaseCallback<BaseResponse<InitEntity>> param, Object tag) {
		ApiHttpClient.post(API_ACCOUNT_GET_INIT,param,tag,false);
	}

	/**
	 * Login goes out without the token head, and params become a JSON object of string fields.
	 */
	public static void doLogin(Map<String, String> params,BaseCallback<BaseResponse<SessionEnetity>> param, Object tag) {
		ApiHttpClient.post(API_LOGIN,params,param,tag,false);
	}

	/**
	 * With Void, JsonConvert's BaseResponse branch throws ApiException on a nonzero ret and
	 * otherwise yields only ret, code and msg.
	 */
	public static void doLoginOut(Map<String, String> params,BaseCallback<BaseResponse<Void>> param, Object tag) {
		ApiHttpClient.post(API_LOGIN_OUT,params,param,tag,true);
	}

	public static void getPhoneCode(Map<String, String> params,BaseCallback<BaseResponse<Void>> param, Object tag) {
		ApiHttpClient.post(API_GET_PHONE_CODE,params,param,tag,true);
	}

	/**
	 * Same callback shape as getPhoneCode; only the endpoint path differs.
	 */
	public static void getPhoneCodeH(Map<String, String> params,BaseCallback<BaseResponse<Void>> param, Object tag) {
		ApiHttpClient.post(API_GET_PHONE_CODEH,params,param,tag,true);
	}

	public static void forgetPassword(Map<String, String> params,BaseCallback<BaseResponse<Void>> param, Object tag) {
		ApiHttpClient.post(API_FORGET_PW,params,param,tag,false);
	}
	public static void registPhone(Map<String, String> params,BaseCallback<BaseResponse<Void>> param, Object tag) {
		ApiHttpClient.post(API_REGIST_ACCOUNT,params,param,tag,false);
	}
	public static void lineUse(Map<String, String> params,BaseCallback<BaseResponse<Void>> param, Object tag) {
		ApiHttpClient.post(API_LINE_USE,params,param,tag,true);
	}
	/**
	 * The tag is narrowed to String here, though ApiHttpClient accepts any Object.
	 */
	public static void setBindPhone(Map<String, String> params,BaseCallback<BaseResponse<Void>> param, String tag) {
		ApiHttpClient.post(API_BIND_PHONE,params,param,tag,true);
	}

    public static void setBindPhoneNew(Map<String, String> params,BaseCallback<BaseResponse<Void>> param, String tag) {
        ApiHttpClient.post(API_BIND_PHONE_NEW,params,param,tag,true);
    }

    /**
     * An Activity as tag lets OkGo cancel these requests by that Activity.
     */
    public static void getUserTrialStatus(BaseCallback<BaseResponse<AdEntity>> param, Activity tag) {
        ApiHttpClient.post(API_USER_TRIAL_STATUS,param,tag,true);
    }

    public static void receiveTrial(BaseCallback<BaseResponse<Void>> param, Activity tag) {
        ApiHttpClient.post(API_RECEIVE_TRIAL,param,tag,true);
    }

}
