package com.lorderex.marmot.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the phone, password and code that the account requests send: AES (CBC, PKCS5 padding)
 * over UTF-8, then Base64. The server holds the same key and IV.
 */
public class AESCrypt {
	private static final String KEY = "marmot2017doctor";
	private static final String IV = "0102030405060708";

	public static String encryptBase64(String plain) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
					new IvParameterSpec(IV.getBytes("UTF-8")));
			byte[] out = cipher.doFinal(plain.getBytes(Charset.forName("UTF-8")));
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
