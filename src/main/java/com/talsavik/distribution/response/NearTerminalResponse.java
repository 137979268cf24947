/*
 * Nearby terminals result; boxList holds NearTerminalBean entries besides code and msg.
 */
package com.talsavik.distribution.response;

import com.talsavik.distribution.domain.NearTerminalBean;

import java.util.List;

/**
 * 附近终端返回结果
 */
public class NearTerminalResponse extends BaseResponse {
	public List<NearTerminalBean> boxList;
}
