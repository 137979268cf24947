/*
 * Turns a terminal detail reply into a TerminalDetailResponse, taking msg and code from the top
 * level and binding the entire reply to one TerminalBean, so the terminal's fields sit beside code
 * and msg in the JSON.
 */
package com.talsavik.distribution.parser;

import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.domain.TerminalBean;
import com.talsavik.distribution.response.BaseResponse;
import com.talsavik.distribution.response.TerminalDetailResponse;

/**
 * 类说明：终端详情解析器
 */
public final class TerminalDetailParser extends BaseParser {
	@Override
	public final BaseResponse parse (String response){
		return parseTerminalDetail(response);
	}

	private static TerminalDetailResponse parseTerminalDetail(String response){
		TerminalDetailResponse terminalDetailResponse = null;
		try{
			terminalDetailResponse = new TerminalDetailResponse();
			JSONObject object = JSONObject.parseObject(response);
			terminalDetailResponse.msg = object.getString("msg");
			terminalDetailResponse.code = object.getIntValue("code");
			TerminalBean terminalBean = new TerminalBean();
			// The text is parsed a second time here. Any exception is printed and the response
			// returned without terminalBean set.
			terminalBean = JSONObject.parseObject(response, TerminalBean.class);
			terminalDetailResponse.terminalBean = terminalBean;
		}catch(Exception e){
			e.printStackTrace();
		}
		return terminalDetailResponse;
	}
}
