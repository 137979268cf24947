/*
 * Reads the bundled AppConfig.json asset into an AppInfo on each call and keeps the result in a
 * static field. The application calls it at startup and then adds device fields to the returned
 * object.
 */
package com.talsavik.distribution.app;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

public final class AppInfoLoader {

	// 缓存的应用配置
	private static AppInfo cachedAppInfo;

	/**
	 * 从assets中的AppConfig.json载入应用配置，失败时返回null
	 * 
	 * @param context
	 */
	public static AppInfo loadAppInfo(Context context) {
		AssetManager assetManager = context.getAssets();
		try {
			// A missing asset, bad JSON or any absent key (getString throws for a missing name)
			// ends in the catch, which returns null.
			InputStream in = assetManager.open("AppConfig.json");

			// The static field is replaced before parsing, so after a failed call it holds only
			// the fields set before the exception.
			cachedAppInfo = new AppInfo();
			ByteArrayOutputStream jsonStream = new ByteArrayOutputStream();
			int ch;
			while ((ch = in.read()) != -1) {
				jsonStream.write(ch);
			}
			// toString() decodes the collected bytes with the platform default charset.
			String jsonString = jsonStream.toString();
			JSONObject jsonObject = new JSONObject(jsonString);
			cachedAppInfo.serverAddress = jsonObject
					.getString("server_address");
			cachedAppInfo.os = jsonObject.getString("os");
			cachedAppInfo.crc = jsonObject.getString("crc");
			cachedAppInfo.appKey = jsonObject.getString("app_key");
			cachedAppInfo.sourceId = jsonObject.getString("source_id");
			cachedAppInfo.ver = jsonObject.getString("ver");
			cachedAppInfo.uid = jsonObject.getString("uid");
			cachedAppInfo.api_user = jsonObject.getString("api_user");
			cachedAppInfo.api_pwd = jsonObject.getString("api_pwd");
			cachedAppInfo.LogLevel = jsonObject.getString("LogLevel");
			cachedAppInfo.wapAddress = jsonObject.getString("wap_address");
			cachedAppInfo.secretId = jsonObject.getString("net_secretId");
			cachedAppInfo.secretKey = jsonObject.getString("net_secretKey");

			jsonStream.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return cachedAppInfo;
	}

}
