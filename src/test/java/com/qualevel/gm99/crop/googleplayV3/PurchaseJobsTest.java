/*
 * Tests in-game purchases made through SyvaVexOpenApi against the fake game server from
 * ServerTestBase. guestLogin starts the framework on a plain activity and logs in through the SDK
 * login screen. pay then submits a fixed order, and each test follows where the SDK sends it: to
 * GooglePlayV3Activity, a chooser dialog, an upgrade dialog, an error callback or a login toast.
 * Robolectric only records started activities, so started() takes each intent from the game's
 * shadow and the test builds that activity itself. The fields game, pays and logouts carry state
 * between these helpers; each test must call guestLogin before the others.
 */
package com.qualevel.gm99.crop.googleplayV3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.android.vending.billing.InAppBilling;
import com.gm99.flzn.R;
import com.gm99.flzn.ServerTestBase;
import com.gm99.flzn.server.GameServer;
import com.qualevel.gamesdk.AtlasGameSDKApi;
import com.qualevel.gm99.crop.activity.SDKLoginActivity;
import com.qualevel.gm99.crop.activity.WebViewActivity;
import com.qualevel.gm99.crop.data.SerializableMap;
import com.qualevel.gm99.crop.utils.ApplicationPrefUtils;
import com.qualevel.gm99.crop.widget.TipDialog;
import com.syvavex.framework.SyvaVexPayInfo;
import com.syvavex.framework.callbacklistener.IPayCallBack;
import com.syvavex.framework.callbacklistener.IPlatformInitCallBack;
import com.syvavex.framework.data.GameData;
import com.syvavex.openapi.SyvaVexOpenApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Purchases as the game makes them: SyvaVexOpenApi.pay -> PluginImpl -> AtlasGM99SDKApi.sqSDKInAppPurchase. */
public class PurchaseJobsTest extends ServerTestBase {

    /**
     * Set by guestLogin; started() reads the intents this activity starts, so it must exist before
     * started() is called.
     */
    private Activity game;
    /**
     * Each pay callback adds "code content" here; most tests assert only on the first entry.
     */
    private final List<String> pays = new ArrayList<String>();
    /**
     * Filled by the logout listener given to init; purchaseWhileLoggedOutShowsTheLoginToast waits
     * on it.
     */
    private final List<String> logouts = new ArrayList<String>();

    /**
     * Purchases succeed after InAppBilling.setPaid(true), so the flag is cleared after every test
     * to keep the next test's purchase unpaid.
     */
    @After
    public void unpaid() {
        InAppBilling.setPaid(false);
    }

    /** Starts the framework on a game activity and logs in as a guest on the SDK's login screen. */
    private GameServer.Account guestLogin() throws InterruptedException {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the callback lambda store the code; 0 means the callback has
        // not run yet.
        final int[] init = {0};
        spaced("init");
        SyvaVexOpenApi.getInstance().init(game, "flzn", "flzn-key", new IPlatformInitCallBack() {
            public void OnInitedCallback(int code, String content) { init[0] = code; }
            public void OnCheckVersionCallback(int code, String content, int type) { }
        }, (content, code, type) -> logouts.add(code + " " + content));
        waitFor(() -> init[0] != 0);
        // the guest's id comes from Play services on the tracker's thread, which then sends installInfo
        waitFor(() -> server.requests().contains("sdk.games-portal.example/installInfo"));
        final int[] login = {0};
        spaced("login");
        SyvaVexOpenApi.getInstance().login((content, code) -> login[0] = code);
        // The login call only starts SDKLoginActivity from the game; the screen is built here from
        // the captured intent so its views can be clicked.
        Activity screen = Robolectric.buildActivity(SDKLoginActivity.class, started(SDKLoginActivity.class)).setup().get();
        screen.findViewById(R.id.ivDirect).performClick();
        waitFor(() -> login[0] != 0);
        assertEquals(1, login[0]);
        // The guest account is the first one the server stored.
        return server.accounts().get(0);
    }

    private void pay(String productId) throws InterruptedException {
        SyvaVexPayInfo info = new SyvaVexPayInfo();
        // Tests check the server's copy of these values, for example cpOrderId "cp-77" and roleId
        // "r7" in boundUserBuysOnGooglePlay.
        info.setAmount(30);
        info.setProductId(productId);
        info.setProductName("60 gems");
        info.setCpOrderId("cp-77");
        info.setServerId("3");
        info.setRoleId("r7");
        info.setRoleName("Hero");
        info.setCustomData("ext");
        spaced("pay");
        SyvaVexOpenApi.getInstance().pay(info, new GameData(), new IPayCallBack() {
            public void OnFinished(int code, String content) { pays.add(code + " " + content); }
            public void OnGetOrderIdSuccess(int code, String content, String orderId) { }
        });
    }

