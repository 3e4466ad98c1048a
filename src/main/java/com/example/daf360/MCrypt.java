/*
 * Wraps AES in CBC mode with PKCS5 padding around a key and IV chosen by one of two factory
 * methods. encrypt takes UTF-8 text and returns raw bytes, which callers turn into lowercase hex
 * with bytesToHex. decrypt takes such hex, converts it back with hexToBytes and returns the plain
 * bytes. Each call builds a fresh Cipher, so an instance holds only its key and IV.
 */
package com.example.daf360;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The token protocol's cipher: AES in CBC mode, one key and IV per instance. Key 1 decrypts the
 * value the server hands out; key 2 encrypts it back into the token.
 */
public class MCrypt {
	private static final String KEY1 = "daj189goc0dymgps";
	private static final String IV1 = "daf360iv1vector!";
	private static final String KEY2 = "dao391inf5owrjno";
	private static final String IV2 = "daf360iv2vector!";
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private SecretKeySpec keyspec;
	private IvParameterSpec ivspec;

	private MCrypt(String key, String iv) {
		// AES needs a 16, 24 or 32 byte key and a 16 byte IV, or init throws; getBytes uses the
		// platform charset.
		keyspec = new SecretKeySpec(key.getBytes(), "AES");
		ivspec = new IvParameterSpec(iv.getBytes());
	}

	public static MCrypt getobjectKey1() {
		return new MCrypt(KEY1, IV1);
	}

	public static MCrypt getobjectKey2() {
		return new MCrypt(KEY2, IV2);
	}

	public byte[] encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
		return cipher.doFinal(text.getBytes("UTF-8"));
	}

	public byte[] decrypt(String hex) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
		return cipher.doFinal(hexToBytes(hex));
	}

	public static String bytesToHex(byte[] data) {
		StringBuilder hex = new StringBuilder();
		for (byte b : data) {
			// The mask turns byte -1 into 255, printed as "ff", and %02x pads 10 to "0a".
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	private static byte[] hexToBytes(String hex) {
		// Each pair of hex digits becomes one byte, so "0aff" gives {10, -1}. A trailing odd digit
		// is dropped, and a non-hex pair throws NumberFormatException.
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return data;
	}
}
