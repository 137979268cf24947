/*
 * Lazily builds one DbUtils for the database named by Constants.DBNAME and hands out that same
 * object on every call. SoftApplication.softApplication must already be set when getInstance first
 * runs.
 */
package com.talsavik.distribution.db;

import com.lidroid.xutils.DbUtils;
import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.app.SoftApplication;

/**
 * 数据库管理（单例），持有应用唯一的DbUtils
 */
public final class DbManager {

	private static DbManager instance;

	private DbUtils dbUtils;

	private DbManager() {
		dbUtils = DbUtils.create(SoftApplication.softApplication, Constants.DBNAME);
	}

	public static synchronized DbManager getInstance() {
		if (instance == null) {
			instance = new DbManager();
		}
		return instance;
	}

	public DbUtils getDbUtils() {
		return dbUtils;
	}
}
