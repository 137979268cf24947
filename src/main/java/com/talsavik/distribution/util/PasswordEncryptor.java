/*
 * Hashes a password as Checksum.md5 does, so the same input always gives the same 32-character
 * lowercase hex.
 */
package com.talsavik.distribution.util;

import java.security.NoSuchAlgorithmException;

/**
 * 密码加密（MD5）
 */
public final class PasswordEncryptor {

	public static String encrypt(String plain) throws NoSuchAlgorithmException {
		return Checksum.md5(plain);
	}
}
