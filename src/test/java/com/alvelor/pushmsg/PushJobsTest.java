/*
 * Robolectric tests of push. Each test starts AppActivity, runs the main looper and takes the
 * service intent its start-up sent. The tests then check the push registration and its receiver,
 * local notifications that EyPushService stores, shows and removes, and local notifications
 * scheduled through the JPush path.
 */
package com.alvelor.pushmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.alvelor.base.EyPushService;
import com.gm99.flzn.R;
import com.gm99.flzn.ServerTestBase;

import java.time.Duration;
import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push starts with the game; EyPushService and the JPush stand-in deliver the game's local notifications. */
public class PushJobsTest extends ServerTestBase {

    private Application app;
    private Intent started;

    @Before
    public void startGame() {
        app = RuntimeEnvironment.getApplication();
        // setup runs create, start and resume, so onCreate starts push.
        Robolectric.buildActivity(AppActivity.class).setup();
        // Runs posted main-looper work before the started service is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing was started; pushStartsWithTheGame checks this.
        started = shadowOf(app).getNextStartedService();
    }

    /** Runs EyPushService as Android would for the intent PushMsgMgr sent. */
    private void runService() {
        // Resolving through the package manager fails the test when the intent no longer maps to
        // EyPushService in the manifest.
        assertEquals(EyPushService.class.getName(),
                app.getPackageManager().resolveService(started, 0).serviceInfo.name);
        // Create, then onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(EyPushService.class, started).create().startCommand(0, 1);
    }

    private SharedPreferences stored() {
        // The preferences file where EyPushService keeps pending local notifications.
        return app.getSharedPreferences(EyPushService.SP_LOCALNOTIFICATION, Context.MODE_PRIVATE);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void pushStartsWithTheGame() {
        assertNotNull(started);
        runService();
        // only senders holding the app's signature permission reach the service's receiver
        int receivers = 0;
        // Counts only the service's own receiver among all registered receivers.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.broadcastReceiver instanceof EyPushService.EyPushServiceRecevier) {
                // The required permission is the package name followed by
                // ".permission.JPUSH_MESSAGE".
                assertEquals(app.getPackageName() + ".permission.JPUSH_MESSAGE", receiver.broadcastPermission);
                receivers++;
            }
        }
        // Exactly one such receiver is registered.
        assertEquals(1, receivers);
        // The token handed to the game is the JPush registration id.
        assertEquals(JPushInterface.getRegistrationID(app), Cocos2dxHelper.sPushToken);
        // The push type stored for the game is "jpush".
        assertEquals("jpush", app.getSharedPreferences("", Context.MODE_PRIVATE).getString("pushtype", null));
    }

    @Test
    public void serviceKeepsAndShowsLocalNotification() {
        runService();
        // Due in 3600 seconds, so it is stored under "0" and not shown.
        PushMsgMgr.GetSingleton().addLocalNotification("{\"title\":\"Later\",\"msg\":\"m\",\"time\":3600}");
        waitFor(() -> stored().contains("0"));
        // Deleting with "{}" clears every stored entry, as the next wait checks.
        PushMsgMgr.GetSingleton().delLocalNotification("{}");
        waitFor(() -> stored().getAll().isEmpty());

        // the game goes to the background; a notification whose time has come is shown and dropped
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        // The launcher as the top task makes the game count as in the background.
        home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(home));
        // Time 0 is due at once.
        PushMsgMgr.GetSingleton().addLocalNotification("{\"title\":\"Energy full\",\"msg\":\"Come back\",\"time\":0}");
        waitFor(() -> notifications().size() == 1);
        Notification n = notifications().getAllNotifications().get(0);
        assertEquals("Energy full", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Come back", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A shown notification is removed from the store.
        assertTrue(stored().getAll().isEmpty());
    }

    @Test
    public void jpushLocalNotificationIsScheduledAndRemoved() {
        // Due after 60 seconds on the main looper's clock.
        PushMsgMgr.GetSingleton().addLocalNotification2("{\"title\":\"Boss\",\"msg\":\"Soon\",\"style\":1,\"time\":60}");
        // After 30 seconds it is not yet due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, notifications().size());
        // 30 + 31 = 61 seconds have passed, so it is now shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(1, notifications().size());
        Notification n = notifications().getNotification(0);
        assertEquals("Boss", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The small icon is the app's icon drawable.
        assertEquals(R.drawable.icon, n.getSmallIcon().getResId());

        // Scheduled and deleted at once, so after another 120 seconds the first notification shown
        // is still Boss.
        PushMsgMgr.GetSingleton().addLocalNotification2("{\"title\":\"Gone\",\"msg\":\"x\",\"time\":60}");
        PushMsgMgr.GetSingleton().delLocalNotification2("{}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals("Boss", notifications().getNotification(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
