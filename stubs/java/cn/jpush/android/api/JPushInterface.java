// Stand-in for the JPush 2.x SDK's JPushInterface: there is no push server. It keeps one local registration id,
// logs the alias/tags it is given, and shows local notifications itself through NotificationManager.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

	private static final String TAG = "JPushInterface";
	private static final String PREFS = "jpush_stand_in";
	private static final String CHANNEL = "jpush_local";

	private static final Map<Integer, BasicPushNotificationBuilder> sBuilders = new HashMap<Integer, BasicPushNotificationBuilder>();
	private static final Map<Long, Runnable> sPending = new HashMap<Long, Runnable>();
	private static final Handler sHandler = new Handler(Looper.getMainLooper());

	/**
	 * Ignored in this stub; the real JPush SDK switches its debug logging on or off here.
	 */
	public static void setDebugMode(boolean debug) {
	}

	/**
	 * This stub only logs; the real init starts the JPush push service and its registration with
	 * the push server.
	 */
	public static void init(Context context) {
		Log.d(TAG, "init " + context.getPackageName());
	}

	/** Made once, then kept in SharedPreferences. */
	public static String getRegistrationID(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = sp.getString("registration_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("registration_id", id).commit();
		}
		return id;
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
		Log.d(TAG, "setAliasAndTags alias=" + alias + " tags=" + tags);
	}

	public static void setPushNotificationBuilder(int builderId, BasicPushNotificationBuilder builder) {
		sBuilders.put(builderId, builder);
	}

	/** Shows the notification at its broadcast time; one with the same id is replaced. */
	public static void addLocalNotification(Context context, final JPushLocalNotification ln) {
		final Context app = context.getApplicationContext();
		final long id = ln.getNotificationId();
		removeLocalNotification(context, id);
		Runnable show = new Runnable() {
			@Override
			public void run() {
				sPending.remove(id);
				show(app, ln);
			}
		};
		sPending.put(id, show);
		sHandler.postDelayed(show, Math.max(0, ln.getBroadcastTime() - System.currentTimeMillis()));
	}

	public static void removeLocalNotification(Context context, long id) {
		Runnable show = sPending.remove(id);
		if (show != null) {
			sHandler.removeCallbacks(show);
		}
	}

	private static void show(Context app, JPushLocalNotification ln) {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Local notifications",
				NotificationManager.IMPORTANCE_DEFAULT));
		BasicPushNotificationBuilder style = sBuilders.get((int) ln.getBuilderId());
		int icon = style != null && style.statusBarDrawable != 0 ? style.statusBarDrawable : app.getApplicationInfo().icon;
		Notification n = new Notification.Builder(app, CHANNEL).setSmallIcon(icon).setContentTitle(ln.getTitle())
				.setContentText(ln.getContent()).setWhen(ln.getBroadcastTime()).build();
		if (style != null) {
			n.flags |= style.notificationFlags;
			n.defaults |= style.notificationDefaults;
		}
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (launch != null) {
			n.contentIntent = PendingIntent.getActivity(app, (int) ln.getNotificationId(), launch,
					PendingIntent.FLAG_IMMUTABLE);
		}
		nm.notify((int) ln.getNotificationId(), n);
	}
}
