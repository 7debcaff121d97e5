/*
 * Collects device and network descriptors as strings through Android system services. These are an
 * identifier built from the IMEI or a MAC address, the model, a carrier name from the IMSI prefix,
 * a random UUID, the screen size, the line number and the connection type. Each method is static
 * and works on its own, apart from three links: getDeviceID falls back to getMac, getMac falls
 * back to loadFileAsString, and getNetWork hands mobile connections to getMobileNetworkGeneration.
 * Several methods mark a missing value with a string such as "", "-1", "null" or "other" instead
 * of returning null.
 */
package com.syvavex.framework.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.util.Random;
import java.util.UUID;

public class DeviceUtil {
	private static String sLogTag = DeviceUtil.class.getSimpleName();

	/**
	 * Uses the IMEI, or the MAC when the IMEI is null, empty or fifteen zeros, and always appends
	 * "_0": an IMEI X gives "X_0". If the telephony call throws, for example a SecurityException
	 * without permission, result stays "" and the method returns "_0".
	 */
	public static String getDeviceID(Context context) {
		String result = "";
		try {
			TelephonyManager telephonyManager;
			telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = telephonyManager.getDeviceId();
			SyvaVexLog.d(sLogTag, "imei = " + imei);
			if (imei != null && !imei.equals("")
					&& !imei.equals("000000000000000")) {
				result = imei;
			} else {
				result = getMac();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result + "_" + 0;
	}

	// 获取MAC地址
	public static String getMac() {
		String strMacAddr = "";
		Process process = null;
		try {
			// Reads the wlan0 address by running cat in a separate process and keeps only the
			// first line read, trimmed.
			process = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(process.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			String line;
			while (null != (line = input.readLine())) {
				if (line != null) {
					strMacAddr = line.trim(); // 去空格
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// destroy() also closes the process's streams.
			if (process != null) {
				process.destroy();
			}
		}
		// Falls back to eth0 only when the wlan0 read gave nothing. The text is upper-cased and
		// cut to 17 characters, the length of six colon-separated hex pairs such as
		// "AA:BB:CC:DD:EE:FF", which drops anything after them. A shorter file makes substring
		// throw; that is caught and the result stays "".
		if (null == strMacAddr || "".equals(strMacAddr)) {
			try {
				strMacAddr = loadFileAsString("/sys/class/net/eth0/address")
						.toUpperCase().substring(0, 17);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return strMacAddr;
	}

	public static String loadFileAsString(String fileName) throws Exception {
		// FileReader decodes with the platform default charset, and exceptions propagate to the
		// caller.
		FileReader reader = new FileReader(fileName);
		String text = loadReaderAsString(reader);
		reader.close();
		return text;
	}

	/**
	 * Reads in 4096-char chunks until read returns -1; a chunk of 0 chars appends nothing and the
	 * loop reads again. The reader is not closed here; the caller owns it.
	 */
	public static String loadReaderAsString(Reader reader) throws Exception {
		StringBuilder builder = new StringBuilder();
		char[] buffer = new char[4096];
		int readLength = reader.read(buffer);
		while (readLength >= 0) {
			builder.append(buffer, 0, readLength);
			readLength = reader.read(buffer);
		}
		return builder.toString();
	}

	// 获取设备ID
	public static String getDeviceID(Activity activity) {
		// Delegates to the Context overload, passing the application context.
		return getDeviceID(activity.getApplicationContext());
	}

	// 获取设备型号
	public static String getMODEL() {
		String model = Build.MODEL;
		SyvaVexLog.d("StatisticsUtil", "MODEL:=" + model);
		return model;
	}

	// ISP验证
	public static String getProvidersName(Context context) {
		String providersName = "";
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Without a SIM this can be null, and the method then returns "". A prefix not listed
		// below also returns "". This lookup has no try, so a SecurityException reaches the
		// caller.
		String imsi = telephonyManager.getSubscriberId();
		// IMSI
		// 中国移动：46000 46002 46007
		// 中国联通：46001 46006
		// 中国电信：46003 46005
		// 中国铁通：46020
		if (imsi != null) {
			System.out.println(imsi);
			if (imsi.startsWith("46000") || imsi.startsWith("46002")
					|| imsi.startsWith("46007")) {
				providersName = "chinaMobile";
			} else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
				providersName = "chinaUnicom";
			} else if (imsi.startsWith("46003") || imsi.startsWith("46005")) {
				providersName = "chinaTelecom";
			} else if (imsi.startsWith("46020")) {
				providersName = "chinaTietong";
			}
		}
		return providersName;
	}

	// 获取随机生成的全局ID
	public static String getUUID(Context context) {
		// The context argument is not used. Two separate Random instances supply the high and low
		// 64 bits, which are formatted as an upper-case 36-character string, so the value differs
		// on every call.
		UUID uuid = new UUID(new Random().nextLong(), new Random().nextLong());
		String uid = uuid.toString().toUpperCase();
		SyvaVexLog.d("StatisticsUtil", "guid:=" + uid);
		return uid;
	}

	// 获取屏幕大小
	public static String getDisplayMetrics(Context context) {

		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		// For example, a display 1080 pixels wide and 1920 tall gives "1080*1920".
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	// 获取手机号
	public static String getPhoneNumber(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber = telephonyManager.getLine1Number();
		// A null or empty line number is reported as "-1".
		if (phoneNumber == null || phoneNumber.equals("")) {
			phoneNumber = "-1";
		}
		SyvaVexLog.d("StatisticsUtil", "phoneNumber:=" + phoneNumber);
		return phoneNumber;
	}

	/**
	 * 返回当前的网络名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getNetWork(Context context) {
		String netWorkType = "";
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = manager.getActiveNetworkInfo();

		// With no active or connected network the result is the literal string "null". A connected
		// type other than WIFI or MOBILE, such as ETHERNET, leaves the result "".
		if (networkInfo != null && networkInfo.isConnected()) {
			String type = networkInfo.getTypeName();

			if (type.equalsIgnoreCase("WIFI")) {
				netWorkType = "WIFI";
			} else if (type.equalsIgnoreCase("MOBILE")) {
				netWorkType = getMobileNetworkGeneration(context);
			}
		} else {
			netWorkType = "null";
		}

		return netWorkType;
	}

	private static String getMobileNetworkGeneration(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String s = "";
		// Maps the telephony network type to a generation label: 1xRTT, CDMA, EDGE, GPRS and IDEN
		// give "2G", the EVDO, HSPA-family, UMTS and EHRPD types give "3G", and LTE gives "4G".
		// Any other code, including unknown, falls to "other".
		switch (telephonyManager.getNetworkType()) {
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			s = "2G";
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			s = "2G";
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			s = "2G";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			s = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			s = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			s = "2G";
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			s = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			s = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			s = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			s = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			s = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			s = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			s = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			s = "2G";
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			s = "4G";
			break;
		default:
			s = "other";
		}
		return s;
	}

}
