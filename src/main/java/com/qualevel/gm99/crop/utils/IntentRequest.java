package com.qualevel.gm99.crop.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import bolts.AppLinks;

import com.qualevel.gm99.crop.data.UserInformation;

public class IntentRequest {
	private Context mContext;

	public IntentRequest(Context paramContext) {
		mContext = paramContext;
	}

	public void handleInboundIntent(Intent mIntent) {
		// Records the deep link URL and which kind of link opened the app
		Uri applinkData = AppLinks.getTargetUrlFromInboundIntent(mContext, mIntent);
		if (mIntent != null) {
			Uri deepLinkIntent = mIntent.getData();
			if (deepLinkIntent != null) {
				UserInformation.getInstance().setDeepLinkURL(deepLinkIntent.toString());
			}
		}

		if (applinkData != null) {
			UserInformation.getInstance().setDeeplinkType(1);
		} else if (isGoogleDeepLink(mIntent)) {
			UserInformation.getInstance().setDeeplinkType(2);
		} else if (isLineDeepLink(mIntent)) {
			UserInformation.getInstance().setDeeplinkType(3);
		}

	}

	private boolean isGoogleDeepLink(Intent paramIntent) {
		Uri google = paramIntent.getData();
		if (google != null) {
			if (google.toString().contains("google")) {
				return true;
			}
		}
		return false;
	}

	private boolean isLineDeepLink(Intent paramIntent) {
		Uri line = paramIntent.getData();
		if (line != null) {
			if (line.toString().contains("line")) {
				return true;
			}
		}
		return false;
	}

}
