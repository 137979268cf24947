/*
 * City list result; cityList holds City entries besides code and msg.
 */
package com.talsavik.distribution.response;

import com.talsavik.distribution.domain.City;

import java.util.List;

/**
 * 城市列表返回结果
 */
public class CityResponse extends BaseResponse {
	public List<City> cityList;
}
