package com.qualevel.gm99.crop.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;
import com.syvavex.framework.sdk.log.Tools;
import com.syvavex.framework.util.StringUtil;

import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * Static helpers for device, locale and app facts; the lookups that can fail return "" instead of
 * throwing.
 */
public class CommonUtils {

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reads the asset as key=value lines and returns its Atlas.PublishPlatform value; "" when the
	 * asset or the key is missing.
	 */
	public static String getpublishPlatformFromAssets(String fileName, Context context) {
		Properties config = new Properties();
		// A missing or unreadable asset is only logged; the empty Properties then yields "".
		try {
			InputStream in = context.getAssets().open(fileName);
			config.load(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config.getProperty(AtlasGameSDK.PUBLISHPLATFORM_LABEL, "");
	}

	public static String getSystemTimeMillis() {
		// Milliseconds since the epoch as decimal text, used as request time and in signatures.
		return String.valueOf(System.currentTimeMillis());
	}

	/**
	 * 32位小写MD5；null gives null.
	 */
	public static String getMd5EncryptionStr(String str) {
		return str == null ? null : StringUtil.MD5(str);
	}

	public static String getSystemLanguage() {
		return Tools.getLanguage();
	}

	public static String getSystemCountry() {
		return Locale.getDefault().getCountry();
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 平台, the same value HttpRequestEntity sends as devicePlate.
	 */
	public static String getDevicePlate() {
		return "android";
	}

	/**
	 * 设备型号
	 */
	public static String getDeviceType() {
		return Tools.getBrand();
	}

	public static String getAndroidID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * IMEI; "" when there is no telephony service or the phone-state permission is missing.
	 */
	public static String getDeviceId(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// A null manager and a null IMEI both fall through to "".
			String imei = tm == null ? null : tm.getDeviceId();
			if (imei != null) {
				return imei;
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getVersionCode(Context context) {
		try {
			// versionCode as text, e.g. 12 gives "12"; "" when the package lookup fails.
			return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getPackageName(Context context) {
		return Tools.getPackageName(context);
	}

	/**
	 * Google 广告ID from Play services; call on a worker thread. "" when Play services cannot give it.
	 */
	public static String getGoogleAdvertisingId(Context context) {
		try {
			// getAdvertisingIdInfo blocks; on the main thread it throws, which lands in the catch
			// and yields "".
			return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
