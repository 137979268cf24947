/*
 * Holds shared constants: the database and config file names, the two network result codes, key
 * names for preferences and intent extras, certification status codes kept as strings, the image
 * directory and activity request codes, and the WeChat credentials.
 */
package com.talsavik.distribution.app;

public class Constants {
	/**
	 * 数据库名字，不带后缀.db </br>
	 * ps : </br> 不要每次修改APP版本都升级数据库
	 */
	public static final String DBNAME = "distribution";

	/**
	 * 配置文件名称
	 */
	public static final String APP_CONFIG_FILE_NAME = "AppConfig.json";

	// ======================网络返回码==========================
	public static final int ERROR_CODE_OK = 0; // 网络访问成功所有错误码
	public static final int ERROR_CODE_NO = -1; // 网络访问失败的所有错误码

	/** Preferences 键名和 intent extra */
	public static final String BUNDLE = "bundle";

	// =================登录状态=====================
	public static final String LOGIN_STATUS = "login_status";
	/**
	 * Key names for stored login state; each value is the key itself, not the stored data.
	 */
	public static final String USER_PHONE = "user_phone";
	public static final String USER_MD5_PWD = "user_md5_pwd";
	public static final String USER_TYPE = "user_type";
	public static final String IS_LOGOUT = "is_logout";

	// ================退出应用==========================
	public static final String UPDATE_PWD_SUCCESS = "UPDATE_PWD_SUCCESS";

	// ===================证件状态=============================
	/** 未上传资料 */
	public static final String UN_CERTI = "0";
	/** 已审核通过 */
	public static final String CERTIED = "1";
	/** 未审核通过 */
	public static final String FAIL_CERTI = "2";
	/** 审核中 */
	public static final String COURIER_CERTI = "3";
	/** 服务站认证中 */
	public static final String COMMUNITY_CERTI = "4";
	// ================相机相关======================
	public static final String CLIP_HEAD_IMAGE_FILE = android.os.Environment
			.getExternalStorageDirectory() + "/juhe/";

	/**
	 * Request codes with distinct values, so a returned result can be matched to the request that
	 * started it.
	 */
	public static final int REQUEST_IDAUTH_LOCAL = 101; // 本地
	public static final int REQUEST_IDAUTH_CAMERA = 102; // 相机
	public static final int REQUEST_CLIP_IMAGE = 108; // 裁剪图片

	// ============微信appid========================
	public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
	public static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
}
