// Stand-in for the cocos2d-x engine's Cocos2dxHelper: the native setters log what they are given; the push token is kept.
package org.cocos2dx.lib;

import android.util.Log;

import org.cocos2dx.lua.AppActivity;

public class Cocos2dxHelper {

	private static final String TAG = "Cocos2dxHelper";

	public static String sPushToken = null;

	public static void nativeSetPlatfromId(String strId) {
		Log.d(TAG, "nativeSetPlatfromId(" + strId + ")");
	}

	public static void nativeSetPushToken(String strToken) {
		Log.d(TAG, "nativeSetPushToken(" + strToken + ")");
		sPushToken = strToken;
	}

	public static String getCocos2dxPackageName() {
		return AppActivity.GetInstance().getPackageName();
	}
}
