/*
 * Looks up the manager's map afresh on every broadcast, so it always uses the instances from the
 * latest adInit. It calls onReceive on each instance in the map's iteration order.
 */
package com.syvavex.framework.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvavex.framework.util.SyvaVexLog;

import java.util.Map;

/**
 * Fans a broadcast out to every registered ad instance. It does nothing until
 * SyvaVexAdManager.adInit has filled the map.
 */
public class SyvaVexAdReceiver extends BroadcastReceiver {

	private static String sLogTag = SyvaVexAdReceiver.class.getSimpleName() ;
	
	private Map<String ,SyvaVexAdTemplate> mAdSdkManager = null ;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		SyvaVexLog.d(sLogTag, "onReceive");
		mAdSdkManager = SyvaVexAdManager.getInstance().getMAdSdkManager();
		if ( mAdSdkManager == null || mAdSdkManager.isEmpty() ){
			SyvaVexLog.e(sLogTag, "onReceive: mAdSdkManager is null or empty can not do this interface");
			return ;
		}
		SyvaVexLog.d(sLogTag, "onReceive: begin to call all ad receiver");
		for(String key : mAdSdkManager.keySet()){
			// No exception is caught here, so a throw from one instance skips the remaining ones
			// and leaves onReceive.
			mAdSdkManager.get(key).onReceive(context, intent);
		}
		SyvaVexLog.d(sLogTag, "onReceive: call all ad receiver success");
	}

}
