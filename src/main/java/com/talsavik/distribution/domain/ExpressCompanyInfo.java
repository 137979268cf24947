/*
 * Holds a company code and name; toString prints them under longer labels for logging.
 */
package com.talsavik.distribution.domain;

public class ExpressCompanyInfo {
	public String companyCode;
	public String companyName;
	
	@Override
	public String toString() {
		return "ExpressCompanyInfo [expressCompanyCode=" + companyCode
				+ ", expressCompanyName=" + companyName + "]";
	}
}
