/*
 * Parses a JSON reply into the same CourierFavoritesResponse type used for favourites, but takes
 * the terminal list from the "msgList" array, so both lists reach callers through the terminals
 * field.
 */
package com.talsavik.distribution.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.domain.TerminalBean;
import com.talsavik.distribution.response.BaseResponse;
import com.talsavik.distribution.response.CourierFavoritesResponse;

/**
 * 类说明：终端员绑定的终端列表解析器
 */
public final class CourierTerminalParser extends BaseParser {
	@Override
	public final BaseResponse parse (String response){
		return parseCourierTerminals(response);
	}
	
	private static CourierFavoritesResponse parseCourierTerminals (String response){
		CourierFavoritesResponse courierTerminalResponse = null;
		try {
			// The response is created before parsing, so an exception, which is printed and
			// swallowed, still returns this object with whatever fields were already set.
			courierTerminalResponse = new CourierFavoritesResponse();
			JSONObject object = JSONObject.parseObject(response);
			courierTerminalResponse.code = object.getIntValue("code");
			courierTerminalResponse.msg = object.getString("msg");
			courierTerminalResponse.pageCount = object.getString("pageCount");
			courierTerminalResponse.pages = object.getString("pages");
			// The element type is TerminalBean, the same as in the favourites list; only the
			// source key differs.
			courierTerminalResponse.terminals = JSON.parseArray(object.getString("msgList"), TerminalBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return courierTerminalResponse;
	}

}
