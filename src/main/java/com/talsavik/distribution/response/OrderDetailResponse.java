/*
 * Order detail with header fields as plain strings, including orderTime, plus the goods list in
 * orderList and string page counters.
 */
package com.talsavik.distribution.response;

import com.talsavik.distribution.domain.GoodsInfo;

import java.util.List;

/**
 * 订单详情返回结果
 */
public class OrderDetailResponse extends BaseResponse {
	public String pageCount;
	public String pages;
	public String orderID;
	public String orderTime;
	public String terminalName;
	public String receiverName;
	public String receiverPhone;
	public String remark;
	public List<GoodsInfo> orderList;
}
