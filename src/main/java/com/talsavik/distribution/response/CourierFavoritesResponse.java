/*
 * One page of terminals, with string page counters like the other paged results.
 */
package com.talsavik.distribution.response;

import com.talsavik.distribution.domain.TerminalBean;

import java.util.List;

/**
 * 终端分页列表（收藏、待取件终端）返回结果
 */
public class CourierFavoritesResponse extends BaseResponse {
	public String pageCount;
	public String pages;
	public List<TerminalBean> terminals;
}
