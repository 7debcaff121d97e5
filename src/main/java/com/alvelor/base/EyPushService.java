/*
 * Stores scheduled local notifications in private SharedPreferences and shows them from a
 * background polling thread while the service runs. A receiver registered at runtime adds or
 * removes entries, each an id with a JSON payload. The same receiver restarts the service on boot,
 * unlock and connectivity broadcasts. Every five seconds the thread reads all entries, posts the
 * due ones when the target package is not on top, then deletes every due or unreadable entry.
 * onCreate registers the receiver before starting the thread, and onDestroy unregisters it and
 * stops the thread.
 */
package com.alvelor.base;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.alvelor.game.MResource;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EyPushService extends Service {

	// Service action
	public static String ADD_LOCALNOTIFICATION = "com.alvelor.action.ADD_LOCALNOTIFICATION";
	public static String DEL_LOCALNOTIFICATION = "com.alvelor.action.DEL_LOCALNOTIFICATION";
	public static String SHOW_LOCALNOTIFICATION = "com.alvelor.action.SHOW_LOCALNOTIFICATION";
	/**
	 * Action of the restart intent the receiver sends, limited to this package.
	 */
	public static String INTENT_PUSHSERVICE = "com.alvelor.action.PUSHSERVICE";

	// SharedPreferences name
	public static String SP_LOCALNOTIFICATION = "EyLocalNotification";
	private NotificationManager mNM;
	/**
	 * Volatile because onDestroy clears it on the main thread while ShowThread reads it to decide
	 * whether to keep looping.
	 */
	private volatile ShowThread mShowThread;
	
	/**
	 * 添加一个本地推送消息
	 * @param strId
	 * @param strInfo
	 */

	public void addLocalNotification(String strId, String strInfo) {
		// 尝试删除
		delLocalNotification(strId);
		
		// Runs after delLocalNotification has committed the removal, so an existing id ends up
		// holding the new payload; each commit writes synchronously.
		SharedPreferences sp = getSharedPreferences(SP_LOCALNOTIFICATION, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(strId, strInfo);
		editor.commit();
	}// addLocalNotification
	
	/**
	 * 删除指定id的本地推送消息
	 * @param strId
	 */

	public void delLocalNotification(String strId) {
		SharedPreferences sp = getSharedPreferences(SP_LOCALNOTIFICATION, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(strId);
		editor.commit();
	}// delLocalNotification


	@Override
	public void onCreate() {
		// The receiver is set up first so mNM exists before the thread's first poll five seconds
		// later.
		initRecevier();
		
		mShowThread = new ShowThread();
		mShowThread.start();
	}

	protected EyPushServiceRecevier recevier = null;

	public void initRecevier() {
		if (recevier == null) {
			recevier = new EyPushServiceRecevier();
			IntentFilter filter = new IntentFilter();
			filter.addAction(ADD_LOCALNOTIFICATION);
			filter.addAction(DEL_LOCALNOTIFICATION);

			filter.addAction(Intent.ACTION_BOOT_COMPLETED);
			filter.addAction(Intent.ACTION_USER_PRESENT );
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			// Only senders holding this app's signature permission reach the receiver.
			this.registerReceiver(recevier, filter, getPackageName() + ".permission.JPUSH_MESSAGE", null);
			
			mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		}
	}// initRecevier

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// onCreate again and restores the receiver and thread.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (recevier != null) {
			unregisterReceiver(recevier);
			recevier = null;
		}
		// Clearing the field before interrupting makes ShowThread's outer check fail, so the
		// interrupt ends the thread instead of restarting the sleep.
		Thread showThread = mShowThread;
		mShowThread = null;
		if (showThread != null) {
			showThread.interrupt();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public class EyPushServiceRecevier extends BroadcastReceiver {

		protected EyPushService mService = null;

		public void setService(EyPushService service) {
			mService = service;
		}


		@Override
		public void onReceive(Context context, Intent intent) {
			// Adding needs both the data and id extras, and a broadcast missing either is ignored;
			// e.g. id "daily" with data {"title":"Hi","time":0} is stored and handled on the next
			// poll.
			if (intent.getAction().equals(ADD_LOCALNOTIFICATION)) {
				String strInfo = intent.getStringExtra("data");
				if (strInfo != null) {
					String strId = intent.getStringExtra("id");
					if (strId != null) {
						addLocalNotification(strId, strInfo);
					}
				}
			} else if (intent.getAction().equals(DEL_LOCALNOTIFICATION)) {
					String strId = intent.getStringExtra("id");
					if (strId != null) {
						delLocalNotification(strId);
					}
			} else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) 
					|| intent.getAction().equals(Intent.ACTION_USER_PRESENT)
					|| intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")
					) {
				// 启动服务
				Intent ser = new Intent();
				ser.setAction(INTENT_PUSHSERVICE);
				ser.setPackage(getPackageName());
				context.startService(ser);			
			}

		}
	}// EyPushServiceRecevier
	

	/**
	 * 当前包名程序是否位于后台运行
	 * @param packageName
	 * @return
     */
	public boolean isApplicationBroughtToBackground(String packageName) {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Returns true only when the top task belongs to another package; an empty list or a
		// matching package gives false, so a notification for this app is skipped while it is on
		// top.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	private void showNotification() {
		SharedPreferences sp = getSharedPreferences(SP_LOCALNOTIFICATION, Context.MODE_PRIVATE);
		// Ids are gathered in keySet and removed after the loop rather than while iterating the
		// map from getAll.
		Map<String, String> allContent = (Map<String, String>)sp.getAll();
		Set<String> keySet = new HashSet<String>();
		Iterator <Map.Entry<String, String>> iter = allContent.entrySet().iterator();
		while (iter.hasNext()) {

			Map.Entry<String, String> entry = iter.next();

			String strId   = entry.getKey();
	    	String strInfo = entry.getValue();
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
				
				// time is compared with System.currentTimeMillis, so it is epoch milliseconds; a
				// missing time of 0 makes the entry due on the first poll.
				long time = 0;
				if (jsonObject.has("time")) {
					time = jsonObject.getLong("time");
				}
				
				String packagename = getPackageName();
				if (jsonObject.has("packagename")) {
					packagename = jsonObject.getString("packagename");
				}
				
				// Future entries stay stored and are retried; a time one minute ahead is skipped
				// for about twelve polls.
				if (time > System.currentTimeMillis()) {
					continue;
				}
				// A due entry is marked for deletion whether or not it is shown, so one that falls
				// due while the package is on top is dropped unseen.
				keySet.add(strId);
				// 当前应用在后台
				boolean bInBackground = isApplicationBroughtToBackground(packagename);

				// 程序位于后台
				if (bInBackground) {
					// The icon is found by resource name at runtime; the notification below is
					// posted with the entry id as tag and a fixed id 0, so a repeated id replaces
					// the one shown.
					int idIcon = MResource.getIdByName(getApplicationContext(), "drawable", "icon");

					// 设置显示图标，标题，以及显示的时间
					Notification notification = new Notification(idIcon, title, System.currentTimeMillis());
					notification.defaults |= Notification.DEFAULT_SOUND;						// 设置使用默认提示声音
					notification.flags |= Notification.FLAG_AUTO_CANCEL;						// 点击后自动取消

					// 创建一个启动其他Activity的Intent
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					// The launch target is a fixed activity class inside packagename, which is
					// this app's package unless the payload names another.
					ComponentName cn = new ComponentName(packagename, "org.cocos2dx.lua.AppActivity");

					intent.setComponent(cn);

					// 绑定Intent，上面创建的Intent会在点击通知时启动这个Activity
					PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
					// 设置通知的标题和内容
					notification.setLatestEventInfo(this, title, msg, pi);
					// 发出通知
					mNM.notify(strId, 0, notification);
				}

			} catch (JSONException e) {
				// An entry that cannot be read is dropped with the shown ones.
				keySet.add(strId);
			}
		}

		Iterator <String> iterSet = keySet.iterator();
		while (iterSet.hasNext()) {
			// 删除此key
			String strId = iterSet.next();
			delLocalNotification(strId);
		}

	}

	

	/**
	 * Polls while it is still the service's current thread; an interrupt ends the inner loop, then
	 * the outer check either stops the thread or resumes polling.
	 */
	class ShowThread extends Thread {
		@Override
		public void run() {
			// 被中断后继续轮询，服务销毁后停止
			while (mShowThread == this) {
				try {
					while (true) {
						sleep(5000);	
						showNotification();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
