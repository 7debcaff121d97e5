/*
 * Drives the game's calls on EYSdkPlatform as AppActivity exposes them, against the test game
 * server. Each test starts a fresh AppActivity and waits until the framework's init has reached
 * the native side. Answers arrive asynchronously in RelayNative's static call list, so tests poll
 * it through has and last, or poll the captured log through logged. The login and openLoginScreen
 * helpers let later steps such as pay, enter and loginComplete run as a logged-in player.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alvelor.game.EYSdkPlatform;
import com.alvelor.impt.RelayNative;
import com.gm99.flzn.R;
import com.gm99.flzn.ServerTestBase;
import com.gm99.flzn.server.GameServer;
import com.qualevel.gamesdk.callback.CallbackInstance;
import com.qualevel.gm99.crop.activity.SDKLoginActivity;
import com.qualevel.gm99.crop.activity.WebViewActivity;
import com.qualevel.gm99.crop.googleplayV3.GooglePlayV3Activity;
import com.syvavex.framework.SyvaVexManager;
import com.syvavex.framework.SyvaVexPayInfo;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The game's calls on EYSdkPlatform as AppActivity hands it out; the answers arrive through RelayNative. */
public class GameBridgeTest extends ServerTestBase {

    /**
     * A new activity is built before each test; platform is the EYSdkPlatform that this activity
     * hands out.
     */
    private AppActivity game;
    private EYSdkPlatform platform;

    @Before
    public void startGame() throws Exception {
        spaced("init"); // the activity's start inits the framework
        // RelayNative's list is static and outlives each test, so it is cleared here; has and last
        // then see only calls made since this activity started.
        RelayNative.clearCalls();
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        platform = game.getPlatform();
        // The start sends OnSetOperatorInfo once init has finished (startSetsOperatorInfo reads
        // it), so every test begins with the framework inited.
        waitFor(() -> has("OnSetOperatorInfo("));
    }

    /**
     * Works only on the calls RelayNative still holds; its stub keeps the last 100.
     */
    static boolean has(String prefix) {
        return last(prefix) != null;
    }

    /** The last call RelayNative received that starts with prefix, or null. */
    static String last(String prefix) {
        // The loop does not stop at the first match, so a later call with the same prefix replaces
        // an earlier one and the newest is returned.
        String found = null;
        for (String call : RelayNative.getCalls()) {
            if (call.startsWith(prefix)) {
                found = call;
            }
        }
        return found;
    }

    /**
     * Used for SDK steps that reach only the Android log; the check is a substring match on each
     * captured message, and messages that are null are skipped.
     */
    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The game's login opens the SDK's login screen. */
    private SDKLoginActivity openLoginScreen() {
        spaced("login");
        // login("") returns 0 at once, and the screen is started through a task posted to the main
        // looper, which the idle below runs.
        assertEquals(0, platform.login(""));
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(game).getNextStartedActivity();
        assertEquals(SDKLoginActivity.class.getName(), screen.getComponent().getClassName());
        // Robolectric only records a started intent, so the login screen is built from that intent
        // to get a live SDKLoginActivity to type into.
        return Robolectric.buildActivity(SDKLoginActivity.class, screen).setup().get();
    }

