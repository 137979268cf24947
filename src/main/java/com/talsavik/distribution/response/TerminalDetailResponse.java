/*
 * Terminal detail result carrying a single TerminalBean besides code and msg.
 */
package com.talsavik.distribution.response;

import com.talsavik.distribution.domain.TerminalBean;

/**
 * 终端详情返回结果
 */
public class TerminalDetailResponse extends BaseResponse {
	public TerminalBean terminalBean;
}
