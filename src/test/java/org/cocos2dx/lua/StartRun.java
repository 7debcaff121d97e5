package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alvelor.game.EYSdkPlatform;
import com.alvelor.impt.RelayNative;
import com.gm99.flzn.R;
import com.gm99.flzn.ServerTestBase;
import com.qualevel.gm99.crop.activity.SDKLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start run (README): the app starts as Android starts it (SyvaVexApplication, then the activity of the
 * launcher intent), with the game-server stand-in on 127.0.0.1; the game makes its first call, login, the player
 * logs in on the SDK's login screen, and what the game's native side (RelayNative) receives is printed.
 * Named so that the normal test run does not pick it up.
 */
public class StartRun extends ServerTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // Taken from the manifest's launcher entry rather than named, so the run starts whatever
        // activity Android would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launcher.getComponent().getClassName());
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast makes the run fail with ClassCastException if the launcher activity is not an
        // AppActivity.
        AppActivity game = (AppActivity) Robolectric.buildActivity(main, launcher).setup().get();
        // Waits for any first call on RelayNative before the game makes its login call.
        waitFor(() -> !RelayNative.getCalls().isEmpty());

        // the game's first call; the player already has an account on the game server
        server.addAccount("player1", "secret1");
        EYSdkPlatform platform = game.getPlatform();
        assertEquals(0, platform.login(""));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(SDKLoginActivity.class.getName(), next.getComponent().getClassName());
        SDKLoginActivity screen = Robolectric.buildActivity(SDKLoginActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.etAccount)).setText("player1");
        ((EditText) screen.findViewById(R.id.etPassword)).setText("secret1");
        screen.findViewById(R.id.btnLogin).performClick();
        // Searches the list's text, so an OnLogin with any code ends the wait. The code itself is
        // checked at the end.
        waitFor(() -> RelayNative.getCalls().toString().contains("OnLogin("));

        System.out.println("RelayNative received:");
        for (String call : RelayNative.getCalls()) {
            System.out.println("  " + call);
        }
        String calls = RelayNative.getCalls().toString();
        assertTrue(calls, calls.contains("OnSetOperatorInfo("));
        assertTrue(calls, calls.contains("OnLogin(0, "));
    }
}
