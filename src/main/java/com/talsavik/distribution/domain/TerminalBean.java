/*
 * Serializable description of one terminal: id, name, picture, full and short address, keep flag,
 * coordinate and per-size box counts. Every field is a string, so callers must parse the counts.
 */
package com.talsavik.distribution.domain;

import java.io.Serializable;

public class TerminalBean implements Serializable{
	public String terminalId;// 终端
	public String terminalName;
	public String terminalPic;
	public String terminalAddress;
	public String terminalSimpAddress;// 简单地址
	public String keepFlag;// 保温箱
	public String boxCoordinate;// 坐标
	public String NumS;
	public String NumM;
	public String NumL;
	public String NumXL;
	public String emptyBoxNum;
}
