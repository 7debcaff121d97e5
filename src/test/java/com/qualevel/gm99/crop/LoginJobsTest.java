/*
 * Robolectric tests of the GM99 login screen. Each test starts a plain activity as the game, inits
 * SyvaVexOpenApi and then logs in, working against the test game server. Login results and logout
 * answers are kept as "code msg" and "code type" strings, and assertLoggedIn decodes the ticket of
 * the last result. Init and login go through spaced, because a repeat within two seconds is
 * dropped.
 */
package com.qualevel.gm99.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.gm99.flzn.R;
import com.gm99.flzn.ServerTestBase;
import com.gm99.flzn.server.GameServer;
import com.github.kevinsawicki.http.HttpRequest;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.qualevel.gamesdk.AtlasGameSDKApi;
import com.qualevel.gamesdk.callback.NoticeCallback;
import com.qualevel.gamesdk.callback.UserCenterCallback;
import com.qualevel.gm99.crop.activity.GoogleActivity;
import com.qualevel.gm99.crop.activity.SDKLoginActivity;
import com.qualevel.gm99.crop.activity.WebViewActivity;
import com.qualevel.gm99.crop.utils.ApplicationPrefUtils;
import com.qualevel.gm99.crop.widget.RegisterDialog;
import com.syvavex.framework.callbacklistener.ILoginCallBack;
import com.syvavex.framework.callbacklistener.ILogoutCallBack;
import com.syvavex.framework.callbacklistener.IPlatformInitCallBack;
import com.syvavex.framework.data.GameData;
import com.syvavex.for37tw.PluginImpl;
import com.syvavex.openapi.SyvaVexOpenApi;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The GM99 login screen's jobs, started as the game starts them: SyvaVexOpenApi init, then login. */
public class LoginJobsTest extends ServerTestBase {

    /**
     * Run through create, start and resume before each test.
     */
    private Activity game;
    /**
     * One "code msg" entry for each login result.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * One "code type" entry for each logout answer.
     */
    private final List<String> logouts = new ArrayList<>();
    /** The game's login callback: records each result. */
    private final ILoginCallBack recordResult = (msg, code) -> results.add(code + " " + msg);

    @Before
    public void startGame() throws Exception {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // An array so the callback can write it; 0 means not answered yet.
        final int[] inited = {0};
        // Sleeps until 2.1 seconds after the previous test's init, so this init is not dropped as
        // a repeat.
        spaced("init");
        SyvaVexOpenApi.getInstance().init(game, "1001", "flzn-app-key", new IPlatformInitCallBack() {
            public void OnInitedCallback(int code, String msg) {
                inited[0] = code;
            }

            public void OnCheckVersionCallback(int code, String msg, int type) {
            }
        }, new ILogoutCallBack() {
            public void onFinished(String msg, int code, int type) {
                logouts.add(code + " " + type);
            }
        });
        waitFor(() -> inited[0] != 0);
        // Code 1 is a successful init.
        assertEquals(1, inited[0]);
    }

    @After
    public void googleBack() {
        // The availability field is static; resetting it stops one test's SERVICE_MISSING from
        // reaching the next.
        GooglePlayServicesUtil.availability = ConnectionResult.SUCCESS;
    }

