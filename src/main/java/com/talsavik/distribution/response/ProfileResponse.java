/*
 * Profile result; the user data sits in one UserInfo under userinfo.
 */
package com.talsavik.distribution.response;

import com.talsavik.distribution.domain.UserInfo;

/**
 * 个人资料返回结果
 */
public class ProfileResponse extends BaseResponse {
	public UserInfo userinfo;
}
