/*
 * Result of an area lookup, carrying one AreaInfo besides code and msg.
 */
package com.talsavik.distribution.response;

import com.talsavik.distribution.domain.AreaInfo;

/**
 * 按编码查询地区返回结果
 */
public class AreaResponse extends BaseResponse {
	public AreaInfo areaInfo;
}