    /** The game's login call; the screen it opens, or null when none opens. */
    private SDKLoginActivity login() {
        // Spaced like init, since a repeat login within two seconds is dropped.
        spaced("login");
        SyvaVexOpenApi.getInstance().login(recordResult);
        // Runs the posted work so the screen's start is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(game).getNextStartedActivity();
        // No screen opens for a dropped repeat or an automatic login with a stored account.
        if (next == null) {
            return null;
        }
        assertEquals(SDKLoginActivity.class.getName(), next.getComponent().getClassName());
        // Built with the same intent, so the screen gets its extras.
        return Robolectric.buildActivity(SDKLoginActivity.class, next).setup().get();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** PluginImpl's result: 1 and a psdk_ticket holding the account's game token as sign. */
    private void assertLoggedIn(GameServer.Account account) throws Exception {
        // Waits for at least one result, then checks the latest.
        waitFor(() -> !results.isEmpty());
        String result = results.get(results.size() - 1);
        assertTrue(result, result.startsWith("1 "));
        // substring(2) drops the "1 " prefix, leaving the JSON text of the result.
        String ticket = new JSONObject(result.substring(2)).getString("psdk_ticket");
        // The ticket is Base64 of a JSON object whose sign field holds the token.
        JSONObject info = new JSONObject(new String(Base64.decode(ticket, Base64.DEFAULT)));
        // The server sets gameToken on each login of the account.
        assertEquals(account.gameToken, info.getString("sign"));
    }

    private SDKLoginActivity loginAs(String name, String password) {
        SDKLoginActivity screen = login();
        type(screen, R.id.etAccount, name);
        type(screen, R.id.etPassword, password);
        // performClick runs the listener at once; the login request finishes on another thread.
        screen.findViewById(R.id.btnLogin).performClick();
        return screen;
    }

    /**
     * Depth-first search of the view tree for a TextView showing exactly this text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitForSnackBar(Activity activity, String text) {
        // Searches from the decor view, since the snack bar is not part of the content layout.
        waitFor(() -> shows(activity.getWindow().getDecorView(), text));
    }

    @Test
    public void accountLogin() throws Exception {
        GameServer.Account alice = server.addAccount("alice", "secret1");
        SDKLoginActivity screen = loginAs("alice", "secret1");
        assertLoggedIn(alice);
        // A successful login finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void repeatLoginWithinTwoSecondsIsDropped() {
        // The first login opens a screen; the call below is made at once, without spacing.
        assertTrue(login() != null);
        SyvaVexOpenApi.getInstance().login(recordResult);
        shadowOf(Looper.getMainLooper()).idle();
        // The repeat opens no screen.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    /** The game calls from its own thread; an exception the login SDK throws on the UI thread is reported, not a crash. */
    @Test
    public void loginSdkThrowingOnUiThreadDoesNotCrash() throws Exception {
        // The plugin's SDK is kept here and replaced by null, so the login it starts fails on the
        // UI thread.
        Object sdk = ReflectionHelpers.getField(PluginImpl.getInstance(), "atlasGameSDKApi");
        ReflectionHelpers.setField(PluginImpl.getInstance(), "atlasGameSDKApi", null);
        try {
            spaced("login");
            // Called from a thread of its own, as the game calls; join waits for it before the UI
            // work is run.
            Thread gameThread = new Thread(() -> SyvaVexOpenApi.getInstance().login(recordResult));
            gameThread.start();
            gameThread.join();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Put back in finally, since PluginImpl is a singleton that later tests use.
            ReflectionHelpers.setField(PluginImpl.getInstance(), "atlasGameSDKApi", sdk);
        }
        // Neither a screen nor a result follows the failure.
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(results.isEmpty());
    }

    @Test
    public void wrongPasswordShowsServerMsgAndEmptyFieldSendsNothing() {
        server.addAccount("alice", "secret1");
        // An empty password sends no request.
        SDKLoginActivity screen = loginAs("alice", "");

        type(screen, R.id.etPassword, "wrong");
        screen.findViewById(R.id.btnLogin).performClick();
        // The server's message is shown on the screen.
        waitForSnackBar(screen, "wrong password");
        // the SDK's requests go out one after another: only the second click's arrived
        assertEquals(1, Collections.frequency(server.requests(), "passport.example/login"));
        // A failed login reports nothing to the game and keeps the screen open.
        assertTrue(results.isEmpty());
        assertFalse(screen.isFinishing());
    }

    private RegisterDialog openRegister(SDKLoginActivity screen, String name, String password, String confirm) {
        screen.findViewById(R.id.btnOpenRegister).performClick();
        // The dialog the register button just opened.
        RegisterDialog dialog = (RegisterDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etRegisterAccount)).setText(name);
        ((TextView) dialog.findViewById(R.id.etRegisterPassword)).setText(password);
        ((TextView) dialog.findViewById(R.id.etConfirmPassword)).setText(confirm);
        return dialog;
    }

