// Stand-in for Facebook SDK 3.x Session: no Facebook app or login screen. Opening signs in one
// local stand-in user (USER_NAME) whose id, business token and access token are made once per
// install and kept in SharedPreferences (PREFS). Permission requests are granted at once.
// closeAndClearTokenInformation forgets the token and permissions; the next open makes a new token
// for the same user. State changes reach the callbacks on the main thread, as in the SDK.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Session {

    public static final String USER_NAME = "Stand-in User";
    public static final String PREFS = "com.facebook.standin";
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_PERMISSIONS = "permissions";

    private static Session activeSession;

    private final Context context;
    private SessionState state = SessionState.CREATED;
    private StatusCallback callback;

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static final class NewPermissionsRequest {
        final List<String> permissions;
        StatusCallback callback;

        /**
         * The activity is ignored, unlike the SDK, which uses it to start its login activity.
         */
        public NewPermissionsRequest(Activity activity, String... permissions) {
            this.permissions = Arrays.asList(permissions);
        }

        public NewPermissionsRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }
    }

    /**
     * Private here, while the SDK's Session(Context) is public, so only openActiveSession makes
     * one.
     */
    private Session(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI,
            StatusCallback callback) {
        return openActiveSession(activity, allowLoginUI, Collections.<String>emptyList(), callback);
    }

    /** Without login UI only a kept token can open the session; otherwise null and nothing opens. */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI,
            List<String> permissions, StatusCallback callback) {
        SharedPreferences prefs = prefs(activity);
        if (!allowLoginUI && prefs.getString(KEY_TOKEN, null) == null) {
            return null;
        }
        Session session = new Session(activity);
        activeSession = session;
        session.callback = callback;
        if (prefs.getString(KEY_TOKEN, null) == null) {
            prefs.edit().putString(KEY_TOKEN, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        session.grant(Collections.singletonList("public_profile"));
        session.grant(permissions);
        // Goes straight to OPENED, so callbacks never see the OPENING that the SDK reports first.
        session.setState(SessionState.OPENED, callback);
        return session;
    }

    public boolean isClosed() {
        return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
    }

    boolean isOpened() {
        return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
    }

    public String getAccessToken() {
        return isOpened() ? prefs(context).getString(KEY_TOKEN, null) : null;
    }

    Context getContext() {
        return context;
    }

    Set<String> getGrantedPermissions() {
        return new HashSet<String>(prefs(context).getStringSet(KEY_PERMISSIONS,
                Collections.<String>emptySet()));
    }

    public void closeAndClearTokenInformation() {
        prefs(context).edit().remove(KEY_TOKEN).remove(KEY_PERMISSIONS).apply();
        setState(SessionState.CLOSED, callback);
    }

    /** The stand-in starts no login activity, so no result is its own. */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void requestNewPublishPermissions(NewPermissionsRequest request) {
        requestNewPermissions(request);
    }

    public void requestNewReadPermissions(NewPermissionsRequest request) {
        requestNewPermissions(request);
    }

    private void requestNewPermissions(NewPermissionsRequest request) {
        if (!isOpened()) {
            throw new UnsupportedOperationException("Session: new permissions for a session that is not open");
        }
        grant(request.permissions);
        setState(SessionState.OPENED_TOKEN_UPDATED, request.callback);
    }

    private void grant(List<String> permissions) {
        Set<String> granted = getGrantedPermissions();
        granted.addAll(permissions);
        prefs(context).edit().putStringSet(KEY_PERMISSIONS, granted).apply();
    }

    private void setState(final SessionState newState, final StatusCallback target) {
        state = newState;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.call(Session.this, newState, null);
                }
            });
        }
    }

    /** The stand-in user's Facebook id, made once per install. */
    public static String standInUserId(Context context) {
        return once(context, "user_id", String.valueOf(100000000000000L
                + (long) (new Random().nextDouble() * 899999999999999L)));
    }

    /** The stand-in user's token_for_business, made once per install. */
    public static String standInBusinessToken(Context context) {
        return once(context, "business_token", UUID.randomUUID().toString().replace("-", ""));
    }

    private static String once(Context context, String key, String fresh) {
        SharedPreferences prefs = prefs(context);
        String value = prefs.getString(key, null);
        if (value == null) {
            value = fresh;
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