    /** The player logs in with the account and password on the login screen. */
    private JSONObject login() throws Exception {
        // The account must exist on the test server before the click, or the server would refuse
        // the credentials.
        server.addAccount("player1", "secret1");
        SDKLoginActivity screen = openLoginScreen();
        ((EditText) screen.findViewById(R.id.etAccount)).setText("player1");
        ((EditText) screen.findViewById(R.id.etPassword)).setText("secret1");
        screen.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> has("OnLogin("));
        String call = last("OnLogin(");
        assertTrue(call, call.startsWith("OnLogin(0, "));
        // A call such as "OnLogin(0, {...})" is cut after the "OnLogin(0, " prefix and before the
        // final ")", which leaves the JSON message.
        return new JSONObject(call.substring("OnLogin(0, ".length(), call.length() - 1));
    }

    @Test
    public void startSetsOperatorInfo() throws Exception {
        String call = last("OnSetOperatorInfo(");
        // Uses the same slicing: everything between "OnSetOperatorInfo(" and the closing ")" is
        // the info JSON.
        JSONObject info = new JSONObject(call.substring("OnSetOperatorInfo(".length(), call.length() - 1));
        assertTrue(info.getBoolean("floatWindow"));
        assertTrue(info.getBoolean("customerService"));
        assertFalse(info.getBoolean("forum"));
        assertTrue(info.getBoolean("center"));
    }

    @Test
    public void loginThroughLoginScreen() throws Exception {
        JSONObject info = login();
        GameServer.Account account = server.account("player1");
        assertEquals(account.id, info.getString("userId"));
        assertEquals("", info.getString("nickName"));
        JSONObject checkSign = info.getJSONObject("checkSign");
        // psdkTicket holds the same JSON as the checkSign object; its sign is the server's
        // gameToken for the account, and its timeStamp is digits only.
        assertEquals(info.getString("psdkTicket"), checkSign.toString());
        assertEquals(account.gameToken, checkSign.getString("sign"));
        assertTrue(checkSign.getString("timeStamp").matches("\\d+"));
    }

    /** Nothing on the SDK's screens reports a failed login, so the test answers for the SDK through its LoginCallback. */
    @Test
    public void failedSdkLogin() {
        openLoginScreen();
        // Answering code 0 with an empty map is turned into OnLogin with code -1 and an empty
        // message.
        CallbackInstance.getInstance().getLoginCallback().onResult(0, new HashMap<String, String>());
        waitFor(() -> has("OnLogin("));
        assertEquals("OnLogin(-1, )", last("OnLogin("));
    }

    @Test
    public void loginCompleteCreatesRoleAndEntersServer() throws Exception {
        login();
        // This is the player's first login (isFirstLogin true) on server "3". The test waits until
        // the test server lists "3" for the account, then checks that add_server was requested and
        // that the role creation was logged.
        platform.loginComplete("{\"serverId\":\"3\",\"serverName\":\"S3\",\"playerName\":\"Hero\","
                + "\"accountId\":\"player1\",\"isFirstLogin\":true,\"playerLevel\":\"1\"}");
        waitFor(() -> server.account("player1").servers.contains("3"));
        assertTrue(server.requests().contains("account-api.example/add_server"));
        assertTrue(logged("onCreatRole: "));
    }

    @Test
    public void payUnpaidAndPayTextNotJson() throws Exception {
        login();
        // Drops the intents left over from login, so the null check below refers only to the pay
        // call.
        shadowOf(game).clearNextStartedActivities();
        // Pay text that is not JSON returns -1 and starts no activity.
        assertEquals(-1, platform.pay("not json"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(game).getNextStartedActivity());

        // a price below 100 in the smallest unit still asks the payment SDK for 1
        assertEquals(0, platform.pay("{\"orderId\":\"cp1\",\"serverId\":\"3\",\"goodsId\":\"gems60\",\"goodsPrice\":\"99\","
                + "\"goodsName\":\"60 gems\",\"accountId\":\"player1\",\"userName\":\"Hero\",\"userLevel\":\"12\"}"));
        // Reads the private static mPayInfo by reflection: goodsPrice "99" gives an amount of
        // exactly 1.0, since the delta is 0.
        assertEquals(1f, ((SyvaVexPayInfo) ReflectionHelpers.getStaticField(EYSdkPlatform.class, "mPayInfo")).getAmount(), 0f);
        shadowOf(Looper.getMainLooper()).idle();
        Intent purchase = shadowOf(game).getNextStartedActivity();
        assertEquals(GooglePlayV3Activity.class.getName(), purchase.getComponent().getClassName());
        // Building the purchase activity runs the purchase. The billing stub answers unpaid unless
        // setPaid(true) was called, which this test never does, so the answer is OnPay with ret
        // false and one unpaid order on the server.
        Robolectric.buildActivity(GooglePlayV3Activity.class, purchase).setup();
        waitFor(() -> has("OnPay("));
        assertEquals("OnPay({\"ret\":false})", last("OnPay("));
        assertEquals(1, server.playOrders().size());
        assertFalse(server.playOrders().get(0).paid);
    }

    @Test
    public void logoutAnswersOnLogout() throws Exception {
        login();
        // logout returns 0 at once, while OnLogout reaches the native side later, hence the wait.
        assertEquals(0, platform.logout());
        waitFor(() -> has("OnLogout("));
    }

    @Test
    public void enterBeforeAndAfterLogin() throws Exception {
        // Before login, enter returns -1 and starts nothing.
        assertEquals(-1, platform.enter("{\"code\":\"center\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(game).getNextStartedActivity());

        login();
        shadowOf(game).clearNextStartedActivities();
        // After login, the "center" code opens WebViewActivity, matching center true in the
        // operator info.
        assertEquals(0, platform.enter("{\"code\":\"center\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        platform.enter("{\"code\":\"customerService\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // customerService only shows this toast and opens nothing.
        assertEquals("此接口已不用", ShadowToast.getTextOfLatestToast());

        platform.enter("{\"code\":\"forum\"}");
        platform.enter("{\"code\":\"openfloatWindow\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // These match the operator info: forum is false, so the native side gets "has no forum".
        // floatWindow is true, so the float window opens and no such message is sent.
        assertTrue(has("LogMsg(has no forum)"));
        assertFalse(has("LogMsg(has no floatWindow)"));
        assertTrue(logged("openFloatWindow: "));
    }

    @Test
    public void levelUpReachesSdk() {
        // LEVELUP needs no login. Its data.level "12" lands as the role level in the framework's
        // game data, and the SDK's level-up hook is logged.
        platform.sendPlayerInfo("{\"state\":\"LEVELUP\",\"data\":{\"name\":\"Hero\",\"level\":\"12\",\"serverid\":\"3\",\"vip\":\"1\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("onLevelUp: "));
        assertEquals("12", SyvaVexManager.sFrameworkGameData.getRoleLevel());
    }

    @Test
    public void backKeyExitDialogEndsGame() {
        // The back press shows the exit dialog instead of finishing, which is why isFinishing is
        // still false before the confirm button is clicked.
        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.eyu_game_exit_tip),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(game.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm sends doExit, whose stub finishes AppActivity.GetInstance() on the UI
        // thread; the idle above is what lets that run.
        assertTrue(has("doExit("));
        assertTrue(game.isFinishing());
    }

    @Test
    public void checkUpdateOpensStorePage() {
        // The expected Play store page for this app's package id.
        String store = "https://play.google.com/store/apps/details?id=com.gm99.flzn";
        // checkUpdate returns true and shows the update notice through the main looper.
        assertTrue(platform.checkUpdate("", game));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.eyu_game_update_content),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // the notice's confirm (eyu_game_confirm) is its negative button
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(store, opened.getDataString());

        // OpenMarket shows no dialog, and its intent is read without idling the looper, so the
        // activity is started during the call itself.
        platform.OpenMarket("", game);
        assertEquals(store, shadowOf(game).getNextStartedActivity().getDataString());
    }
}
