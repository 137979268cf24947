/*
 * Parses an owner order list reply into the shared AllOrderResponse type, reading the orders from
 * "ownerOrderList" instead of "allOrderList", so callers handle both lists the same way.
 */
package com.talsavik.distribution.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.domain.OrderInfo;
import com.talsavik.distribution.response.AllOrderResponse;
import com.talsavik.distribution.response.BaseResponse;

/**
 * 类说明：货主订单列表解析器
 */
public final class OwnerOrderParser extends BaseParser {
	@Override
	public final BaseResponse parse (String response){
		return parseOwnerOrder(response);
	}

	private static AllOrderResponse parseOwnerOrder (String response){
		AllOrderResponse ownerOrderResponse = null;
		try {
			// The response is created up front; an exception is printed and the response returned
			// with the fields set before it.
			ownerOrderResponse = new AllOrderResponse();
			JSONObject object = JSONObject.parseObject(response);
			ownerOrderResponse.code = object.getIntValue("code");
			ownerOrderResponse.msg = object.getString("msg");
			ownerOrderResponse.pageCount = object.getString("pageCount");
			ownerOrderResponse.pages = object.getString("pages");
			// The orders are stored in allOrderList, the same field AllOrderParser fills, so
			// OrderInfo entries from either source look alike to callers.
			ownerOrderResponse.allOrderList = JSON.parseArray(object.getString("ownerOrderList"), OrderInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ownerOrderResponse;
	}
}
