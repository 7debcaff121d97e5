package com.gm99.flzn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.gm99.flzn.server.GameServer;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Runs each test with the game-server stand-in on 127.0.0.1 receiving the app's requests. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    /** SyvaVexManager drops a repeat of init, login, logout or pay within two seconds of the last one. */
    private static final Map<String, Long> lastCall = new HashMap<String, Long>();

    protected GameServer server;

    /** Waits until this call may be made again. */
    protected static void spaced(String call) {
        Long last = lastCall.get(call);
        if (last != null) {
            try {
                // 2100 ms leaves a 100 ms margin over the two-second window. For example, last =
                // 1000 and now = 2500 sleeps 600 ms; max returns 0 once the window has passed.
                Thread.sleep(Math.max(0, last + 2100 - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The map is static, so spacing also holds across test methods. The time is stored after
        // the wait, so the next call is measured from now.
        lastCall.put(call, System.currentTimeMillis());
    }

    @Before
    public void startServer() throws Exception {
        server = new GameServer().start();
    }

    /** The device is on a connected Wi-Fi: Robolectric's default network has no type name, a device's always has. */
    @Before
    public void connectWifi() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Set through reflection because NetworkInfo has no public setter for the type name.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    @After
    public void stopServer() {
        // Runs after every test, including failing ones, so the next test can start its own
        // server.
        server.stop();
    }

    /** Runs the main looper until the condition holds; the app's requests finish on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        // A 15-second budget, checked every 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Runs the main-thread callbacks posted by the app's background work before each
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Throws AssertionError, so a condition that never holds fails the test instead of hanging
        // it.
        fail("timed out");
    }
}
