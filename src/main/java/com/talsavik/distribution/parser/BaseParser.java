/*
 * Base for parsers that turn one server JSON string into a typed response.
 */
package com.talsavik.distribution.parser;

import com.talsavik.distribution.response.BaseResponse;

/**
 * 类说明：解析器基类，把服务器返回的json字符串解析成返回结果
 */
public abstract class BaseParser<T extends BaseResponse> {
	public abstract T parse(String json);
}
