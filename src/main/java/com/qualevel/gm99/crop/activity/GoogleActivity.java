package com.qualevel.gm99.crop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualevel.gm99.crop.utils.GoogleSDKHelper;
import com.google.android.gms.plus.Plus;

/**
 * Google 登录: connects the client GoogleSDKHelper builds and answers SDKLoginActivity (request
 * 80000) with 80001 and the signed-in account in extra "code", 80002 when the connection fails,
 * 80003 when Google Play services are unavailable.
 */
public class GoogleActivity extends Activity {

	public static final int GOOGLE_SIGNIN_SUCCESS = 80001;
	public static final int GOOGLE_SIGNIN_FAILED = 80002;
	public static final int GOOGLE_SIGNIN_UNVALIABLE = 80003;

	/**
	 * False while GoogleSDKHelper checks Play services: a failure reported then means unavailable.
	 */
	private boolean connecting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GoogleSDKHelper.connectGoogleApiClient(this, getIntent(), new GoogleSDKHelper.Callback() {

			@Override
			public void onComplete(int returnCode, String msg) {
				// A result that arrives once the activity is finishing is ignored, so setResult
				// and finish take effect only once.
				if (isFinishing()) {
					return;
				}
				if (returnCode == 0) {
					Intent data = new Intent();
					// Read only on success, while the client is connected.
					data.putExtra("code", Plus.AccountApi.getAccountName(GoogleSDKHelper.mGoogleApiClient));
					setResult(GOOGLE_SIGNIN_SUCCESS, data);
				} else {
					setResult(connecting ? GOOGLE_SIGNIN_FAILED : GOOGLE_SIGNIN_UNVALIABLE);
				}
				finish();
			}
		});
		// Skips connecting when the helper's check already ended the activity; the flag is set
		// first so a failure from connect() reports 80002.
		if (!isFinishing()) {
			connecting = true;
			GoogleSDKHelper.mGoogleApiClient.connect();
		}
	}
}
