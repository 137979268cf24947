/*
 * Turns bytes into lowercase hex, two digits per byte; masking makes -1 print as ff.
 */
package com.talsavik.distribution.net;

/**
 * 字节转小写十六进制文本（签名放在URL里，不需要再编码）
 */
public final class ByteEncoder {

	public static String encode(byte[] buf) {
		StringBuilder sb = new StringBuilder();
		for (byte b : buf) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
