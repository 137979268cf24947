/*
 * Province list result; proList holds Pro entries besides code and msg.
 */
package com.talsavik.distribution.response;

import com.talsavik.distribution.domain.Pro;

import java.util.List;

/**
 * 省份列表返回结果
 */
public class ProResponse extends BaseResponse {
	public List<Pro> proList;
}
