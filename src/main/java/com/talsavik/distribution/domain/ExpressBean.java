/*
 * Plain holder for one parcel's tracking details, all kept as strings.
 */
package com.talsavik.distribution.domain;

//物流详情
public class ExpressBean {
	public String id;
	public String expressNO;
	public String boxCode;
	public String overDates;
	public String sendDate;
	public String receivcephone;
}
