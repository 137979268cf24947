// Stand-in for com.testin.agent.TestinAgent, the Testin crash reporting SDK (no registry serves
// it): nothing is reported anywhere; it only logs.
package com.testin.agent;

import android.content.Context;
import android.util.Log;

public class TestinAgent {

	private static final String TAG = "TestinAgent";

	public static void init(Context context, String appKey, String channel) {
		Log.i(TAG, "init " + appKey + " channel " + channel + ": crash reports stay on this device");
	}

	public static void setLocalDebug(boolean debug) {
		if (debug) {
			Log.d(TAG, "local debug log on");
		}
	}
}
