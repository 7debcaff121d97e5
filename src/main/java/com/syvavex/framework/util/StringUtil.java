/*
 * Static string helpers: a UTF-8 MD5 hex digest, a copy of a JSON object into a string map, the
 * stack-trace text of an exception, two-part joining with a separator, and UTF-8 Base64. The
 * methods share no state and can be called in any order.
 */
package com.syvavex.framework.util;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {

	/**
	 * 32位小写十六进制 MD5，按 UTF-8 取字节
	 */
	public static String MD5(String str) {
		try {
			// A null str throws NullPointerException here; the catch below handles only the
			// missing-algorithm case.
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns a negative byte such as -1 into 255, printed as "ff";
				// each of the 16 digest bytes gives two digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java and Android runtime provides MD5.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * json对象转为 key-value，每个值取其字符串形式
	 */
	public static Map<String, String> jsonToMap(JSONObject json) throws JSONException {
		// HashMap keeps no order, so the result does not follow the JSON key order.
		Map<String, String> map = new HashMap<String, String>();
		Iterator<String> it = json.keys();
		while (it.hasNext()) {
			String key = it.next();
			// Keys of one JSON object are distinct, so no earlier entry is overwritten.
			map.put(key, json.getString(key));
		}
		return map;
	}

	/**
	 * 异常的完整堆栈文本
	 */
	public static String getStackMsg(Exception e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	/**
	 * 用分隔符拼接两个字符串，空的一方不拼接，例如 ("A(1.0)", "", "|") -> "A(1.0)"
	 */
	public static String spliceString(String first, String second, String separator) {
		if (TextUtils.isEmpty(first)) {
			// Example: (null, "B", "|") gives "B", and (null, null, "|") gives "".
			return second == null ? "" : second;
		}
		if (TextUtils.isEmpty(second)) {
			return first;
		}
		return first + separator + second;
	}

	/**
	 * 字符串按 UTF-8 编码后转 Base64
	 */
	public static String toBase64fromString(String str) {
		return CryptUtils.base64Encode(str.getBytes(StandardCharsets.UTF_8));
	}
}
