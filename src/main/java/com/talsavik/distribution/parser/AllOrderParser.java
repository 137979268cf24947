/*
 * Turns a JSON text reply into an AllOrderResponse holding the status code, message, paging
 * strings and a list of OrderInfo read from the "allOrderList" array.
 */
package com.talsavik.distribution.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.domain.OrderInfo;
import com.talsavik.distribution.response.AllOrderResponse;
import com.talsavik.distribution.response.BaseResponse;

/**
 * 类说明：全部订单解析器
 */
public final class AllOrderParser extends BaseParser {
	@Override
	public final BaseResponse parse (String response){
		// Delegates to the static helper, so the result is an AllOrderResponse, typed as
		// BaseResponse, or null.
		return parseAllOrder(response);
	}

	private static AllOrderResponse parseAllOrder (String response){
		AllOrderResponse allOrderResponse = null;
		try {
			// The response is built before parsing, so a later failure returns it partly filled.
			// Null is returned only if this constructor throws.
			allOrderResponse = new AllOrderResponse();
			JSONObject object = JSONObject.parseObject(response);
			allOrderResponse.code = object.getIntValue("code");
			allOrderResponse.msg = object.getString("msg");
			allOrderResponse.pageCount = object.getString("pageCount");
			allOrderResponse.pages = object.getString("pages");
			// getString renders the array back to JSON text, which parseArray then binds, element
			// by element, to OrderInfo.
			allOrderResponse.allOrderList = JSON.parseArray(object.getString("allOrderList"), OrderInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return allOrderResponse;
	}
}
