/*
 * Serializable user profile holding account and login fields, region codes and ids, contact
 * details, the avatar as a Bitmap and as strings, certification state and the order-taking switch.
 */
package com.talsavik.distribution.domain;

import android.graphics.Bitmap;

import java.io.Serializable;

public class UserInfo implements Serializable {

	public String grade;

	public String certiResult;

	public String user_id;

	/**
	 * 用户编号
	 */
	public String account;

	public String provinceCode;

	public String cityCode;

	public String boroughCode;

	public String username;

	public String password;

	public String email;

	public String phone;

	public Bitmap userHeadPic;

	public String userHead;

	/**
	 * 快递员认证信息 0未认证，1已认证 默认未认证
	 */
	public int userCertiFlag;

	public String userSex;

	public String userAddress;

	public String credit;

	// 开通接单 默认-1000未开通 1开通
	public int isopen = -1000;

	public String link_address;

	public String organization;

	public String duty;

	public String pattern;

	// 省id
	public String act_prov;

	// 市id
	public String act_city;

	public String head_url;

	public String headString;

	/**
	 * Lists most fields for logging, but leaves out grade, certiResult, the three region codes,
	 * userHeadPic and headString.
	 */
	@Override
	public String toString() {
		return "UserInfo [user_id=" + user_id + ", account=" + account + ", username=" + username + ", password=" + password + ", email=" + email
				+ ", phone=" + phone + ", userHead=" + userHead + ", userCertiFlag=" + userCertiFlag + ", userSex=" + userSex + ", userAddress=" + userAddress
				+ ", credit=" + credit + ", isopen=" + isopen + ", link_address=" + link_address + ", organization=" + organization + ", duty=" + duty
				+ ", pattern=" + pattern + ", act_prov=" + act_prov + ", act_city=" + act_city + ", head_url=" + head_url + "]";
	}

}
