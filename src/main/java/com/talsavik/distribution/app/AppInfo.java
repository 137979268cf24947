package com.talsavik.distribution.app;

/**
 * Plain holder of config and device fields; request signing reads serverAddress, wapAddress,
 * secretId and secretKey from it.
 */
public class AppInfo {

	public String api_user; // API用户名
	public String api_pwd; // API密码
	public String secretId; // 密钥ID
	public String secretKey; // 密钥Key
	public String appKey; // AppKey
	public String serverAddress; // 服务器地址
	public String wapAddress;
	public String LogLevel; // 日志级别
	public String crc;
	public String sourceId;
	public String ver;

	public int appVersionCode; // 当前版本号
	public String appVersionName; // 当前版本名称
	public String imei; // 设备IMEI号
	public String imsi; // sim卡ID
	public String os;
	public String osVersion; // 安卓版本

	public String uid;
}
