/*
 * Turns a JSON reply into a CourierFavoritesResponse carrying the status, paging strings and the
 * terminal list read from the "keepTerminalList" array.
 */
package com.talsavik.distribution.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.domain.TerminalBean;
import com.talsavik.distribution.response.BaseResponse;
import com.talsavik.distribution.response.CourierFavoritesResponse;

/**
 * 类说明：快递员收藏终端列表解析器
 */
public final class CourierFavoritesParser extends BaseParser {
	@Override
	public final BaseResponse parse (String response){
		return parseCourierFavorites(response);
	}
	
	
	private static CourierFavoritesResponse parseCourierFavorites (String response){
		CourierFavoritesResponse courierFavoritesResponse = null;
		try {
			courierFavoritesResponse = new CourierFavoritesResponse();
			JSONObject object = JSONObject.parseObject(response);
			courierFavoritesResponse.code = object.getIntValue("code");
			courierFavoritesResponse.msg = object.getString("msg");
			// pageCount and pages are kept as strings. getString converts a numeric value to its
			// text, so 3 becomes "3".
			courierFavoritesResponse.pageCount = object.getString("pageCount");
			courierFavoritesResponse.pages = object.getString("pages");
			// The array text is bound to TerminalBean objects. A failure here still returns the
			// response with code, msg and paging already set.
			courierFavoritesResponse.terminals = JSON.parseArray(object.getString("keepTerminalList"), TerminalBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return courierFavoritesResponse;
	}
}
