/*
 * Builds a ProfileResponse from a JSON reply. It reads code and msg into the response, binds the
 * whole reply, top-level keys included, to a UserInfo object, and logs both the raw text and the
 * result.
 */
package com.talsavik.distribution.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.domain.UserInfo;
import com.talsavik.distribution.response.BaseResponse;
import com.talsavik.distribution.response.ProfileResponse;
import com.talsavik.distribution.util.Logger;

public final class ProfileParser extends BaseParser {
	@Override
	public final BaseResponse parse (String response){
		return parseProfile(response);
	}

	private static ProfileResponse parseProfile(String response){
		ProfileResponse profileResponse = null;
		try {
			// Only JSONException is caught, so a runtime exception from the lines below reaches
			// the caller.
			profileResponse = new ProfileResponse();
			// The text is parsed twice: here as a generic object for code and msg, and below
			// straight into UserInfo.
			JSONObject object = JSONObject.parseObject(response);
			profileResponse.code = object.getIntValue("code");
			profileResponse.msg  = object.getString("msg");
			
			Logger.log("ProfileParser", "-------------------------->"+response);
			UserInfo userInfo = new UserInfo();
			// Binding the full reply means UserInfo fields match keys at the same level as code
			// and msg.
			userInfo = JSONObject.parseObject(response, UserInfo.class);
			profileResponse.userinfo = userInfo;
			Logger.log("ProfileParser", profileResponse.userinfo.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return profileResponse;
	}
}
