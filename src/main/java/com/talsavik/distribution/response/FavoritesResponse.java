/*
 * Result of a favorite toggle; keepFlag is kept as a string, not a boolean.
 */
package com.talsavik.distribution.response;

/**
 * 收藏/取消收藏返回结果，keepFlag为"1"表示已收藏
 */
public class FavoritesResponse extends BaseResponse {
	public String keepFlag;
}
