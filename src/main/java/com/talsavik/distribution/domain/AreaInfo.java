/*
 * Serializable holder for a province, city and borough, each kept as both a code and a name.
 */
package com.talsavik.distribution.domain;

import java.io.Serializable;

public class AreaInfo implements Serializable {
	public String provinceCode;
	public String cityCode;
	public String boroughCode;
	public String provinceName;
	public String cityName;
	public String boroughName;
}
