/*
 * Turns a JSON reply into a NearTerminalResponse whose boxList holds NearTerminalBean entries from
 * the "boxList" array, alongside the status code and message.
 */
package com.talsavik.distribution.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.domain.NearTerminalBean;
import com.talsavik.distribution.response.BaseResponse;
import com.talsavik.distribution.response.NearTerminalResponse;

/**
 * 类说明：附近终端列表解析器
 */
public final class NearTerminalParser extends BaseParser {
	@Override
	public final BaseResponse parse (String response){
		return parseNearTerminal(response);
	}

	private static NearTerminalResponse parseNearTerminal (String response){
		NearTerminalResponse nearTerminalResponse = null;
		try {
			// Only JSONException is caught, so other runtime exceptions escape to the caller
			// rather than returning this partly filled object.
			nearTerminalResponse = new NearTerminalResponse();
			JSONObject object = JSONObject.parseObject(response);
			nearTerminalResponse.code = object.getIntValue("code");
			nearTerminalResponse.msg = object.getString("msg");
			// The JSON key and the response field share the name boxList.
			nearTerminalResponse.boxList = JSON.parseArray(object.getString("boxList"), NearTerminalBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return nearTerminalResponse;
	}
}