    @Test
    public void registerFromLoginScreen() throws Exception {
        SDKLoginActivity screen = login();
        // Registering also logs the new account in.
        openRegister(screen, "bob", "pass22", "pass22").findViewById(R.id.btnRegister).performClick();
        waitFor(() -> server.account("bob") != null);
        assertLoggedIn(server.account("bob"));
        // The server holds the password as it was typed.
        assertEquals("pass22", server.account("bob").password);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registerWithDifferentConfirmShowsError() {
        SDKLoginActivity screen = login();
        RegisterDialog dialog = openRegister(screen, "bob", "pass22", "pass23");
        dialog.findViewById(R.id.btnRegister).performClick();
        // A mismatch shows a toast, keeps the dialog and sends no request.
        assertEquals(screen.getString(R.string.sdk_error_cpasswd), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((TextView) dialog.findViewById(R.id.etConfirmPassword)).setText("pass22");
        dialog.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> server.account("bob") != null);
        // Only the corrected attempt reached the server.
        assertEquals(1, Collections.frequency(server.requests(), "account-api.example/register"));
    }

    @Test
    public void guestLoginSendsPlayServicesIdAndKeepsItsAccount() throws Exception {
        // the SDK asks Play services for the id on a worker thread, then sends installInfo
        waitFor(() -> server.requests().contains("sdk.games-portal.example/installInfo"));
        // The direct button logs in as a guest.
        login().findViewById(R.id.ivDirect).performClick();
        waitFor(() -> !server.accounts().isEmpty());
        GameServer.Account guest = server.accounts().get(0);
        assertEquals(GameServer.GUEST, guest.type);
        // The guest is keyed by the Play services advertising id.
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(game).getId(), guest.thirdPartyId);
        assertLoggedIn(guest);

        // After logout, a second guest login must reuse the same account.
        SyvaVexOpenApi.getInstance().logout(new GameData());
        login().findViewById(R.id.ivDirect).performClick();
        waitFor(() -> results.size() == 2);
        // No second guest account was created.
        assertEquals(1, server.accounts().size());
        assertLoggedIn(guest);
    }

    @Test
    public void guestLoginOfflineReportsFailure() {
        // No active network means offline.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final List<Integer> codes = new ArrayList<>();
        new AtlasGameSDKApi(AtlasGameSDKApi.PLATFORM.GM99).sqSDKGuestLogin(game, (code, info) -> codes.add(code));
        waitFor(() -> !codes.isEmpty());
        // Offline, the guest login answers with code 0.
        assertEquals("[0]", codes.toString());
    }

    @Test
    public void facebookLogin() throws Exception {
        login().findViewById(R.id.ivFB).performClick();
        waitFor(() -> !server.accounts().isEmpty());
        GameServer.Account fb = server.accounts().get(0);
        // Facebook accounts get login names starting with "fb".
        assertTrue(fb.loginAccount, fb.loginAccount.startsWith("fb"));
        assertLoggedIn(fb);
    }

