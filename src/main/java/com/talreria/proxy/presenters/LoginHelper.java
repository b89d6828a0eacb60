/*
 * Performs password login through AccountApi. On success it records the verification marker and
 * the password choice, copies the session and user details into AccountModel and UserModel, caches
 * both, and then calls the LoginView. On failure the error code and message go to the view.
 * onDestroy cancels OkGo requests tagged "login".
 */
package com.talreria.proxy.presenters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.lzy.okgo.OkGo;
import com.talreria.proxy.AppContext;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.api.remote.AccountApi;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.model.entity.SessionEnetity;
import com.talreria.proxy.model.entity.UserEnetity;
import com.talreria.proxy.presenters.view.LoginView;
import com.talreria.proxy.util.DeviceUuidFactory;
import com.talreria.proxy.util.MD5Util;
import com.talreria.proxy.util.UIUtils;
import com.talreria.proxy.util.language.CommSharedUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginHelper extends MDPresenter {
	private LoginView mLoginView;

	public LoginHelper(LoginView loginView) {
		this.mLoginView = loginView;
	}

	@Override
	public void onDestroy() {
		OkGo.getInstance().cancelTag("login");
	}

	@SuppressLint("MissingPermission")
	public void doPasswordLogin(final Context context, final String userName, final String password, final boolean savePassword) { //普通登录
		// A null or empty context returns with no request and no view callback.
		if (ObjectUtils.isEmpty(context)) return;
		String imei = "";
		// The device id is sent only when READ_PHONE_STATE is granted; otherwise imei stays an
		// empty string. The IMEI is preferred, with a DeviceUuidFactory UUID as the fallback.
		if (context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, "com.talreria.proxy") == PackageManager.PERMISSION_GRANTED) {
			imei = ObjectUtils.isEmpty(PhoneUtils.getIMEI()) ? new DeviceUuidFactory(AppContext.getInstance()).getDeviceUuid().toString()
					: PhoneUtils.getIMEI();
		}
		Map<String, String> params = new HashMap<>();
		params.put("username", userName);
		params.put("password", password);
		params.put("device_token", AccountModel.getInstance().getUmToken());
		// client_id is always the MD5 of the device UUID, whatever the permission state.
		params.put("client_id", MD5Util.md5(new DeviceUuidFactory(AppContext.getInstance()).getDeviceUuid().toString()));
		params.put("imei", imei);
		AccountApi.doLogin(params, new BaseCallback<BaseResponse<SessionEnetity>>() {
			@Override
			public void onSucc(BaseResponse<SessionEnetity> result) {
				// Matching the stored user name records today's date under verified_show, and a
				// different user clears it.
				if (TextUtils.equals(AccountModel.getInstance().getName(), result.data.getUserInfo().getUsername())) {
					String today = UIUtils.timeStamp2Date(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd");
					CommSharedUtil.getInstance(context).putString("verified_show", today);
				} else {
					CommSharedUtil.getInstance(context).putString("verified_show", "");
				}
				// Without savePassword, any stored password is overwritten with an empty string.
				if (savePassword) {
					AccountModel.getInstance().setPassword(password);
				} else {
					AccountModel.getInstance().setPassword("");
				}
				loginSucc(result.data);
			}

			@Override
			public void onFail(ApiException e) {
				// parseInt throws NumberFormatException if the error code is not numeric.
				mLoginView.loginFail(Integer.parseInt(e.getErrCode()), e.getErrMsg());
			}
		}, this);


	}

	public void doMDRegister(Map params) {
	}

	public void doTokenLogin(String token) {
	}

	public void doFixPass(Map params) {
	}

	/**
	 * AccountModel and UserModel are each written and cached before the view hears of success; the
	 * numeric user id is stored as a string.
	 */
	private void loginSucc(SessionEnetity enetity) {
		AccountModel.getInstance().setLogin(true);
		AccountModel.getInstance().setName(enetity.getUserInfo().getUsername());
		AccountModel.getInstance().setToken(enetity.getUserInfo().getToken());
		AccountModel.getInstance().setDay(enetity.getUserInfo().getUseTime());
		AccountModel.getInstance().setSessionId(enetity.getSession());
		AccountModel.getInstance().writeToCache();
		UserEnetity userEnetity = enetity.getUserInfo();
		UserModel.getInstance().setUid(userEnetity.getId()+"");
		UserModel.getInstance().setUsername(userEnetity.getUsername());
		UserModel.getInstance().setShowUsername(userEnetity.getShowName());
		UserModel.getInstance().setPhone(userEnetity.getPhone());
		UserModel.getInstance().writeToCache();
		mLoginView.loginSucc();
	}


	private void getUserInfo() {
	}
}
