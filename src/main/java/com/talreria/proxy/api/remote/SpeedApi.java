/*
 * Wraps seven endpoints, each posted through ApiHttpClient with the token head. Only the heartbeat
 * goes to the BASE_API() host through payPost; the rest go to BASE_URL().
 */
package com.talreria.proxy.api.remote;

import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.helper.ApiHttpClient;
import com.talreria.proxy.model.entity.CheckUserStatusEntity;
import com.talreria.proxy.model.entity.HeartbeatEntity;
import com.talreria.proxy.model.entity.LineEntity;

import java.util.Map;

public class SpeedApi {

	private SpeedApi(){
		throw new UnsupportedOperationException();
	}


	
	// 获取心跳
	private static final String API_GET_HEARTBEAT = "api/account/heartbeat";
	// 获取随机线路
	private static final String API_GET_RAND_SRV = "server/get_rand_srv_new";
	// 排除网址屏蔽
	private static final String API_EXCLUDE_SHIELD = "shield/exclude_shield";
	// 获取运营商
	private static final String API_GET_IP = "dns/get_isp";
	// 发送服务器日志
	private static final String API_SEND_LOG = "transfer/log";
	// 发送服务器使用ip
	private static final String API_USE_IP = "server/use_ip";
	// 检测用户状态
	private static final String API_CHECK_ACCOUNT_ENABLE = "account/chk_account_enable";


	// 检测用户状态
	public static void checkAccountEnable(Map<String, String> params ,BaseCallback<BaseResponse<CheckUserStatusEntity>> param, Object tag) {
		ApiHttpClient.post(API_CHECK_ACCOUNT_ENABLE,params,param,tag,true);
	};
	/**
	 * params are sent as a JSON object, and the reply is parsed into HeartbeatEntity.
	 */
	public static void putHeartbeat(Map<String, String> params ,BaseCallback<BaseResponse<HeartbeatEntity>> param, Object tag) {
		ApiHttpClient.payPost(API_GET_HEARTBEAT,params,param,tag,true);
	}
	
	public static void getRandLine(Map<String, String> params ,BaseCallback<BaseResponse<LineEntity>> param, Object tag) {
		ApiHttpClient.post(API_GET_RAND_SRV,params,param,tag,true);
	}
	
	/**
	 * excludeShield, getIsp and useIp carry no params, so the body-less post overload is used and
	 * only headers and path reach the server.
	 */
	public static void excludeShield(BaseCallback<BaseResponse<Void>> param, Object tag) {
		ApiHttpClient.post(API_EXCLUDE_SHIELD,param,tag,true);
	}
	
	public static void getIsp(BaseCallback<BaseResponse<Void>> param, Object tag) {
		ApiHttpClient.post(API_GET_IP,param,tag,true);
	}
	
	/**
	 * Log fields arrive as a string map and are posted as JSON; the callback expects no data
	 * beyond the envelope.
	 */
	public static void sendLog(Map<String, String> params,BaseCallback<BaseResponse<Void>> param, Object tag) {
		ApiHttpClient.post(API_SEND_LOG,params,param,tag,true);
	}
	
	public static void useIp(BaseCallback<BaseResponse<Void>> param, Object tag) {
		ApiHttpClient.post(API_USE_IP,param,tag,true);
	}
}
