/*
 * Hashes text with MD5 over its UTF-8 bytes and hex-encodes the 16-byte digest through
 * ByteEncoder, giving 32 lowercase characters. PasswordEncryptor uses the same helper for
 * passwords.
 */
package com.talsavik.distribution.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.talsavik.distribution.net.ByteEncoder;

/**
 * 校验码工具
 */
public final class Checksum {

	/**
	 * MD5（UTF-8字节），小写十六进制
	 */
	public static String md5(String text) throws NoSuchAlgorithmException {
		return ByteEncoder.encode(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
	}
}
