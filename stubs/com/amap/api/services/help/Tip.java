// Stand-in for com.amap.api.services.help.Tip of the AMap search SDK (old API, not served by any
// registry): one input tip, the name of a matching POI.
package com.amap.api.services.help;

public class Tip {

	private final String name;

	Tip(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