    /**
     * Each poll takes the next recorded intent and keeps it only if it targets the given class;
     * intents for other activities are taken and dropped, so later calls cannot see them.
     */
    private Intent started(Class<?> activity) {
        final Intent[] found = {null};
        waitFor(() -> {
            Intent next = shadowOf(game).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(activity.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The showing dialog that holds this view. */
    private static Dialog dialogWith(int viewId) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * pays is cleared first so the returned entry is the callback of this purchase; the activity
     * must also have finished itself.
     */
    private String buyOnGooglePlay(Intent intent) {
        pays.clear();
        GooglePlayV3Activity play = Robolectric.buildActivity(GooglePlayV3Activity.class, intent).setup().get();
        waitFor(() -> !pays.isEmpty());
        assertTrue(play.isFinishing());
        return pays.get(0);
    }

    /**
     * WebViewActivity gets its target in the "url" key of the SerializableMap passed as the
     * "requestData" extra.
     */
    private static String requestUrl(Intent web) {
        return ((SerializableMap) web.getSerializableExtra("requestData")).getMap().get("url");
    }

    @Test
    public void boundUserBuysOnGooglePlay() throws Exception {
        GameServer.Account account = guestLogin();
        server.bind(account.loginAccount, "alice", "secret1");
        pay("gem60");
        // With billing left unpaid the purchase fails with code -141, yet the server has already
        // stored the order with the game's fields.
        assertTrue(buyOnGooglePlay(started(GooglePlayV3Activity.class)).startsWith("-141 errMsg:"));
        GameServer.Order unpaid = server.playOrders().get(0);
        assertEquals("cp-77", unpaid.form.get("cpOrderId"));
        assertEquals("r7", unpaid.form.get("roleId"));
        assertEquals(account.id, unpaid.form.get("userId"));

        // The second purchase is paid: it gets code 1, and its own order is marked paid while the
        // first order stays unpaid.
        InAppBilling.setPaid(true);
        pay("gem60");
        assertEquals("1 pay success ... productId:gem60", buyOnGooglePlay(started(GooglePlayV3Activity.class)));
        assertTrue(server.playOrders().get(1).paid);
        assertFalse(unpaid.paid);
    }

    @Test
    public void otherPublishPlatformOffersTheChooser() throws Exception {
        // With this publish platform, pay shows a chooser instead of going straight to Google
        // Play; each branch is tried in turn.
        ApplicationPrefUtils.setPublishPlatform(RuntimeEnvironment.getApplication(), "gm99web");
        GameServer.Account account = guestLogin();
        server.bind(account.loginAccount, "bob", "secret1");
        pay("gem60");
        dialogWith(R.id.layout_google_play).findViewById(R.id.layout_google_play).performClick();
        assertTrue(buyOnGooglePlay(started(GooglePlayV3Activity.class)).startsWith("-141 errMsg:"));

        pay("gem60");
        dialogWith(R.id.layout_third_payment).findViewById(R.id.layout_third_payment).performClick();
        Intent web = started(WebViewActivity.class);
        // The third-payment branch opens the store page in WebViewActivity and passes the role id
        // along with it.
        assertEquals("http://store.games-portal.example/mobile/", requestUrl(web));
        assertEquals("r7", ((SerializableMap) web.getSerializableExtra("requestData")).getMap().get("roleId"));
    }

    @Test
    public void unboundGuestIsOfferedTheUpgrade() throws Exception {
        // The guest is never bound, so pay offers the account upgrade instead of a purchase.
        guestLogin();
        pay("gem60");
        Dialog upgrade = dialogWith(R.id.positiveButton);
        assertEquals(game.getString(R.string.dialog_upgrade_account), ((TextView) upgrade.findViewById(R.id.title)).getText().toString());
        upgrade.findViewById(R.id.positiveButton).performClick();
        assertEquals("http://account.games-portal.example/bind/view", requestUrl(started(WebViewActivity.class)));
        // Accepting the upgrade ends the purchase: no pay callback and no order on the server.
        assertTrue(pays.isEmpty());
        assertTrue(server.playOrders().isEmpty());
    }

    @Test
    public void bindCheckErrorEndsThePurchase() throws Exception {
        guestLogin();
        server.stop();
        // The replacement server has no accounts, so the account check in pay fails.
        server = new GameServer().start(); // a server that does not know the account
        pay("gem60");
        waitFor(() -> !pays.isEmpty());
        // The entry is the assertion message, so a failure shows the callback's actual text.
        assertTrue(pays.get(0), pays.get(0).startsWith("-141 errMsg:") && pays.get(0).contains("account does not exist"));
    }

    @Test
    public void purchaseWhileLoggedOutShowsTheLoginToast() throws Exception {
        guestLogin();
        spaced("logout");
        SyvaVexOpenApi.getInstance().logout(new GameData());
        waitFor(() -> !logouts.isEmpty());
        // Requests made before this point are skipped by the check below.
        int requests = server.requests().size();
        new AtlasGameSDKApi(AtlasGameSDKApi.PLATFORM.GM99).sqSDKInAppPurchase(game, "r7", "Hero", "10", "3", "gem60", "cp-77", "ext",
                (code, info) -> pays.add(code + " " + info));
        // Running the main looper's queued tasks makes the toast show before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(game.getString(R.string.toast_login_info), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
        // the SDK's requests go out one after another: the notice's request is the only one since the logout
        new TipDialog(game);
        waitFor(() -> server.requests().size() > requests);
        assertEquals("[mobile.atlas-sdk.example/sdkApi/getGameNotice]", server.requests().subList(requests, server.requests().size()).toString());
        assertTrue(pays.isEmpty());
    }
}
