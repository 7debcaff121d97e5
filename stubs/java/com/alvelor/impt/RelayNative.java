// Stand-in for the game's native side (cocos2d-x C++/Lua behind com.alvelor.impt.RelayNative): it cannot run
// here, so each call is logged with its arguments and kept in a short list that tests can read.
package com.alvelor.impt;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.cocos2dx.lua.AppActivity;

public class RelayNative {

	private static final String TAG = "RelayNative";
	private static final int MAX_CALLS = 100;
	private static final LinkedList<String> sCalls = new LinkedList<String>();

	/** The last calls, oldest first, e.g. "OnLogin(0, {...})". */
	public static synchronized List<String> getCalls() {
		return new ArrayList<String>(sCalls);
	}

	public static synchronized void clearCalls() {
		sCalls.clear();
	}

	private static synchronized void record(String call) {
		Log.d(TAG, call);
		sCalls.add(call);
		if (sCalls.size() > MAX_CALLS) {
			sCalls.removeFirst();
		}
	}

	public static void OnLogin(int nCode, String strMsg) {
		record("OnLogin(" + nCode + ", " + strMsg + ")");
	}

	public static void OnLogout() {
		record("OnLogout()");
	}

	public static void OnPay(String strMsg) {
		record("OnPay(" + strMsg + ")");
	}

	public static void OnSetOperatorInfo(String strInfo) {
		record("OnSetOperatorInfo(" + strInfo + ")");
	}

	public static void LogMsg(String strMsg) {
		record("LogMsg(" + strMsg + ")");
	}

	/** Ends the game: finishes the current activity. */
	public static void doExit() {
		record("doExit()");
		final Activity activity = AppActivity.GetInstance();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.finish();
				}
			});
		}
	}
}
