/*
 * Holds the map it is given as is, in a public field that callers may replace.
 */
package com.talsavik.distribution.util.uploadUtil;

import java.io.InputStream;
import java.util.Map;

/**
 * 上传的文件：键为表单字段名（也作文件名），值为文件流
 */
public final class FormFile {

	public Map<String, InputStream> fileMap;

	public FormFile(Map<String, InputStream> fileMap) {
		this.fileMap = fileMap;
	}
}
