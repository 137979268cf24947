/*
 * Reads one order's detail reply into an OrderDetailResponse. Header fields such as ID, time,
 * terminal, receiver and remark are copied from top-level keys, and the goods lines come from the
 * "orderList" array as GoodsInfo objects.
 */
package com.talsavik.distribution.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.domain.GoodsInfo;
import com.talsavik.distribution.response.BaseResponse;
import com.talsavik.distribution.response.OrderDetailResponse;

/**
 * 类说明：订单详情解析器
 */
public final class OrderDetailParser extends BaseParser {
	@Override
	public final BaseResponse parse (String response){
	    return parseOrderDetail(response);
	}

	
	private static OrderDetailResponse parseOrderDetail (String response){
		OrderDetailResponse orderDetailResponse =null;
		try {
			orderDetailResponse = new OrderDetailResponse();
			JSONObject object  = JSONObject.parseObject(response);
			// Every header value except code is taken with getString, so numbers such as orderID
			// stay as text, and an absent key leaves that field null.
			orderDetailResponse.code = object.getIntValue("code");
			orderDetailResponse.msg  = object.getString("msg");
			orderDetailResponse.pageCount = object.getString("pageCount");
			orderDetailResponse.pages= object.getString("pages");
			orderDetailResponse.orderID = object.getString("orderID");
			orderDetailResponse.orderTime = object.getString("orderTime");
			orderDetailResponse.terminalName = object.getString("terminalName");
			orderDetailResponse.receiverName = object.getString("receiverName");
			orderDetailResponse.receiverPhone = object.getString("receiverPhone");
			orderDetailResponse.remark = object.getString("remark");
			// The orderList elements are bound to GoodsInfo. A failure in this last step keeps all
			// the header fields already set, since the exception is only printed.
			orderDetailResponse.orderList = JSON.parseArray(object.getString("orderList"), GoodsInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderDetailResponse;
	}
}
