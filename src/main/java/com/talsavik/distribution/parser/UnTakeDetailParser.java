/*
 * Parses a JSON reply into an UnTakeDetailResponse holding the status, paging strings and
 * ExpressBean entries from the "msgList" array.
 */
package com.talsavik.distribution.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.domain.ExpressBean;
import com.talsavik.distribution.response.BaseResponse;
import com.talsavik.distribution.response.UnTakeDetailResponse;

/**
 * 类说明：待取包裹详情列表解析器
 */
public final class UnTakeDetailParser extends BaseParser {
	@Override
	public final BaseResponse parse (String response){
		return parseUnTakeDetail(response);
	}

	
	private static UnTakeDetailResponse parseUnTakeDetail (String response){
		UnTakeDetailResponse unTakeDetailResponse = null;
		try {
			// The response is created before parsing, so a printed failure still returns this
			// object with the fields set up to that point.
			unTakeDetailResponse = new UnTakeDetailResponse();
			JSONObject object = JSONObject.parseObject(response);
			
			unTakeDetailResponse.code = object.getIntValue("code");
			unTakeDetailResponse.msg = object.getString("msg");
			unTakeDetailResponse.pageCount = object.getString("pageCount");
			unTakeDetailResponse.pages = object.getString("pages");
			// msgList is the same key the courier terminal reply uses, but here the elements bind
			// to ExpressBean.
			unTakeDetailResponse.expressBeans = JSON.parseArray(object.getString("msgList"), ExpressBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return unTakeDetailResponse;
	}
}
