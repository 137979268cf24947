package com.talsavik.distribution.domain;

import java.io.Serializable;

/**
 * Box counts per size and the free count are strings, not numbers.
 */
public class NearTerminalBean implements Serializable {

	public String terminalId;//子站点id
	public String terminalName;//名称
	public String boxCoordinate;//格子坐标
	public String NumS;//小格子
	public String NumM;//中格子
	public String NumL;//大格子
	public String NumXL;//更大的格子
	public String emptyBoxNum;//空闲空格子
}