    /** Clicks Google on the screen and runs GoogleActivity; hands its result back to the screen. */
    private void googleSignIn(SDKLoginActivity screen) {
        screen.findViewById(R.id.ivGoogle).performClick();
        // The screen starts GoogleActivity for a result.
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(GoogleActivity.class.getName(), intent.getComponent().getClassName());
        GoogleActivity google = Robolectric.buildActivity(GoogleActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // GoogleActivity finishes by itself once it has a result.
        assertTrue(google.isFinishing());
        // Hands its result code and data to the screen, as onActivityResult would.
        shadowOf(screen).receiveResult(intent, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());
    }

    @Test
    public void googleLogin() throws Exception {
        googleSignIn(login());
        waitFor(() -> !server.accounts().isEmpty());
        GameServer.Account google = server.accounts().get(0);
        assertTrue(google.loginAccount, google.loginAccount.startsWith("google"));
        assertLoggedIn(google);
    }

    @Test
    public void googleUnavailableShowsSnackBar() {
        // Play services reported missing; reset after the test.
        GooglePlayServicesUtil.availability = ConnectionResult.SERVICE_MISSING;
        SDKLoginActivity screen = login();
        googleSignIn(screen);
        waitForSnackBar(screen, "您的手機暫不支持Google登錄，請使用其它登錄方式");
        // The game gets no result.
        assertTrue(results.isEmpty());
    }

    @Test
    public void autoLoginWithStoredAccount() throws Exception {
        GameServer.Account alice = server.addAccount("alice", "secret1");
        loginAs("alice", "secret1");
        waitFor(() -> results.size() == 1);
        // The token from the first login, to compare with the next.
        String firstToken = alice.gameToken;

        // A stored account logs in without opening a screen.
        assertNull(login());
        waitFor(() -> results.size() == 2);
        // The automatic login gets a new token.
        assertFalse(firstToken.equals(alice.gameToken));
        assertLoggedIn(alice);
    }

    @Test
    public void logoutClearsLogin() throws Exception {
        server.addAccount("alice", "secret1");
        loginAs("alice", "secret1");
        waitFor(() -> results.size() == 1);

        SyvaVexOpenApi.getInstance().logout(new GameData());
        // Logout answers with code 1 and type 109.
        assertEquals("[1 109]", logouts.toString());
        // After logout there is no automatic login, so the screen opens again.
        assertTrue(login() != null);
    }

    private WebViewActivity nextWebPage(Activity from, String url) {
        Intent page = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The WebView's last URL, with a sign-in forward unwrapped.
        String loaded = loadedOrForwarded(shadowOf((WebView) web.findViewById(R.id.webview_content)).getLastLoadedUrl());
        assertTrue(loaded, loaded.startsWith(url));
        return web;
    }

    private static String loadedOrForwarded(String loaded) {
        if (loaded.startsWith("https://passport.example/login/dirLogin?")) { // signed in, then forwarded
            return Uri.parse(loaded).getQueryParameter("forward");
        }
        return loaded;
    }

    @Test
    public void forgotPasswordTermsAndPrivacyOpenTheirPages() {
        SDKLoginActivity screen = login();
        screen.findViewById(R.id.ivQuestion).performClick();
        // The question button opens the forgotten-password page.
        nextWebPage(screen, "http://account.games-portal.example/center/m_forgot_pwd?");
        RegisterDialog dialog = openRegister(screen, "", "", "");
        dialog.findViewById(R.id.tvService).performClick();
        // The register dialog's links open the terms page and the privacy page.
        nextWebPage(screen, "http://info.example/about/termsofuse.html");
        dialog.findViewById(R.id.tvPrivacy).performClick();
        nextWebPage(screen, "http://info.example/about/privacypolicy.html");
    }

    @Test
    public void userCentreOpensForLoggedInUser() throws Exception {
        GameServer.Account alice = server.addAccount("alice", "secret1");
        loginAs("alice", "secret1");
        assertLoggedIn(alice);
        final List<String> seen = new ArrayList<>();
        new AtlasGameSDKApi(AtlasGameSDKApi.PLATFORM.GM99).sqSDKPresentUserCenterView(game, new UserCenterCallback() {
            public void onViewShow() {
                seen.add("show");
            }

            public void onViewDismiss() {
                seen.add("dismiss");
            }
        });
        // The user centre URL carries the account name first in params.
        WebViewActivity centre = nextWebPage(game, "http://account.games-portal.example/center/mobile?params=alice*101*");
        // Only show has fired; the centre is still open.
        assertEquals("[show]", seen.toString());

        // the page's FAQ link opens the customer-service FAQ in the browser
        Object page = shadowOf((WebView) centre.findViewById(R.id.webview_content)).getJavascriptInterface("sdkCtrl");
        // Calls the page's JavaScript bridge method as the page would.
        ReflectionHelpers.callInstanceMethod(page, "openFaqInBrowser");
        shadowOf(Looper.getMainLooper()).idle();
        Intent faq = shadowOf(centre).getNextStartedActivity();
        // The FAQ opens in a browser through a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        String forwarded = loadedOrForwarded(faq.getDataString());
        assertTrue(forwarded, forwarded.startsWith("http://sdk.games-portal.example/toService.do?") && forwarded.contains("includeName=FAQ"));

        // a game that gives no callback of its own
        new AtlasGameSDKApi(AtlasGameSDKApi.PLATFORM.GM99).sqSDKPresentUserCenterView(game, null);
        // With no callback, the centre still opens.
        nextWebPage(game, "http://account.games-portal.example/center/mobile?");
    }

    @Test
    public void noticeDialogShowsServerNotice() {
        final List<String> seen = new ArrayList<>();
        new AtlasGameSDKApi(AtlasGameSDKApi.PLATFORM.GM99).sqSDKPresentNoticeView(game, new NoticeCallback() {
            public void onViewShow() {
                seen.add("show");
            }

            public void onViewDismiss() {
                seen.add("dismiss");
            }
        });
        Dialog notice = ShadowDialog.getLatestDialog();
        // The notice is filled in once the server answers, so this waits for its views.
        waitFor(() -> notice.findViewById(R.id.tvTitle) != null);
        assertEquals("Notice", ((TextView) notice.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Welcome to the game.", ((TextView) notice.findViewById(R.id.tvContent)).getText().toString());
        notice.findViewById(R.id.btnClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the notice fires dismiss after show.
        assertEquals("[show, dismiss]", seen.toString());
    }

    @Test
    public void noticeStoreLinkWithoutStoreOrBrowserClosesNotice() throws Exception {
        ((JSONObject) ReflectionHelpers.getField(server, "notice")).put("isMarketUrl", true);
        // startActivity now throws when no activity can handle the intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        new AtlasGameSDKApi(AtlasGameSDKApi.PLATFORM.GM99).sqSDKPresentNoticeView(game, null);
        Dialog notice = ShadowDialog.getLatestDialog();
        waitFor(() -> notice.findViewById(R.id.btnCheck) != null);
        notice.findViewById(R.id.btnCheck).performClick();
        // The notice closes even though no store or browser was found.
        assertFalse(notice.isShowing());
    }

    @Test
    public void enterServerRecordsServer() throws Exception {
        GameServer.Account alice = server.addAccount("alice", "secret1");
        // The level the server returns for alice.
        alice.vipLevel = 3;
        loginAs("alice", "secret1");
        assertLoggedIn(alice);
        // the URLs the app opens, on their way to the stand-in server
        final List<String> urls = Collections.synchronizedList(new ArrayList<String>());
        // The current connection factory, kept so each connection still goes to it.
        final HttpRequest.ConnectionFactory toServer = ReflectionHelpers.getStaticField(HttpRequest.class, "CONNECTION_FACTORY");
        // Records each URL the app opens, then opens it through the kept factory.
        HttpRequest.setConnectionFactory(new HttpRequest.ConnectionFactory() {
            public HttpURLConnection create(URL url) throws IOException {
                urls.add(url.toString());
                return toServer.create(url);
            }

            public HttpURLConnection create(URL url, Proxy proxy) throws IOException {
                urls.add(url.toString());
                return toServer.create(url, proxy);
            }
        });
        // Reports server code 7 for the logged-in account.
        new AtlasGameSDKApi(AtlasGameSDKApi.PLATFORM.GM99).sqSDKReportServerCode(game, "7");
        // Waits for both the stored user level and the server's record.
        waitFor(() -> ApplicationPrefUtils.getUserLevel(game) == alice.vipLevel && alice.servers.contains("7"));
        assertEquals("7", ApplicationPrefUtils.getServerCode(game));
        assertTrue(server.requests().contains("account-api.example/add_server"));
        assertEquals("[7]", alice.servers.toString());
        // the account and server go to the VIP service over TLS only
        assertTrue(urls.toString(), urls.contains("https://vip-api.example/controller/api/mvip.php?action=stored"));
    }

    @Test
    public void savedAccountTakesNewPasswordAndSurvivesDelete() {
        // Saved with an empty password first.
        ApplicationPrefUtils.addAccountInfo(game, "alice", "");
        ApplicationPrefUtils.addAccountInfo(game, "bob", "pw1");
        // Deleting bob leaves alice's entry in place.
        ApplicationPrefUtils.delAccountInfo(game, "bob");
        // Saving alice again replaces her password.
        ApplicationPrefUtils.addAccountInfo(game, "alice", "secret2");
        // getAccountInfo gives the remaining account's name and password.
        assertEquals("[alice, secret2]", Arrays.toString(ApplicationPrefUtils.getAccountInfo(game)));
    }
}
