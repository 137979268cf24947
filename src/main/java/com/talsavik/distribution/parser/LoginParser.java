/*
 * Parses a login reply into a LoginResponse with the message, user code, user type and status
 * code.
 */
package com.talsavik.distribution.parser;

import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.response.BaseResponse;
import com.talsavik.distribution.response.LoginResponse;

/**
 * 类说明：登录解析器
 */
public final class LoginParser extends BaseParser{
	@Override
	public final BaseResponse parse (String response){
		return parseLogin(response);
	}

	
	private static LoginResponse parseLogin (String response){
		LoginResponse loginResponse= null;
		try {
			loginResponse = new LoginResponse();
			JSONObject object = JSONObject.parseObject(response);
			loginResponse.msg = object.getString("msg");
			// userCode and userType are kept as strings, whatever their JSON type.
			loginResponse.userCode= object.getString("userCode");
			loginResponse.userType = object.getString("userType");
			// code is read last, so a failure on an earlier field leaves it unset. getIntValue
			// returns 0 when the key is absent.
			loginResponse.code = object.getIntValue("code");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResponse;
	}
}
