/*
 * Parses a JSON reply into a ProResponse whose proList holds Pro objects built from the "province"
 * array, plus the status code and message.
 */
package com.talsavik.distribution.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.domain.Pro;
import com.talsavik.distribution.response.BaseResponse;
import com.talsavik.distribution.response.ProResponse;

/**
 * 类说明：获得省列表解析器
 */
public final class ProvinceParser extends BaseParser {
	@Override
	public final BaseResponse parse (String response){
		return parseProvince(response);
	}

	private static ProResponse parseProvince (String response){
		ProResponse proResponse = null;
		try {
			proResponse = new ProResponse();
			JSONObject object = JSONObject.parseObject(response);
			proResponse.code = object.getIntValue("code");
			proResponse.msg = object.getString("msg");
			
			// Only JSONException is caught, so other runtime exceptions pass to the caller. A
			// caught one returns the response with code and msg if they were already set.
			proResponse.proList = JSONObject.parseArray(object.getString("province"), Pro.class);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return proResponse;
	}
}
