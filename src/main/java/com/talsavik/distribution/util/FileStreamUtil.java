/*
 * Opens a file for reading and leaves closing the stream to the caller. Also turns a null string
 * into an empty one.
 */
package com.talsavik.distribution.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件流工具
 */
public final class FileStreamUtil {

	/**
	 * 打开文件输入流
	 */
	public static InputStream toInputStream(String path) throws IOException {
		return new FileInputStream(path);
	}

	/**
	 * null返回""
	 */
	public static String orEmpty(String s) {
		return s == null ? "" : s;
	}
}
