/*
 * Posts package, gateway, coupon and pay-type requests with the token head through ApiHttpClient.
 */
package com.talreria.proxy.api.remote;

import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.helper.ApiHttpClient;
import com.talreria.proxy.model.entity.DiscountEntity;
import com.talreria.proxy.model.entity.OrderEntity;
import com.talreria.proxy.model.entity.PackageEntity;
import com.talreria.proxy.model.entity.PayTypeEntity;

import java.util.List;
import java.util.Map;

public class PayApi {

	private PayApi(){
		throw new UnsupportedOperationException();
	}


	// 套餐列表
	private static final String API_PACKAG_LIST = "buy/package_new_v3_five";
	// 网关
	private static final String API_GET_GATEWAY = "core/bus/gateway";
	// 优惠券列表
	private static final String API_GET_COUPON_LIST = "ucenter/coupon_list";
	//得到支付类型
    private static final String API_GET_PAY_TYPE = "pay_btn/index";


	/**
	 * params go up as a JSON object, and the reply is expected as a list of PackageEntity.
	 */
	public static void getPackage(Map<String, String> params , BaseCallback<BaseResponse<List<PackageEntity>>> param, Object tag) {
		ApiHttpClient.post(API_PACKAG_LIST,params,param,tag,true);
	}

	/**
	 * The only call here that uses payPost, so core/bus/gateway is appended to
	 * ConfigContant.BASE_API() instead of BASE_URL().
	 */
	public static void getGateway(Map<String, String> params ,BaseCallback<BaseResponse<OrderEntity>> param, Object tag) {
		ApiHttpClient.payPost(API_GET_GATEWAY,params,param,tag,true);
	}

	/**
	 * There is no params map, so the body-less overload is used and only headers and path identify
	 * the request.
	 */
	public static void getCouponList(BaseCallback<BaseResponse<List<DiscountEntity>>> param, Object tag) {
		ApiHttpClient.post(API_GET_COUPON_LIST,param,tag,true);
	}

    public static void getPayType(BaseCallback<BaseResponse<PayTypeEntity>> param, Object tag) {
        ApiHttpClient.post(API_GET_PAY_TYPE,param,tag,true);
    }


}
