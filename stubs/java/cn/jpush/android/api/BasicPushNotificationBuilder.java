// Stand-in for the JPush 2.x SDK's BasicPushNotificationBuilder: the look JPushInterface gives a notification.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

	public int statusBarDrawable;
	public int notificationFlags;
	public int notificationDefaults;

	public BasicPushNotificationBuilder(Context context) {
	}
}
