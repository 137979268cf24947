/*
 * Serializable pair of a goods name and its piece count, with the count kept as text.
 */
package com.talsavik.distribution.domain;

import java.io.Serializable;

public class GoodsInfo implements Serializable {

	public String goodsName;// 快递名称
	public String goodsCount;// 件数

}
