/*
 * Callbacks such as VerifiedStatusCallback act only when code equals Constants.ERROR_CODE_OK, and
 * otherwise show msg.
 */
package com.talsavik.distribution.response;

import com.talsavik.distribution.app.Constants;

/**
 * 服务器返回结果基类；code默认失败，解析到code后才会变为成功
 */
public class BaseResponse {
	public int code = Constants.ERROR_CODE_NO;
	public String msg;
}
