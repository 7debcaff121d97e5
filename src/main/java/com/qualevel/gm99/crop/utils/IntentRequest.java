/*
 * Reads the Intent that opened the app and stores its data URI as the deep link URL in
 * UserInformation. It also records a link type: 1 when the Bolts AppLinks parser finds an app
 * link, 2 when the URI text contains google, and 3 when it contains line.
 */
package com.qualevel.gm99.crop.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import bolts.AppLinks;

import com.qualevel.gm99.crop.data.UserInformation;

public class IntentRequest {
	private Context mContext;

	public IntentRequest(Context context) {
		mContext = context;
	}

	public void handleInboundIntent(Intent intent) {
		// Records the deep link URL and which kind of link opened the app
		Uri applinkData = AppLinks.getTargetUrlFromInboundIntent(mContext, intent);
		if (intent != null) {
			Uri deepLinkUri = intent.getData();
			if (deepLinkUri != null) {
				UserInformation.getInstance().setDeepLinkURL(deepLinkUri.toString());
			}
		}

		// The checks run in this order, so a URI that matches several gets the first type; when
		// none match, the stored type is left unchanged.
		if (applinkData != null) {
			UserInformation.getInstance().setDeeplinkType(1);
		} else if (isGoogleDeepLink(intent)) {
			UserInformation.getInstance().setDeeplinkType(2);
		} else if (isLineDeepLink(intent)) {
			UserInformation.getInstance().setDeeplinkType(3);
		}

	}

	/**
	 * A plain substring match anywhere in the URI text, whether host, path or query.
	 */
	private boolean isGoogleDeepLink(Intent intent) {
		Uri google = intent.getData();
		if (google != null) {
			if (google.toString().contains("google")) {
				return true;
			}
		}
		return false;
	}

	private boolean isLineDeepLink(Intent intent) {
		Uri line = intent.getData();
		if (line != null) {
			if (line.toString().contains("line")) {
				return true;
			}
		}
		return false;
	}

}
