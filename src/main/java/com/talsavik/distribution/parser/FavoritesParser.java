/*
 * Reads a JSON reply into a FavoritesResponse holding the status code, message and the keepFlag
 * value as a string.
 */
package com.talsavik.distribution.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.response.BaseResponse;
import com.talsavik.distribution.response.FavoritesResponse;

/**
 * 类说明：收藏解析器
 */
public final class FavoritesParser extends BaseParser {
	@Override
	public final BaseResponse parse (String response){
		return parseFavorites(response);
	}

	private static FavoritesResponse parseFavorites(String jsonString){
		FavoritesResponse favoritesResponse = null;
		try{
			// Only JSONException is caught, so other runtime exceptions reach the caller.
			favoritesResponse = new FavoritesResponse();
			JSONObject object = JSONObject.parseObject(jsonString);
			favoritesResponse.code = object.getIntValue("code");
			favoritesResponse.msg  = object.getString("msg");
			// keepFlag is stored as getString renders it, so a numeric or boolean flag arrives as
			// text such as "1" or "true".
			favoritesResponse.keepFlag = object.getString("keepFlag");
		}catch(JSONException e){
			e.printStackTrace();
		}
		return favoritesResponse;
	}
}
