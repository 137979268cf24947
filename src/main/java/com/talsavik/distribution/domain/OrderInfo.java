package com.talsavik.distribution.domain;

import java.io.Serializable;

public class OrderInfo implements Serializable {
	/**
	 * Checked state kept alongside the order data; it starts as false.
	 */
	public boolean checkStatus;// 是否勾选

	public String orderTime;// 订单时间

	public String orderID;// id

	public String orderPhone;// 手机号

	public String terminalName;// 自提站名称

	public String terminalID;// 自提站id

}
