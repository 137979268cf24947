/*
 * One page of express items waiting for pickup, with string page counters.
 */
package com.talsavik.distribution.response;

import com.talsavik.distribution.domain.ExpressBean;

import java.util.List;

/**
 * 待取件快递分页列表返回结果
 */
public class UnTakeDetailResponse extends BaseResponse {
	public String pageCount;
	public String pages;
	public List<ExpressBean> expressBeans;
}
