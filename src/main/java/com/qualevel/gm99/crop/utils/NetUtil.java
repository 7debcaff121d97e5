package com.qualevel.gm99.crop.utils;

import android.content.Context;

import com.syvavex.framework.sdk.log.Tools;
import com.syvavex.framework.util.DeviceUtil;

public class NetUtil {

	/**
	 * The caller chooses the result type T; payment requests use JSONObject.
	 */
	public interface DataCallback<T> {
		void callbackSuccess(T result);

		void callbackError(String error);
	}

	public static boolean hasNetwork(Context context) {
		return Tools.isNetworkConnected(context);
	}

	/**
	 * "WIFI", "2G", "3G", "4G" or "other" on mobile, "null" without a connection.
	 */
	public static String getNetWorkType(Context context) {
		return DeviceUtil.getNetWork(context);
	}

	/**
	 * True on a 3G or 4G mobile connection.
	 */
	public static boolean isFastMobileNetwork(Context context) {
		// WIFI, 2G, "other" and "null" all give false.
		String type = DeviceUtil.getNetWork(context);
		return "3G".equals(type) || "4G".equals(type);
	}
}
