/*
 * Posts the caller's params as JSON to server/line_list_new with the token head and expects a list
 * of ProvinceEnetity inside the BaseResponse.
 */
package com.talreria.proxy.api.remote;

import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.helper.ApiHttpClient;
import com.talreria.proxy.model.entity.ProvinceEnetity;

import java.util.List;
import java.util.Map;

public class LineApi {

	/**
	 * Throws so the class cannot be instantiated.
	 */
	private LineApi(){
		throw new UnsupportedOperationException();
	}

	// 线路列表
	private static final String API_LINE_LIST_NEW = "server/line_list_new";
	public static void getLineList(Map<String, String> params ,BaseCallback<BaseResponse<List<ProvinceEnetity>>> param, Object tag) {
		ApiHttpClient.post(API_LINE_LIST_NEW,params,param,tag,true);
	}
}
