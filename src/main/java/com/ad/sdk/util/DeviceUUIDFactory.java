/*
 * Gives the app one random UUID that persists across runs. The first construction reads it from a
 * private SharedPreferences file, or creates and commits a new one. It is kept in a static field,
 * which every later instance and getDeviceUUID share.
 */
package com.ad.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ad.sdk.config.Constant;

import java.util.UUID;

public class DeviceUUIDFactory {
	protected static final String PREFS_DEVICE_ID = "customUserId";
	protected static UUID uuid;

	public DeviceUUIDFactory(Context context) {
		synchronized (DeviceUUIDFactory.class) {
			if (uuid == null) {
				final SharedPreferences prefs = context.getSharedPreferences(
						Constant.SETTINGS_FILE, Context.MODE_PRIVATE);
				final String id = prefs.getString(PREFS_DEVICE_ID, null);
				if (id != null) {
					uuid = UUID.fromString(id);
				} else {
					uuid = UUID.randomUUID();
					prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString())
							.commit();
				}
			}
		}
	}

	/**
	 * @return:返回生成的唯一终端uuid
	 */
	public UUID getDeviceUUID() {
		return uuid;
	}

}
