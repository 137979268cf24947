/*
 * Carries the list of express companies along with the shared code and msg.
 */
package com.talsavik.distribution.response;

import com.talsavik.distribution.domain.ExpressCompanyInfo;

import java.util.List;

/**
 * 快递公司列表返回结果
 */
public class ExpressCompanyResponse extends BaseResponse {
	public List<ExpressCompanyInfo> companyList;
}
