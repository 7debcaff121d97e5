// Stand-in for the cocos2d-x engine's Cocos2dxHelper: the native setters only record what they are given.
package org.cocos2dx.lib;

import android.util.Log;

import org.cocos2dx.lua.AppActivity;

public class Cocos2dxHelper {

	private static final String TAG = "Cocos2dxHelper";

	public static String sPlatformId = null;
	public static String sPushToken = null;

	public static void nativeSetPlatfromId(String strId) {
		Log.d(TAG, "nativeSetPlatfromId(" + strId + ")");
		sPlatformId = strId;
	}

	public static void nativeSetPushToken(String strToken) {
		Log.d(TAG, "nativeSetPushToken(" + strToken + ")");
		sPushToken = strToken;
	}

	public static String getCocos2dxPackageName() {
		return AppActivity.GetInstance().getPackageName();
	}
}
