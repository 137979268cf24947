// Stand-in for com.amap.api.services.core.AMapException of the AMap search SDK (old API, not
// served by any registry): the checked error Inputtips.requestInputtips declares. The local POI
// data raises none.
package com.amap.api.services.core;

public class AMapException extends Exception {

	private static final long serialVersionUID = 1L;
}
