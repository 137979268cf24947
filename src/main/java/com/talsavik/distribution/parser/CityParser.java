/*
 * Parses a JSON reply into a CityResponse whose cityList is built from the "city" array as City
 * objects, alongside the status code and message.
 */
package com.talsavik.distribution.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.domain.City;
import com.talsavik.distribution.response.BaseResponse;
import com.talsavik.distribution.response.CityResponse;

/**
 * 类说明：获得城市列表解析器
 */
public final class CityParser extends BaseParser {
	@Override
	public final BaseResponse parse (String response){
		return parseCity(response);
	}

	
	private static CityResponse parseCity (String response){
		CityResponse cityResponse = null;
		try {
			// Only JSONException is caught here, so any other runtime exception from these steps
			// reaches the caller instead of a partly filled response.
			cityResponse = new CityResponse();
			JSONObject object = JSONObject.parseObject(response);
			cityResponse.code = object.getIntValue("code");
			cityResponse.msg = object.getString("msg");
			
			cityResponse.cityList = JSONObject.parseArray(object.getString("city"), City.class);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cityResponse;
	}
}
