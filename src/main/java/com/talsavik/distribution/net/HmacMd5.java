/*
 * Computes an HMAC-MD5 tag by hand. The key is padded to a 64-byte block, XORed with the inner pad
 * and hashed together with the message. The result is then hashed again after the key XORed with
 * the outer pad.
 */
package com.talsavik.distribution.net;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HmacMd5 {

	private static byte[] md5(byte[] b) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		
		md.update(b);
		return md.digest();
	}

	public static byte[] hmacMd5(byte[] secret, byte[] msg) throws NoSuchAlgorithmException {
		byte[] ipad = new byte[64];
		byte[] opad = new byte[64];
		int i;
		for (i = 0; i < 64; i++) {
			// 54 and 92 are the standard HMAC inner and outer pad bytes (0x36 and 0x5c).
			ipad[i] = (byte) 54;
			opad[i] = (byte) 92;
		}
	
		byte[] paddedKey = new byte[64];
		
		// A key over 64 bytes is replaced by its 16-byte MD5 digest, so it always fits the block.
		if(secret.length > 64){
			secret = HmacMd5.md5(secret);
		}
		
		
		for (i = 0; i < secret.length; i++) {
			paddedKey[i] = secret[i];
		}
		if (secret.length < 64) {
			for (i = secret.length; i < 64; i++) {
				paddedKey[i] = 0;
			}
		}
		
		byte[] innerKey = new byte[64];
		for (i = 0; i < 64; i++) {
			innerKey[i] = (byte) (paddedKey[i] ^ ipad[i]);
		}

		// Inner input is the 64 key bytes followed by the message; for example, a 10-byte message
		// gives 74 bytes.
		byte[] innerData = new byte[msg.length + 64];
		for (i = 0; i < 64; i++) {
			innerData[i] = innerKey[i];
		}

		for (i = 0; i < msg.length; i++) {
			innerData[i + 64] = msg[i];
		}

		byte[] innerHash = HmacMd5.md5(innerData);

		byte[] outerKey = new byte[64];
		for (i = 0; i < 64; i++) {
			outerKey[i] = (byte) (paddedKey[i] ^ opad[i]);
			
		}

		byte[] outerData = new byte[innerHash.length + 64];
		for (i = 0; i < 64; i++) {
			outerData[i] = outerKey[i];
		}

		for (i = 0; i < innerHash.length; i++) {
			outerData[i + 64] = innerHash[i];
		}

		return HmacMd5.md5(outerData);
	}

	public static String encode(byte[] buf) {
		return ByteEncoder.encode(buf);
	}
}
