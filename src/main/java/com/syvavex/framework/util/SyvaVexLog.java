package com.syvavex.framework.util;

import android.util.Log;

/**
 * 框架日志: android.util.Log 的封装，setOpenLog 关闭后 d/e/i 都不再输出
 */
public class SyvaVexLog {

	/**
	 * Off until isOpenLog(true) switches it on; SyvaVexApplication opens it for start-up only.
	 */
	private static boolean sOpenLog = false;

	/**
	 * The flag is static, so switching it affects every later d, e and i call in the process.
	 */
	public static void setOpenLog(boolean openLog) {
		sOpenLog = openLog;
	}

	public static void d(String tag, String msg) {
		if (sOpenLog) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (sOpenLog) {
			Log.e(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (sOpenLog) {
			Log.i(tag, msg);
		}
	}
}
