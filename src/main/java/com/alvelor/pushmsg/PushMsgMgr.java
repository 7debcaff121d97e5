/*
 * Connects the Cocos2d-x game to JPush and to the app's own EyPushService. onCreate stores the
 * current AppActivity and, on the UI thread, initialises JPush, hands the registration ID to
 * native code, registers a notification style and starts the service. Local notifications arrive
 * as JSON strings; addLocalNotification and delLocalNotification broadcast them to EyPushService,
 * while the "2" variants schedule or remove them in JPush directly. loginComplete sets a JPush tag
 * built from a prefix and the login hour. The other methods read the static sActivity, so onCreate
 * must run first.
 */
package com.alvelor.pushmsg;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.alvelor.base.EyPushService;
import com.alvelor.game.MResource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMsgMgr {

	/**
	 * Set only by onCreate; every scheduling, broadcasting and tagging method dereferences it.
	 */
	private static Activity sActivity = null;

	public static PushMsgMgr pushMsgMgr = null;

	/**
	 * Filled by onInitJPush from the JPUSH_TAG meta-data; it becomes null when that key is absent,
	 * and it replaces the package-derived tag prefix in loginComplete only when non-empty.
	 */
	private String mJpushtag = "";

	public static PushMsgMgr GetSingleton() {
		if (pushMsgMgr == null) {
			pushMsgMgr = new PushMsgMgr();
		}
		return pushMsgMgr;
	}

	public void onCreate() {
		sActivity = AppActivity.GetInstance();
		sActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onInitJPush();
				try {
					JPushInterface.setDebugMode(false);
					JPushInterface.init(sActivity);
					String strDeviceId = JPushInterface
							.getRegistrationID(sActivity);
					Cocos2dxHelper.nativeSetPushToken(strDeviceId);
					setStyleBasic();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Runs on the calling thread; if that is not the UI thread, this write and the service
		// start can happen before the JPush task above runs. commit() writes synchronously.
		SharedPreferences sp = sActivity.getSharedPreferences("",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("pushtype", "jpush");
		editor.commit();

		onInitEyPushService();
	}

	public void onDestroy() {

	}

	public void onInitEyPushService() {
		AppActivity.GetInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(EyPushService.INTENT_PUSHSERVICE);  
				// Setting the package makes the intent explicit, which newer Android releases
				// require for starting a service.
				intent.setPackage(sActivity.getPackageName());
				AppActivity.GetInstance().startService(intent);

			}
		});
	}

	public void onInitJPush() {
		try {
			ApplicationInfo applicationInfo = sActivity.getPackageManager()
					.getApplicationInfo(sActivity.getPackageName(),
							PackageManager.GET_META_DATA);
			// A missing meta-data bundle or package lookup failure is caught here, leaving
			// mJpushtag at its prior value.
			mJpushtag = applicationInfo.metaData.getString("JPUSH_TAG");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addLocalNotification(final String strInfo) {
		sActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(strInfo);
					long lTime = 0;
					// time is a delay in seconds and is rewritten as an absolute epoch time in
					// milliseconds; for example, 60 becomes now + 60000, and an absent time means
					// now.
					if (jsonObject.has("time")) {
						lTime = jsonObject.getLong("time");
					}
					jsonObject.put("time",
							System.currentTimeMillis() + 1000 * lTime);
					String id = "0";
					if (jsonObject.has("")) {
						id = jsonObject.getString("");
					}
					// The receiver gets the whole rewritten JSON with the package name added;
					// malformed input throws JSONException and nothing is broadcast.
					jsonObject.put("packagename", sActivity.getPackageName());

					Intent intent = new Intent();
					intent.setAction(EyPushService.ADD_LOCALNOTIFICATION);
					intent.putExtra("id", id);
					intent.putExtra("data", jsonObject.toString());
					sActivity.sendBroadcast(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	public void delLocalNotification(final String strInfo) {
		sActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Same message shape as addLocalNotification, but the time field is passed on
					// unchanged.
					JSONObject jsonObject = new JSONObject(strInfo);
					String id = "0";
					if (jsonObject.has("")) {
						id = jsonObject.getString("");
					}
					Intent intent = new Intent();
					intent.setAction(EyPushService.DEL_LOCALNOTIFICATION);
					intent.putExtra("id", id);
					intent.putExtra("data", jsonObject.toString());
					sActivity.sendBroadcast(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	public void addLocalNotification2(final String strInfo) {
		sActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(strInfo);
					String title = "";
					if (jsonObject.has("title")) {
						title = jsonObject.getString("title");
					}
					String msg = "";
					if (jsonObject.has("msg")) {
						msg = jsonObject.getString("msg");
					}
					long style = 0;
					// Used as the JPush builder id; setStyleBasic registers its builder under 1.
					if (jsonObject.has("style")) {
						style = jsonObject.getLong("style");
					}
					long id = 0;
					if (jsonObject.has("")) {
						String strId = jsonObject.getString("");
						// A non-numeric id throws NumberFormatException, caught below, so nothing
						// is scheduled.
						id = Long.valueOf(strId);
					}
					long lTime = 0;
					if (jsonObject.has("time")) {
						lTime = jsonObject.getLong("time");
					}
					String strData = "";
					if (jsonObject.has("data")) {
						strData = jsonObject.getString("data");
					}

					JPushLocalNotification ln = new JPushLocalNotification();
					ln.setBuilderId(style);
					ln.setTitle(title);
					ln.setContent(msg);
					ln.setExtras(strData);
					ln.setNotificationId(id);
					// lTime is a long, so the seconds-to-milliseconds product is computed in long
					// arithmetic; for example, 3600 schedules one hour ahead.
					ln.setBroadcastTime(System.currentTimeMillis() + 1000
							* lTime);
					JPushInterface.addLocalNotification(sActivity, ln);
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void delLocalNotification2(final String strInfo) {
		sActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(strInfo);
					long id = 0;
					if (jsonObject.has("")) {
						String strId = jsonObject.getString("");
						id = Long.valueOf(strId);
					}
					// With no id supplied, this removes notification id 0.
					JPushInterface.removeLocalNotification(sActivity, id);
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void loginComplete(final long lTime) {

		Date nowDate = new Date();
		try {
			// lTime is epoch seconds; the date is then formatted to the hour in the device's
			// default time zone as a ten-digit yyyyMMddHH stamp.
			long lMillis = lTime * 1000;
			nowDate.setTime(lMillis);
		} catch (Exception e) {
			e.printStackTrace();
		}

		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHH",
				Locale.getDefault());
		String date = sDateFormat.format(nowDate);

		// The default prefix is the package name with dots turned into underscores; for example,
		// a.b.c gives a tag of a_b_c followed by the hour stamp.
		String strtag = Cocos2dxHelper.getCocos2dxPackageName().replace(".",
				"_");
		if (mJpushtag != null && mJpushtag.length() != 0) {
			strtag = mJpushtag;
		}
		setTag(strtag + date);

		String strDeviceId = "";
		setAlias(strDeviceId);
	}

	public static boolean isValidTagAndAlias(String s) {
		Pattern p = Pattern.compile("");
		Matcher m = p.matcher(s);
		return m.matches();
	}

	private void setTag(String tag) {
		if (TextUtils.isEmpty(tag)) {
			return;
		}
		// A comma-separated input yields several tags; the LinkedHashSet drops duplicates and
		// keeps first-seen order. One invalid item abandons the whole call, so no tag is set.
		String[] sArray = tag.split(",");
		Set<String> tagSet = new LinkedHashSet<String>();
		for (String sTagItem : sArray) {
			if (!isValidTagAndAlias(sTagItem)) {

				return;
			}
			tagSet.add(sTagItem);
		}
		Context ctx = sActivity.getApplicationContext();
		// A null alias passes only the tag set.
		JPushInterface.setAliasAndTags(ctx, null, tagSet);
	}

	private void setAlias(String alias) {
		if (TextUtils.isEmpty(alias)) {

			return;
		}
		if (!isValidTagAndAlias(alias)) {

			return;
		}
		Context ctx = sActivity.getApplicationContext();
		JPushInterface.setAliasAndTags(ctx, alias, null);
	}

	private void setStyleBasic() {
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
				sActivity);
		// prefer "icon_push", fall back to the app icon
		int iconId;
		try {
			iconId = MResource.getIdByName(sActivity, "drawable",
					"icon_push");
			if (iconId == 0) {
				iconId = MResource.getIdByName(sActivity, "drawable",
						"icon");
			}
		} catch (Exception e) {
			e.printStackTrace();
			iconId = MResource.getIdByName(sActivity, "drawable",
					"icon");
		}
		builder.statusBarDrawable = iconId;
		// Notifications clear when tapped; the OR keeps any defaults already on the builder while
		// adding sound and lights.
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
		builder.notificationDefaults |= Notification.DEFAULT_SOUND;
		builder.notificationDefaults |= Notification.DEFAULT_LIGHTS;
		// Registered as builder 1, which is the value addLocalNotification2 needs in its style
		// field to use this look.
		JPushInterface.setPushNotificationBuilder(1, builder);

	}
}
