/*
 * Turns a JSON reply into an ExpressCompanyResponse whose companyList holds ExpressCompanyInfo
 * entries from the "expressCompanyList" array; no paging fields are read.
 */
package com.talsavik.distribution.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.domain.ExpressCompanyInfo;
import com.talsavik.distribution.response.BaseResponse;
import com.talsavik.distribution.response.ExpressCompanyResponse;

/**
 * 类说明：快递公司列表解析器
 */
public final class ExpressCompanyParser extends BaseParser {
	@Override
	public final BaseResponse parse (String response){
		return parseExpressCompany(response);
	}
	
	private static ExpressCompanyResponse parseExpressCompany (String response){
		ExpressCompanyResponse expressCompanyResponse = null;
		try {
			// Any exception below is printed and the partly filled response returned; null comes
			// back only if this construction fails.
			expressCompanyResponse = new ExpressCompanyResponse();
			JSONObject object = JSONObject.parseObject(response);
			expressCompanyResponse.code = object.getIntValue("code");
			expressCompanyResponse.msg = object.getString("msg");
			// getString re-serializes the array to text, which parseArray then binds to
			// ExpressCompanyInfo.
			expressCompanyResponse.companyList = JSON.parseArray(object.getString("expressCompanyList"), ExpressCompanyInfo.class);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return expressCompanyResponse;
	}
}
