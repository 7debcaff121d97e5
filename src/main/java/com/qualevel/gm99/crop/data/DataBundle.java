/*
 * Holds string values by key, built from alternating key and value arguments and read back by key.
 */
package com.qualevel.gm99.crop.data;

import java.util.HashMap;

/**
 * <p>
 * ClassName：DataBundle.java
 * </p>
 * 
 * <p>
 * Description：由键值对构成的字符串数据组。
 * </p>
 * 
 */
public class DataBundle {
	public static final String USERNAME = "username";
	public static final String PASSWORD = "password";

	private HashMap<String, String> map = null;

	public DataBundle(String... args) {
		map = new HashMap<String, String>();
		int len = args.length;
		// Only whole pairs are read: ("a","1","b") stores just a→1. A repeated key keeps its last
		// value.
		for (int i = 0; i < len / 2; i++) {
			map.put(String.valueOf(args[i * 2]), args[i * 2 + 1]);
		}
	}

	public String getStringValue(String key) {
		return (map != null) ? map.get(key) : null;
	}

}
