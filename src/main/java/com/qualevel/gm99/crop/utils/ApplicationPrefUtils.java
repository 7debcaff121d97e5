/*
 * Stores device, install and login values in Android SharedPreferences through static getter and
 * setter pairs, each bound to one fixed key. Most pairs use the app's default preferences file,
 * but the saved-account list uses the separate Constant.SETTINGS_FILE file. Every setter writes
 * with commit, so the value is on disk when the call returns. Each getter falls back to a fixed
 * default (null, false, 0, an empty string or UserType.NORMAL_TYPE) when its key was never
 * written. The account list is one string of name,password pairs that addAccountInfo,
 * delAccountInfo and getAccountInfo parse and rebuild on every call.
 */
package com.qualevel.gm99.crop.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.qualevel.gm99.crop.data.UserType;

public class ApplicationPrefUtils {
	
	private static final String TAG = "ApplicationPrefUtils"; 
	
	private static final String PREFIX_GOOGLE_ID = "ADID";
	private static final String PREFIX_FIRSTSTART = "FIRST_START";
	private static final String PREFIX_FIRSTSTART_TIME = "FIRST_START_TIME";
	private static final String PREFIX_RETENTION_1 = "RATE1DAY_FLAG";
	private static final String PREFIX_RETENTION_3 = "RATE3DAY_FLAG";
	private static final String PREFIX_SERVERCODE = "SERVER_CODE";
	private static final String PREFIX_USERLEVEL = "USER_LEVEL";
	private static final String PREFIX_USERNAME = "USERNAME";
	private static final String PREFIX_PASSWORD = "PASSWORD";
	private static final String PREFIX_USERTYPE = "USERTYPE";
	private static final String PREFIX_REMEMBER_ACCOUNT = "remember_account";
	private static final String PREFIX_AUTOLOGINFLAG = "AUTOLOGIN";
	
	private static final String PREFIX_ANDROIDID = "ANDROIDID";
	private static final String PREFIX_UNENCRYPTION_ANDROIDID = "UEANDROIDID";
	private static final String PREFIX_DEVICE_TYPE = "DEVICE_TYPE";
	private static final String PREFIX_IMEI = "IMEI";
	
	private static final String PREFIX_PUBLISH_PLATFORM = "PUBLISH_PLATFORM";
	
	/**
	 * Compared with the list's split length, which counts names, passwords and the trailing empty
	 * field rather than accounts, so a list built only by addAccountInfo stays at five pairs or
	 * fewer.
	 */
	private static final int LIMIT_ACCOUNTS = 10;
	/**
	 * Key of the comma-separated account list inside Constant.SETTINGS_FILE, not inside the
	 * default preferences file.
	 */
	private static final String KEY_ACCOUNTS = "accounts";
	
