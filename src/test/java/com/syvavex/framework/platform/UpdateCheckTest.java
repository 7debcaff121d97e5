/*
 * Checks which update dialog the SDK's init shows for each update status the test server returns.
 * Init runs with status 1 and shows the optional dialog. The test then changes the server's status
 * and calls CheckSyvaVexPackUpdate again, first with 0 and then with 2. Every step uses the same
 * activity and the same server state, and each step waits for its answer because the check arrives
 * asynchronously.
 */
package com.syvavex.framework.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.gm99.flzn.ServerTestBase;
import com.syvavex.framework.SyvaVexPublicVariables;
import com.syvavex.framework.callbacklistener.IPlatformInitCallBack;
import com.syvavex.framework.data.LoginSdk;
import com.syvavex.openapi.SyvaVexOpenApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The update check that init makes after the plug-in's init, with this test's own checkupdate value. */
public class UpdateCheckTest extends ServerTestBase {

    private static final String OPTIONAL = "发现新版本是否更新？";
    private static final String FORCED = "游戏强制更新！";
    private static final String URL = "https://download.example/flzn.apk";

    /**
     * Scans every dialog Robolectric has recorded and returns the first AlertDialog that is still
     * showing and whose title matches. It returns null if there is none, so waitFor keeps polling
     * until the asynchronous check has put its dialog up.
     */
    private static AlertDialog shown(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void updateCheckShowsDialogByServerStatus() {
        // setup() takes the activity through create, start and resume, so it can host dialogs and
        // record the intents it starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        server.setApp("1001", "flzn-app-key");
        server.setUpdate(1, URL);
        SyvaVexOpenApi.getInstance().init(activity, "1001", "flzn-app-key", new IPlatformInitCallBack() {
            @Override
            public void OnInitedCallback(int status, String msg) {
                // The plug-in's init answers after the config is read and before init checks for an
                // update: the shipped "0" is replaced by this test's value here.
                LoginSdk.getInstance().setData(SyvaVexPublicVariables.CHECKUPDATE, "1");
            }

            @Override
            public void OnCheckVersionCallback(int status, String msg, int forceUpdate) {
            }
        }, null);

        // 1: optional; "update now" opens the url
        waitFor(() -> shown(OPTIONAL) != null);
        shown(OPTIONAL).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper tasks posted by the click, so the view intent is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(URL, opened.getDataString());

        // 0: nothing shown
        int dialogs = ShadowDialog.getShownDialogs().size();
        server.setUpdate(0, "");
        SyvaVexPlatformManager.getInstance().CheckSyvaVexPackUpdate();
        // Status 0 shows nothing to wait for, so the test waits until the manager's static
        // CheckUpDateType reads 0 and treats that as the sign the answer arrived.
        waitFor(() -> SyvaVexPlatformManager.CheckUpDateType == 0);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // 2: forced; back does not close it, its other button ends the game (not clicked)
        server.setUpdate(2, URL);
        SyvaVexPlatformManager.getInstance().CheckSyvaVexPackUpdate();
        waitFor(() -> shown(FORCED) != null);
        AlertDialog forced = shown(FORCED);
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals("关闭游戏", forced.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        forced.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(forced.isShowing());
    }
}
