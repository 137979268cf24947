/*
 * Reads replies that carry only a status code and a message into a SubBaseResponse.
 */
package com.talsavik.distribution.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.response.BaseResponse;
import com.talsavik.distribution.response.SubBaseResponse;

/**
 * 类说明：修改密码，评价等 解析器
 */
public final class SubBaseParser extends BaseParser {
	@Override
	public final BaseResponse parse (String response){
		return parseSubBase(response);
	}
	/**
	 * The method is public and static, so callers can parse such a reply directly without a parser
	 * instance. Only JSONException is caught.
	 */
	public static SubBaseResponse parseSubBase(String jsonString){
		SubBaseResponse subBaseResponse = null;
		try{
			subBaseResponse = new SubBaseResponse();
			JSONObject object = JSONObject.parseObject(jsonString);
			subBaseResponse.code = object.getIntValue("code");
			subBaseResponse.msg  = object.getString("msg");
		}catch(JSONException e){
			e.printStackTrace();
		}
		return subBaseResponse;
	}
}
