/*
 * One page of orders; the page counters arrive and stay as strings, not numbers.
 */
package com.talsavik.distribution.response;

import com.talsavik.distribution.domain.OrderInfo;

import java.util.List;

/**
 * 订单分页列表返回结果
 */
public class AllOrderResponse extends BaseResponse {
	public String pageCount;
	public String pages;
	public List<OrderInfo> allOrderList;
}
