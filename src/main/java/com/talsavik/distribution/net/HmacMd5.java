package com.talsavik.distribution.net;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HmacMd5 {

	private static byte[] md5(byte[] b) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		
		md.update(b);
	    byte[] b1 = md.digest();
		return b1;
	}

	/**
	 * HMAC over MD5 with a 64-byte block. It takes the MD5 of (key XOR 0x36) followed by msg, then
	 * the MD5 of (key XOR 0x5C) followed by that inner hash. The result is always 16 bytes.
	 */
	public static byte[] hmacMd5(byte[] secret, byte[] msg) throws NoSuchAlgorithmException {
		byte[] ipad = new byte[64];
		byte[] opad = new byte[64];
		int i;
		for (i = 0; i < 64; i++) {
			ipad[i] = (byte) 54;
			opad[i] = (byte) 92;
		}
	
		byte[] secret1 = new byte[64];
		
		// A key longer than 64 bytes is first replaced by its 16-byte MD5, then zero-padded to 64
		// like any shorter key.
		if(secret.length > 64){
			secret = HmacMd5.md5(secret);
		}
		
		
		for (i = 0; i < secret.length; i++) {
			secret1[i] = secret[i];
		}
		if (secret.length < 64) {
			for (i = secret.length; i < 64; i++) {
				secret1[i] = 0;
			}
		}
		
		byte[] tmp = new byte[64];
		for (i = 0; i < 64; i++) {
			tmp[i] = (byte) (secret1[i] ^ ipad[i]);
		}

		byte[] tmp1 = new byte[msg.length + 64];
		for (i = 0; i < 64; i++) {
			tmp1[i] = tmp[i];
		}

		for (i = 0; i < msg.length; i++) {
			tmp1[i + 64] = msg[i];
		}

		byte[] tmp2 = HmacMd5.md5(tmp1);

		byte[] tmp3 = new byte[64];
		for (i = 0; i < 64; i++) {
			tmp3[i] = (byte) (secret1[i] ^ opad[i]);
			
		}

		byte[] tmp4 = new byte[tmp2.length + 64];
		for (i = 0; i < 64; i++) {
			tmp4[i] = tmp3[i];
		}

		for (i = 0; i < tmp2.length; i++) {
			tmp4[i + 64] = tmp2[i];
		}

		tmp2 = HmacMd5.md5(tmp4);

		return tmp2;
	}

	public static String encode(byte[] buf) {
		String s;
		new ByteEncoder();
		s = ByteEncoder.encode(buf);
		return s;
	}
}
