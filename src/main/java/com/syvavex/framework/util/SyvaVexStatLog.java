package com.syvavex.framework.util;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * 统计日志: 记录框架捕获的错误事件。sdk/log/Constants 的上报地址为空，所以只写日志，不上报。
 */
public class SyvaVexStatLog {

	private static final String sLogTag = "SyvaVexStatLog";

	private static Context sContext = null;

	/**
	 * Error events are written unless isOpenStatLog(false) switches them off.
	 */
	private static boolean sOpenStatLog = true;

	/**
	 * Kept in a static field. errorLog only tests it for null, so logging works before init.
	 */
	public static void init(Context context) {
		sContext = context;
	}

	public static void setopenStatLog(boolean openStatLog) {
		sOpenStatLog = openStatLog;
	}

	/**
	 * @param event 事件名，例如 "SyvaVexError:Login"
	 * @param map   StatName.STAT_EVENT_DESC / STAT_EVENT_DETAIL 等事件参数
	 */
	public static void errorLog(String event, Map<String, String> map) {
		if (sOpenStatLog) {
			// The map prints through its toString. A missing init adds only a marker, and the
			// event is still written.
			Log.e(sLogTag, event + " " + map + (sContext == null ? " (not init)" : ""));
		}
	}
}
