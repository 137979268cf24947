/*
 * Process-wide application state. On start it loads the asset config, fills in device and app
 * version fields and sets the log level. It then serves network calls and builds the signed auth
 * JSON from that config and the login state. The login flag, user info, MD5 password and executors
 * are static, so every caller shares them. onCreate must finish before getAppInfo or
 * getAuthJsonObject give filled results, and getInstance returns null until onCreate reaches its
 * assignment.
 */
package com.talsavik.distribution.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.domain.UserInfo;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.net.ServerRequest;
import com.talsavik.distribution.util.Checksum;
import com.talsavik.distribution.util.DateUtil;
import com.talsavik.distribution.util.Logger;
import com.talsavik.distribution.util.NetUtil;
import com.talsavik.distribution.util.Preferences;
import com.lidroid.xutils.BitmapUtils;
import com.testin.agent.TestinAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SoftApplication extends Application {
	private static AppInfo appInfo;
	public static SoftApplication softApplication;// 软件application的实例
	public static List<Activity> unDestroyActivityList = new ArrayList<Activity>(); // 所有Activity列表

	/**
	 * 用户ID
	 */
	public static String userCode;
	/**
	 * 用户类型
	 */
	public static String userType;

	private static boolean loggedIn;
	private static SoftApplication instance; // applicationContext对象
	public static BitmapUtils bitmapUtils;
	private static UserInfo userInfo;
	private static String passwordWithMd5 = "";
	/** 定位的城市名称 */
	public String cityName;
	public boolean isMobile = false;

	private static ExecutorService singleExecutor = Executors
			.newSingleThreadExecutor();
	/**
	 * Eight-thread pool that requestNetWork uses for every request on API 11 and later.
	 */
	private static ExecutorService fixedExecutor = Executors
			.newFixedThreadPool(8);
	private static ExecutorService cachedExecutor = Executors
			.newCachedThreadPool();

	public static SoftApplication getInstance() {
		return instance;
	}

	/**
	 * While userCode is unset, this falls back to the stored user_phone preference, or to an empty
	 * string.
	 */
	public static String getUserCode() {
		if (userCode == null) {
			return Preferences.getString("user_phone", "");
		}
		return userCode;
	}

	/**
	 * 启动方法
	 */
	@Override
	public void onCreate() {
		// This static is set first because loadAppInfo is passed softApplication a few lines
		// below.
		SoftApplication.softApplication = this;
		super.onCreate();

		TestinAgent.init(this, "YOUR_TESTIN_APP_KEY", "");// 初始化SDK
		TestinAgent.setLocalDebug(true);// 调用setLocalDebug(false)关闭调试日志
		bitmapUtils = new BitmapUtils(this);

		appInfo = AppInfoLoader.loadAppInfo(softApplication);
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getApplicationContext().getSystemService(
						Context.TELEPHONY_SERVICE);
		// 获取手机IMEI
		appInfo.imei = telephonyManager.getDeviceId();
		// 获取手机imsi
		appInfo.imsi = NetUtil.getImsi(getApplicationContext()) == null ? ""
				: NetUtil.getImsi(getApplicationContext());
		appInfo.osVersion = getOSVersion();
		appInfo.appVersionCode = getAppVersionCode();
		appInfo.appVersionName = getAppVersionName();

		instance = this;

		// This runs last, once appInfo holds the level read from the config.
		Logger.setLogLevel(appInfo.LogLevel);
	}

	public void requestNetWork(ServerRequest request,
			HttpRequestTask.Callback callback) {
		HttpRequestTask netAsyncTask = new HttpRequestTask();
		netAsyncTask.setCallback(callback);
		// From Honeycomb on, the task runs on the shared fixed pool, so up to eight requests
		// proceed at once; older versions use execute(request).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Logger.info("SoftApplication", "executeOnExecutor");

			netAsyncTask.executeOnExecutor(SoftApplication.fixedExecutor,
					request);
		} else {
			netAsyncTask.execute(request);
		}
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public String getOSVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	public int getAppVersionCode() {

		// Stays 0 when the package lookup throws.
		int versionCode = 0;
		PackageManager manager = this.getPackageManager();

		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);

			versionCode = info.versionCode;

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	public String getAppVersionName() {

		// Stays empty when the package lookup throws.
		String versionName = "";

		PackageManager manager = this.getPackageManager();

		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);

			versionName = info.versionName;

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}

	/*
	 * 生成认证json：app_key, imei, os, os_version, app_version, source_id, ver,
	 * uid, time_stamp, crc（由时间戳、imei、uid、密码或crc的摘要及请求数据计算）
	 */
	public String getAuthJsonObject(String p_request_data) {

		// If building the JSON throws, this stays null and null is returned.
		String auth = null;
		try {
			String current_time = DateUtil.getCurrentDateTimeyyyyMMddHHmmss();
			JSONObject obj = new JSONObject();
			obj.put("app_key", appInfo.appKey);
			obj.put("imei", appInfo.imei);
			obj.put("os", appInfo.os);
			obj.put("os_version", appInfo.osVersion);
			obj.put("app_version", appInfo.appVersionCode);
			obj.put("source_id", appInfo.sourceId);
			obj.put("ver", appInfo.ver);
			// uid is the logged-in user's id, or the config uid when logged out.
			obj.put("uid", isLogin() ? userInfo.user_id : appInfo.uid);
			obj.put("time_stamp", current_time);
			// The signature input joins time, IMEI, uid, secret and request data in that order.
			// The secret is the stored MD5 password when logged in, or else the MD5 of the config
			// crc. For example, logged out with uid U and data D gives md5(T + IMEI + U + md5(crc)
			// + D), where T is the same time_stamp placed in the JSON.
			String mainToken = current_time + appInfo.imei
					+ (isLogin() ? userInfo.user_id : appInfo.uid)
					+ (isLogin() ? passwordWithMd5 : Checksum.md5(appInfo.crc))
					+ p_request_data;
			obj.put("crc", Checksum.md5(mainToken));
			Logger.debug("SoftApplication", obj.toJSONString());
			auth = obj.toJSONString();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return auth;
	}

	public String getPasswordWithMd5() {
		return passwordWithMd5;
	}

	public void setPasswordWithMd5(String passwordWithMd5) {
		SoftApplication.passwordWithMd5 = passwordWithMd5;
	}

	/**
	 * 设置登录状态
	 * 
	 * @param isLogin
	 */
	public void setLoginStatus(boolean isLogin) {
		loggedIn = isLogin;
	}

	/**
	 * 检查登录状态
	 */
	public boolean isLogin() {
		// Only setLoginStatus changes this flag, and the flag selects both the uid and the secret
		// used by getAuthJsonObject.
		return loggedIn;
	}

	public void setUserInfo(UserInfo userInfo) {
		SoftApplication.userInfo = userInfo;
	}

	public UserInfo getUserInfo() {
		return SoftApplication.userInfo;
	}

}
