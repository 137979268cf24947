/*
 * On success, the status callbacks copy userType into SoftApplication.userType.
 */
package com.talsavik.distribution.response;

/**
 * 登录（及认证状态查询）返回结果
 */
public class LoginResponse extends BaseResponse {
	public String userCode;
	public String userType;
}
