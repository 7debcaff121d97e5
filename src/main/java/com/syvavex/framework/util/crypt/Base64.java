/*
 * Decodes Base64 text with Android's Base64 in DEFAULT mode.
 */
package com.syvavex.framework.util.crypt;

public class Base64 {

	/**
	 * 标准 Base64 解码；换行等非字母表字符被跳过
	 */
	public static byte[] decode(String str) {
		return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
	}
}
