/*
 * Facade over the AtlasBaseApi contract that picks a platform implementation at construction and
 * forwards each call to it. The constructor maps a PLATFORM value to a class name, and
 * getSDKBaseApi loads and instantiates that class by reflection. The resulting object stays in
 * mAtlasBaseApi, and every interface method, lifecycle hooks included, passes its arguments
 * through unchanged and returns the delegate's result.
 */
package com.qualevel.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qualevel.gamesdk.callback.FAQCallback;
import com.qualevel.gamesdk.callback.InitCallback;
import com.qualevel.gamesdk.callback.LoginCallback;
import com.qualevel.gamesdk.callback.LogoutCallback;
import com.qualevel.gamesdk.callback.NoticeCallback;
import com.qualevel.gamesdk.callback.PurchaseCallback;
import com.qualevel.gamesdk.callback.ShareCallback;
import com.qualevel.gamesdk.callback.UserCenterCallback;

public class AtlasGameSDKApi implements AtlasBaseApi {

	/**
	 * Platform choice given to the constructor; a value takes effect only through a matching case
	 * in the constructor's switch.
	 */
	public static enum PLATFORM {
		UJOY, GM99, GMTHAI, SQGames
	}

	/**
	 * Implementation chosen at construction; it is never reassigned, and every forwarding method
	 * dereferences it.
	 */
	private AtlasBaseApi mAtlasBaseApi;

	public AtlasGameSDKApi(PLATFORM platform) {
		switch (platform) {

		case GM99:
			// The class is named by string, so this file compiles without it, but it must be
			// present at run time or construction throws.
			mAtlasBaseApi = getSDKBaseApi("com.qualevel.gm99.crop.framework.AtlasGM99SDKApi");
			break;
		}
	}

	/**
	 * Loads the named class and calls its no-argument constructor through Class.newInstance; the
	 * class must have an accessible constructor of that kind and implement AtlasBaseApi, otherwise
	 * the cast throws a ClassCastException, which is not caught here.
	 */
	private static AtlasBaseApi getSDKBaseApi(String classFullName) {
		try {
			Class<?> tempClass = Class.forName(classFullName);
			return (AtlasBaseApi) tempClass.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Reached only after one of the three caught exceptions; the stack trace has been printed,
		// and construction is aborted with an unchecked exception naming the class.
		throw new RuntimeException(classFullName + "   new failed");
	}

	@Override
	public void sqSDKInit(Activity activity) {
		mAtlasBaseApi.sqSDKInit(activity);
	}

	@Override
	public void sqSDKInit(Activity activity,InitCallback initCallback) {
		mAtlasBaseApi.sqSDKInit(activity,initCallback);
	}

	@Override
	public void sqSDKAutoLogin(Activity activity, LoginCallback loginCallback) {
		mAtlasBaseApi.sqSDKAutoLogin(activity, loginCallback);
	}

	@Override
	public void sqSDKGuestLogin(Activity activity, LoginCallback loginCallback) {
		mAtlasBaseApi.sqSDKGuestLogin(activity, loginCallback);
	}

	@Override
	public void sqSDKFacebookLogin(Activity activity, LoginCallback loginCallback) {
		mAtlasBaseApi.sqSDKFacebookLogin(activity, loginCallback);
	}

	@Override
	public void sqSDKPresentLoginView(Activity activity, LoginCallback loginCallback) {
		mAtlasBaseApi.sqSDKPresentLoginView(activity, loginCallback);
	}

	@Override
	public void sqSDKReportServerCode(Activity activity, String serverCode) {
		mAtlasBaseApi.sqSDKReportServerCode(activity, serverCode);
	}

	@Override
	public void sqSDKPresentUserCenterView(Activity activity, UserCenterCallback userCenterCallback) {
		mAtlasBaseApi.sqSDKPresentUserCenterView(activity, userCenterCallback);
	}

	@Override
	public void sqSDKPresentOnlineChatView(Activity activity) {
		mAtlasBaseApi.sqSDKPresentOnlineChatView(activity);

	}

	@Override
	public void sqSDKPresentFAQView(Activity activity, FAQCallback faqCallback) {
		mAtlasBaseApi.sqSDKPresentFAQView(activity, faqCallback);
	}

	@Override
	public void sqSDKInAppPurchase(Activity activity, String gameRoleId, String gameRoleName,
								   String gameRoleLevel, String gameServerCode, String sqProductId, String cpOrderId,
								   String cpOrderExtraData, PurchaseCallback purchaseCallback) {

		// All seven string fields go to the delegate in declaration order with no validation, so
		// null or empty values reach the implementation as given.
		mAtlasBaseApi.sqSDKInAppPurchase(activity, gameRoleId, gameRoleName, gameRoleLevel, gameServerCode, sqProductId,
				cpOrderId, cpOrderExtraData, purchaseCallback);
	}

	@Override
	public void sqSDKReportGoogleEvent(Context applicationContext,String category, String action) {
		mAtlasBaseApi.sqSDKReportGoogleEvent(applicationContext,category, action);
	}

	@Override
	public void sqSDKReportFacebookEvent(Context context,String eventID, double eventValue,
										 String descriptionString) {
		mAtlasBaseApi.sqSDKReportFacebookEvent(context,eventID, eventValue, descriptionString);
	}

	@Override
	public void sqSDKPresentNoticeView(Context applicationContext, NoticeCallback noticeCallback) {
		mAtlasBaseApi.sqSDKPresentNoticeView(applicationContext, noticeCallback);
	}

	@Override
	public void sqSDKLogout(Context context, LogoutCallback logoutCallback) {
		mAtlasBaseApi.sqSDKLogout(context, logoutCallback);
	}

	@Override
	public boolean sqSDKhasLogin() {
		// Login state is owned by the delegate; the facade keeps no session flag of its own.
		return mAtlasBaseApi.sqSDKhasLogin();
	}

	@Override
	public void onCreate(Activity activity) {
		// The lifecycle hooks below only relay what the host calls; the delegate receives each
		// event only when the host's matching Activity callback invokes the method here.
		mAtlasBaseApi.onCreate(activity);
	}

	@Override
	public void onStart(Activity activity) {
		mAtlasBaseApi.onStart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		mAtlasBaseApi.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		mAtlasBaseApi.onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		mAtlasBaseApi.onStop(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		mAtlasBaseApi.onDestroy(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		mAtlasBaseApi.onRestart(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Relays the request code, result code and intent untouched, so any filtering by
		// requestCode happens in the delegate.
		mAtlasBaseApi.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void sqSDKReportfacebookShareCodeWithTitle(Activity activity, String title, String description,
													  String imageURL, String shareURL,ShareCallback shareCallback) {
		mAtlasBaseApi.sqSDKReportfacebookShareCodeWithTitle(activity, title, description,
				imageURL, shareURL, shareCallback);		
	}
}