	/**
	 * The context's default preferences file; all single-value getters and setters here go through
	 * it, so they share one store.
	 */
	private static SharedPreferences getSharedPreferences(final Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	/**
	 * Joins prefix and session with nothing between them, e.g. prefix USERNAME and session s1 give
	 * USERNAMEs1.
	 */
	private static String makeAccountSpecificPrefKey(String session, String specificPrefPrefix) {
		return specificPrefPrefix + session;
	}
	
	/**
	 * Like every setter below, this commits synchronously, so a getter called right after sees the
	 * new value.
	 */
	public static void setDeviceType(Context context, String phoneModel) {
		final SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putString(PREFIX_DEVICE_TYPE, phoneModel).commit();
	}
	
	public static String getDeviceType(Context context) {
		return getSharedPreferences(context).getString(PREFIX_DEVICE_TYPE, null);
	}
	
	public static void setGoogleAdveriseId(Context context, String gpid) {
		final SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putString(PREFIX_GOOGLE_ID, gpid).commit();
	}
	
	public static String getGoogleAdveriseId(Context context) {
		return getSharedPreferences(context).getString(PREFIX_GOOGLE_ID, null);
	}
	
	public static void setUEAndroidId(Context context, String ueAndroidId) {
		final SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putString(PREFIX_UNENCRYPTION_ANDROIDID, ueAndroidId).commit();
	}
	
	public static String getUEAndroidId(Context context) {
		return getSharedPreferences(context).getString(PREFIX_UNENCRYPTION_ANDROIDID, null);
	}
	
	public static void setAndroidId(Context context, String AndroidId) {
		final SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putString(PREFIX_ANDROIDID, AndroidId).commit();
	}
	
	public static String getAndroidId(Context context) {
		return getSharedPreferences(context).getString(PREFIX_ANDROIDID, null);
	}
	
	public static void setDeviceIMEI(Context context, String IMEI) {
		final SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putString(PREFIX_IMEI, IMEI).commit();
	}
	
	public static String getDeviceIMEI(Context context) {
		return getSharedPreferences(context).getString(PREFIX_IMEI, null);
	}
	
	public static void setFirstStartFlag(Context context, boolean isFirst) {
		final SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putBoolean(PREFIX_FIRSTSTART, isFirst).commit();
	}
	
	/**
	 * Reads false when the flag was never stored, so a fresh install counts as unflagged until
	 * setFirstStartFlag runs.
	 */
	public static boolean getFirstStartFlag(Context context) {
		return getSharedPreferences(context).getBoolean(PREFIX_FIRSTSTART, false);
	}
	
	public static void setFirstStartTime(Context context, String firstRuntime) {
		final SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putString(PREFIX_FIRSTSTART_TIME, firstRuntime).commit();
	}
	
	public static String getFirstStartTime(Context context) {
		return getSharedPreferences(context).getString(PREFIX_FIRSTSTART_TIME, null);
	}
	
	public static void setRATE1DAY_FLAG(Context context, boolean sendFlag) {
		final SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putBoolean(PREFIX_RETENTION_1, sendFlag).commit();
	}
	
	/**
	 * Both retention flags read false until a caller stores true.
	 */
	public static boolean getRATE1DAY_FLAG(Context context) {
		return getSharedPreferences(context).getBoolean(PREFIX_RETENTION_1, false);
	}
	
	public static void setRATE3DAY_FLAG(Context context, boolean sendFlag) {
		final SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putBoolean(PREFIX_RETENTION_3, sendFlag).commit();
	}
	
	public static boolean getRATE3DAY_FLAG(Context context) {
		return getSharedPreferences(context).getBoolean(PREFIX_RETENTION_3, false);
	}
	
	public static void setServerCode(Context context, String serverCode) {
		final SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putString(PREFIX_SERVERCODE, serverCode).commit();
	}
	
	public static String getServerCode(Context context) {
		return getSharedPreferences(context).getString(PREFIX_SERVERCODE, null);
	}
	
	/**
	 * Uses the same SERVER_CODE key as setServerCode, so the two setters overwrite each other and
	 * getSID returns what getServerCode returns.
	 */
	public static void setSID(Context context, String serverCode) {
		final SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putString(PREFIX_SERVERCODE, serverCode).commit();
	}
	
	public static String getSID(Context context) {
		return getSharedPreferences(context).getString(PREFIX_SERVERCODE, null);
	}
	
	public static void setUserLevel(Context context, int userLevel) {
		final SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putInt(PREFIX_USERLEVEL, userLevel).commit();
	}
	
	/**
	 * Returns 0 when no level was stored.
	 */
	public static int getUserLevel (Context context) {
		return getSharedPreferences(context).getInt(PREFIX_USERLEVEL, 0);
	}
	
	public static void setRememberPwdData(Context context, String value) {
		final SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putString(PREFIX_PASSWORD, value).commit();
	}
	
	/**
	 * Unlike most getters here, the remembered password and username fall back to an empty string,
	 * not null.
	 */
	public static String getRememberPwdData (Context context, String value) {
		return getSharedPreferences(context).getString(PREFIX_PASSWORD, "");
	}
	
	public static void setRememberUserData(Context context, String value) {
		final SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putString(PREFIX_USERNAME, value).commit();
	}
	
	public static String getRememberUserData (Context context, String value) {
		return getSharedPreferences(context).getString(PREFIX_USERNAME, "");
	}
	
	public static void setUserType(Context context, String value) {
		final SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putString(PREFIX_USERTYPE, value).commit();
	}
	
	/**
	 * Reads the stored type text, defaulting to the text of UserType.NORMAL_TYPE, and converts it
	 * with UserType.toUserType, so setUserType must store text in a form that method accepts.
	 */
	public static UserType getUserType(Context context, String value) {
		SharedPreferences sp = getSharedPreferences(context);
		String myEnumString = sp.getString(PREFIX_USERTYPE, UserType.NORMAL_TYPE.toString());
		
		return UserType.toUserType(myEnumString);
	}
	
	public static void setAutoLoginFlag(Context context, boolean value) {
		final SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putBoolean(PREFIX_AUTOLOGINFLAG, value).commit();
	}
	
	public static boolean getAutoLoginFlag(Context context, String value) {
		return getSharedPreferences(context).getBoolean(PREFIX_AUTOLOGINFLAG, false);
	}
	
	//以下關於其他帳號的SharedPreferences
	public static void setRememberAccount(Context context, Boolean value) {
		final SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putBoolean(PREFIX_REMEMBER_ACCOUNT, value).commit();
	}
	
	public static boolean getRememberAccount(Context context) {
		return getSharedPreferences(context).getBoolean(PREFIX_REMEMBER_ACCOUNT, false);
	}
	
	/**
	 * Puts a new name and password at the front of the list, or changes the password of a name
	 * already saved. Example: with a,1,b,2, stored, adding c with 3 gives c,3,a,1,b,2, and adding
	 * a with 9 gives a,9,b,2, in place.
	 */
	public static void addAccountInfo(Context context, String account, String pwd) {
		
		SharedPreferences sp = context.getSharedPreferences(Constant.SETTINGS_FILE, Context.MODE_PRIVATE);
		String orginal = sp.getString(KEY_ACCOUNTS, null);
		
		SharedPreferences.Editor editor = sp.edit();
		if (orginal != null) {
			// -1 keeps the empty field after the last comma, so a join writes the list back as it was.
			String[] aInfoArray = orginal.split(",", -1);
			
			boolean isExist = false;
			int i;
			// Steps by two so only name fields are compared; on a match i stays on that name, and
			// the update branch reaches its password at i + 1.
			for (i = 0; i < aInfoArray.length; i += 2) {
				if (aInfoArray[i].equals(account)) {
					isExist = true;
					break;
				}
			}
			
			if (!isExist) {
				// A split length of 9 means four pairs plus the trailing empty field, so the new
				// pair is just prepended, giving five pairs.
				if (aInfoArray.length < LIMIT_ACCOUNTS) {
					orginal = account + "," + pwd + "," + orginal;
					editor.putString(KEY_ACCOUNTS, orginal);
				} else  {
					// At length 10 or more the new pair goes first, followed by only the first
					// eight fields (the four newest saved pairs), so the oldest pairs drop off and
					// five pairs remain.
					StringBuffer sb = new StringBuffer();
					sb.append(account).append(",");
					sb.append(pwd).append(",");
					for (i = 0; i < LIMIT_ACCOUNTS - 2; i ++) {
						sb.append(aInfoArray[i]).append(",");
					}
					
					editor.putString(KEY_ACCOUNTS, sb.toString());
				}
			} else {
				// A saved account keeps its place and takes the new password.
				aInfoArray[i + 1] = pwd;
				editor.putString(KEY_ACCOUNTS, TextUtils.join(",", aInfoArray));
			}
		} else {
			// First save: the list starts as one pair ending in a comma, the same form the split
			// code above expects.
			editor.putString(KEY_ACCOUNTS, account + "," + pwd + ",");
		}
		
		editor.commit();
	}
	
	/**
	 * Rebuilds the list without any pair whose name equals the account, e.g. a,1,b,2, minus a
	 * gives b,2,. Removing the last pair stores an empty string rather than null, and a later
	 * addAccountInfo then takes its prepend branch.
	 */
	public static void delAccountInfo (Context context, String account) {
		SharedPreferences sp = context.getSharedPreferences(Constant.SETTINGS_FILE, Context.MODE_PRIVATE);
		String orginal = sp.getString(KEY_ACCOUNTS, null);
		SharedPreferences.Editor edit = sp.edit();

		boolean update = false;
		if (orginal != null) {
			// -1 keeps an empty last password, so every name still has its password after it.
			String[] aInfoArray = orginal.split(",", -1);
			// With fewer than two fields there is no full pair, so nothing is written or
			// committed.
			if (aInfoArray.length > 1) {
				StringBuffer sb = new StringBuffer();
				int i = 0;
				// The i + 1 < length test stops before the trailing empty field, so each step
				// reads a whole name and password.
				for (i = 0; i + 1 < aInfoArray.length; i += 2) {
					if (!aInfoArray[i].equals(account)) {
						sb.append(aInfoArray[i]).append(",");
						sb.append(aInfoArray[i + 1]).append(",");
					}
				}
				update = true;
				edit.putString(KEY_ACCOUNTS, sb.toString());
			}
		} 
			
		if (update)	{
			edit.commit();
		}
	}
	
	/**
	 * Splits without a limit, so trailing empty fields are dropped and the array alternates name
	 * and password; for example, a,1,b,2, gives four entries. Returns null when nothing was ever
	 * saved.
	 */
	public static String[] getAccountInfo (Context context) {
		SharedPreferences sp = context.getSharedPreferences(Constant.SETTINGS_FILE, Context.MODE_PRIVATE);
		String accountInfo = sp.getString(KEY_ACCOUNTS, null);

		return accountInfo != null ? accountInfo.split(",") : null;
	}
	
	public static String getPublishPlatform(Context context) {
		return getSharedPreferences(context).getString(PREFIX_PUBLISH_PLATFORM, null);
	}
	
	public static void setPublishPlatform(Context context, String publishPlatform) {
		final SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putString(PREFIX_PUBLISH_PLATFORM, publishPlatform).commit();
	}
}
