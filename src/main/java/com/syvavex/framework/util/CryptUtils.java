/*
 * Helper that turns a byte array into a Base64 string using android.util.Base64.
 */
package com.syvavex.framework.util;

import android.util.Base64;

public class CryptUtils {

	/**
	 * 标准 Base64，不换行
	 */
	public static String base64Encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
