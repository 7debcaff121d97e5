/*
 * Receives broadcasts and hands each one, with its context and intent, to a fresh
 * SyvaVexAdReceiver, which passes it on to the ad instances already set up.
 */
package com.syvavex.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvavex.framework.ad.SyvaVexAdReceiver;
import com.syvavex.framework.util.SyvaVexLog;

public class SyvaVexReceiver extends BroadcastReceiver {
	
	private static String sLogTag = SyvaVexReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		SyvaVexLog.d(sLogTag, "SyvaVexReceiver:onReceive");
		// 调用广告receiver
		new SyvaVexAdReceiver().onReceive(context, intent);
	}

}
