/*
 * Builds a Google Play services API client with Plus and email scopes and reports connection
 * outcomes through one static Callback, with 0 for success and -1 for failure. The client, the
 * callback and the last failed ConnectionResult are static. A later connectGoogleApiClient call
 * replaces the client and callback, and logout clears the client.
 */
package com.qualevel.gm99.crop.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;

public class GoogleSDKHelper {
	public static Callback mCallback;
	public static GoogleApiClient mGoogleApiClient;
	public static ConnectionResult connectionResult;

	public static final String USERINFO_EMAIL = "https://www.googleapis.com/auth/userinfo.email";

	
	public interface Callback {
		void onComplete(int returnCode, String msg);
	}

	public static void connectGoogleApiClient(final Context context, Intent intent, Callback callback) {

		// If Play services are missing or unusable, the callback gets -1 at once, no client is
		// built and mCallback keeps its old value.
		int availability = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		if (availability != ConnectionResult.SUCCESS) {
			callback.onComplete(-1, "Google服務初始化異常,無法使用Google登錄!");
		} else {
			mCallback = callback;
			
			// build() only creates the client and nothing here calls connect, so these listeners
			// fire only once some caller connects mGoogleApiClient.
			mGoogleApiClient = new GoogleApiClient.Builder(context)
					.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
						
						@Override
						public void onConnectionSuspended(int cause) {
							// Reports -1 and then reconnects straight away, so a suspended client
							// can later report 0 through onConnected.
							mCallback.onComplete(-1, "GoogleApiClient onConnectionSuspended"+ cause);
							mGoogleApiClient.connect();
						}
						
						@Override
						public void onConnected(@Nullable Bundle connectionHint) {
							mCallback.onComplete(0, "success");
						}
					}).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
						
						@Override
						public void onConnectionFailed(@NonNull ConnectionResult result) {
							// Keeps the failure in the static field so code outside this class can
							// read it.
							GoogleSDKHelper.connectionResult = result;
							mCallback.onComplete(-1, "connect failed");
						}
					}).addApi(Plus.API)
					.addScope(Plus.SCOPE_PLUS_LOGIN)
					.addScope(Plus.SCOPE_PLUS_PROFILE)
					.addScope(new Scope(USERINFO_EMAIL)).build();
		}

	}

	public static void logout(Context context) {
		// Does nothing unless a connected client exists; setting the field to null afterwards
		// means the next login must call connectGoogleApiClient again.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
				Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
				mGoogleApiClient.disconnect();
				mGoogleApiClient = null;
		}

	}

}
