/*
 * Robolectric tests of SDK start-up. SyvaVexOpenApi.init, called as the game calls it, must answer
 * both callbacks, set the publish platform, send the install report and start the enabled
 * trackers. ADManager must pass lifecycle calls only to enabled trackers, and an empty GAMECODE
 * must stop init unless debug mode is on. The tracker classes record calls in static lists, which
 * setUp clears before each test.
 */
package com.qualevel.gm99;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ad.sdk.ADManager;
import com.ad.sdk.config.ADConfig;
import com.appsflyer.AppsFlyerLib;
import com.chartboost.sdk.Chartboost;
import com.gm99.flzn.ServerTestBase;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.inmobi.sdk.InMobiSdk;
import com.qualevel.gamesdk.AtlasGameSDKApi;
import com.qualevel.gamesdk.crop.SDKConfig;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;
import com.qualevel.gm99.crop.utils.SDKTrackerManager;
import com.syvavex.framework.callbacklistener.ILogoutCallBack;
import com.syvavex.framework.callbacklistener.IPlatformInitCallBack;
import com.syvavex.openapi.SyvaVexOpenApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The framework's init reaches the GM99 SDK through the 37tw plug-in, which starts the ad trackers. */
public class SdkInitTest extends ServerTestBase {

    private Activity activity;

    @Before
    public void setUp() {
        // A plain created activity is enough as the host.
        activity = Robolectric.buildActivity(Activity.class).create().get();
        // The call lists are static, so entries left by an earlier test would break the exact-list
        // checks.
        Chartboost.calls.clear();
        AppsFlyerLib.calls.clear();
        InMobiSdk.calls.clear();
        AdWordsConversionReporter.calls.clear();
    }

    @Test
    public void initLoadsPluginStartsSdkAndAnswers() {
        final List<String> answers = new ArrayList<>();
        // as EYSdkPlatform.init calls it, with the appId/appKey of the shipped sdk_config.json
        SyvaVexOpenApi.getInstance().isOpenLog(true);
        // The same app id and key the game passes.
        SyvaVexOpenApi.getInstance().init(activity, "1001", "flzn-app-key", new IPlatformInitCallBack() {
            @Override
            public void OnInitedCallback(int status, String msg) {
                answers.add("inited " + status + " " + msg);
            }

            @Override
            public void OnCheckVersionCallback(int status, String msg, int forceUpdate) {
                answers.add("version " + status + " " + forceUpdate);
            }
        }, new ILogoutCallBack() {
            @Override
            public void onFinished(String msg, int code, int curPanel) {
                answers.add("logout " + code);
            }
        });
        // Waits for both the init and the version answer.
        waitFor(() -> answers.size() >= 2);

        // Init answers first with status 1; the version check follows with status 1 and
        // forceUpdate 102.
        assertEquals("[inited 1 init success, version 1 102]", answers.toString());
        assertEquals("googlePlay", AtlasGameSDK.PUBLISHPLATFORM);
        // the tracker's thread sends installInfo and ends once it is answered
        waitFor(() -> server.requests().contains("sdk.games-portal.example/installInfo"));
        // Waits for that thread to end so the call lists are complete before they are read.
        waitFor(() -> !trackerThreadRunning());
        // every tracker SDKConfig enables was started
        assertTrue(Chartboost.calls.toString(), Chartboost.calls.contains(
                "startWithAppId(flzn-chartboost-app-id, flzn-chartboost-app-signature)"));
        // Each tracker's call is looked for in its list; InMobi's list must hold exactly one init.
        assertTrue(AppsFlyerLib.calls.toString(), AppsFlyerLib.calls.contains("startTracking(flzn-appsflyer-dev-key)"));
        assertEquals("[init(flzn-inmobi-app-id)]", InMobiSdk.calls.toString());
        // The conversion report carries the value "0.00" and false.
        assertTrue(AdWordsConversionReporter.calls.toString(), AdWordsConversionReporter.calls.contains(
                "reportWithConversionId(flzn-adwords-app-id, flzn-adwords-install-label, 0.00, false)"));
    }

    /**
     * Scans every live thread's stack; startsWith also matches nested classes, such as
     * SDKTrackerManager$1.
     */
    private static boolean trackerThreadRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(SDKTrackerManager.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void lifecycleReachesOnlyEnabledTrackers() {
        // Chartboost and InMobi are enabled; AppsFlyer and AdWords are disabled.
        ADConfig config = new ADConfig();
        config.setChartBoost(true, "cb-id", "cb-sign");
        config.setAppsFlyer(false, "af-key");
        config.setInMobi(true, "im-id");
        config.setAdWords(false, "aw-id", "aw-label", "1");
        ADManager.init(config);
        ADManager ads = ADManager.getInstance();

        // The six lifecycle calls in the order an activity makes them.
        ads.onCreate(activity);
        ads.onStart(activity);
        ads.onResume(activity);
        ads.onPause(activity);
        ads.onStop(activity);
        ads.onDestroy(activity);

        // Chartboost gets its start and logging level, then each lifecycle call in order.
        assertEquals("[startWithAppId(cb-id, cb-sign), setLoggingLevel(ALL), onCreate(), onStart(), onResume(),"
                + " onPause(), onStop(), onDestroy()]", Chartboost.calls.toString());
        // InMobi gets only its init and no lifecycle calls.
        assertEquals("[init(im-id)]", InMobiSdk.calls.toString());
        assertTrue(AppsFlyerLib.calls.isEmpty());
        assertTrue(AdWordsConversionReporter.calls.isEmpty());
        // A disabled AppsFlyer gives no unique id.
        assertNull(ads.getAppsFlyerUniqueId(activity));
        ads.reportAdWordsEvent(activity, "aw-label", "1");
        // A report to a disabled AdWords records nothing.
        assertTrue(AdWordsConversionReporter.calls.isEmpty());
    }

    @Test
    public void emptyRequiredConfigStopsInitUnlessDebugMode() {
        // GAMECODE is static, so it is saved here and restored in finally for the tests that
        // follow.
        String gameCode = SDKConfig.GAMECODE;
        // Cleared so the null check below sees only what this init does.
        ADManager.clear();
        SDKConfig.GAMECODE = "";
        try {
            // as PluginImpl.localInit starts the SDK; the manifest's Atlas.DebugMode is false
            AtlasGameSDKApi sdk = new AtlasGameSDKApi(AtlasGameSDKApi.PLATFORM.GM99);
            // With GAMECODE empty and debug mode off, init throws.
            RuntimeException stop = assertThrows(RuntimeException.class, () -> sdk.sqSDKInit(activity));
            // The message names SDKConfig.
            assertTrue(stop.getMessage(), stop.getMessage().contains("SDKConfig"));
            assertNull(ADManager.getInstance());

            // the SDK's cache of the manifest meta-data, as if the manifest set Atlas.DebugMode true
            AtlasGameSDK.metaData.putBoolean(AtlasGameSDK.DEBUGMODE_LABEL, true);
            // The same empty config now gets through init and creates the ADManager.
            sdk.sqSDKInit(activity);
            assertNotNull(ADManager.getInstance());
        } finally {
            // Restored so later tests see the shipped config and debug mode off.
            SDKConfig.GAMECODE = gameCode;
            AtlasGameSDK.metaData.putBoolean(AtlasGameSDK.DEBUGMODE_LABEL, false);
        }
    }
}
