/*
 * Reads a JSON reply describing one district into an AreaResponse. It copies code and msg to the
 * response, and six top-level code and name fields, for borough, city and province, into a single
 * AreaInfo.
 */
package com.talsavik.distribution.parser;

import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.domain.AreaInfo;
import com.talsavik.distribution.response.AreaResponse;
import com.talsavik.distribution.response.BaseResponse;

/** 
* 类说明：区域(区县)解析器
*/
public final class AreaParser extends BaseParser {
	@Override
	public final BaseResponse parse (String response){
		return parseArea(response);
	}

	private static AreaResponse parseArea(String jsonStr){
		AreaResponse areaResponse = null;
		try{
			// Created before parsing. A failure is printed, leaving areaInfo null if parsing
			// stopped early.
			areaResponse = new AreaResponse();
			JSONObject object = JSONObject.parseObject(jsonStr);
			// getIntValue yields 0 when "code" is absent, so a missing code reads the same as a
			// code of 0.
			areaResponse.code = object.getIntValue("code");
			areaResponse.msg  = object.getString("msg");
			
			AreaInfo info = new AreaInfo();
			info.boroughCode = object.getString("boroughCode");
			info.boroughName = object.getString("boroughName");
			info.cityCode    = object.getString("cityCode");
			info.cityName    = object.getString("cityName");
			info.provinceCode= object.getString("provinceCode");
			info.provinceName= object.getString("provinceName");
			
			// The info object is attached only after all six fields have been copied from the
			// reply.
			areaResponse.areaInfo = info;
		}catch(Exception e){
			e.printStackTrace();
		}
		return areaResponse;
	}
}
