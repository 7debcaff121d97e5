/*
 * Reports an install to the SDK server when onCreate runs, and sends a Google Analytics app-view
 * hit if a tracking id is configured. onCreate must come first because it creates the
 * AtomicBoolean guard and sets the user's first-run flag from a stored preference. It then calls
 * startGMTracker, which starts a background thread with its own Looper; that thread builds a
 * signed request and waits for its callback. The stored first-start preference turns true only
 * when the server answers result 1, so until that happens every launch reports again and marks the
 * run as a first run.
 */
package com.qualevel.gm99.crop.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.qualevel.gm99.crop.data.HttpRequestEntity;
import com.qualevel.gm99.crop.data.RequestModel;
import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class SDKTrackerManager {
	private Activity mActivity;

	private AtomicBoolean requestFlag;

	public SDKTrackerManager(Activity activity) {
		this.mActivity = activity;
	}

	public void onCreate() {
		requestFlag = new AtomicBoolean();
		boolean isFirst = ApplicationPrefUtils.getFirstStartFlag(mActivity);
		// The stored flag stays false until a report has succeeded, so 1 here means the server has
		// not yet confirmed the install.
		if (!isFirst) {
			UserInformation.getInstance().setFirstRunFlag(1);
		} else {
			UserInformation.getInstance().setFirstRunFlag(0);
		}
		startGMTracker(1);

		String googleAnalytics = AtlasGameSDK
				.reflectValueSDKConfigValue("GA_USER_ID");
		// 如果不传递googleAnalytics 默认不开启GoodleAnalytics

		if (!"".equals(googleAnalytics)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(mActivity);
			analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
			Tracker tracker = analytics.newTracker(googleAnalytics);
			String screenname = AtlasGameSDK
					.reflectValueSDKConfigValue("GAMECODE");
			tracker.setScreenName(screenname);
			tracker.send(new HitBuilders.AppViewBuilder().build());
		}
	}

	private void startGMTracker(final int requestCount) {
		// The guard lets only one report be in flight. It is cleared only on result 1, so after an
		// error or any other result, later calls on this instance start nothing.
		if (requestFlag.compareAndSet(false, true)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The looper keeps this thread alive until either callback calls quit;
					// Looper.loop then returns and the thread ends.
					Looper.prepare();
					// The thread's loop ends once the request is answered.
					final Looper looper = Looper.myLooper();
					// 获取参数
					String timeStamp = CommonUtils.getSystemTimeMillis();
					String gpid = ApplicationPrefUtils
							.getGoogleAdveriseId(mActivity);
					// The advertising id is cached in preferences and read from the device only
					// when the cache is empty.
					if (StringVerifyUtil.isEmpty(gpid)) {
						gpid = CommonUtils.getGoogleAdvertisingId(mActivity);
						ApplicationPrefUtils
								.setGoogleAdveriseId(mActivity, gpid);
					}
					UserInformation.getInstance().setGpid(gpid);
					String scretKey = AtlasGameSDK.reflectValueSDKConfigValue("SECRETKEY");
					// The sign is the MD5 of the timestamp followed by the SECRETKEY config value.
					String sign = timeStamp + scretKey;
					String encryptionSign = CommonUtils.getMd5EncryptionStr(sign);
					Bundle requestBundle = new Bundle();
					requestBundle.putString("gameId", AtlasGameSDK.reflectValueSDKConfigValue("PRODUCTID"));
					requestBundle.putString("timeStamp", timeStamp);
					requestBundle.putString("gameCode", AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE"));
					requestBundle.putString("sign", encryptionSign);
					HttpRequestEntity httpRequestEntity = new HttpRequestEntity(
							requestBundle);
					NetUtil.DataCallback<JSONObject> sendCallback = new NetUtil.DataCallback<JSONObject>() {
						@Override
						public void callbackSuccess(JSONObject response) {
							int retValue = response.optInt("result");
							if (retValue == 1) {
								ApplicationPrefUtils
										.setFirstStartFlag(mActivity, true);
								requestFlag.set(false);
							} 
							looper.quit();
						}

						@Override
						public void callbackError(String error) {
							looper.quit();
						}
					};
					Log.d("startGMTracker",
							"organicAdData:" + httpRequestEntity);
					DoRequestUtils.doRequest(
							mActivity,
							sendCallback,
							new RequestModel("http://sdk.games-portal.example/installInfo", mActivity,
									httpRequestEntity));
					Looper.loop();
				}
			}).start();
		}
	}
}
