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

/**
 * Contract every platform implementation must fulfil; AtlasGameSDKApi forwards each call here
 * unchanged.
 */
public interface AtlasBaseApi {
	/**
	 * 初始化SQ支持的功能模块
	 * 
	 * @param activity
	 *            游戏启动的activity
	 */
	public void sqSDKInit(Activity activity);

	/**
	 * Same as the single-argument init, but the result arrives through initCallback.
	 */
	public void sqSDKInit(Activity activity, InitCallback initCallback);

	/**
	 * SQ帐号自动登录：此接口无需登录界面，登录结果通过loginCallback返回。
	 */
	public void sqSDKAutoLogin(Activity activity, LoginCallback loginCallback);

	/**
	 * SQ游客登录：登录结果通过loginCallback返回。
	 */
	public void sqSDKGuestLogin(Activity activity, LoginCallback loginCallback);

	/**
	 * SQ第三方帐号登录：使用FaceBook帐号登录。
	 */
	public void sqSDKFacebookLogin(Activity activity, LoginCallback loginCallback);

	/**
	 * 显示登录界面
	 */
	public void sqSDKPresentLoginView(Activity activity, LoginCallback loginCallback);

	/**
	 * 上报游戏分区的服务器标识符
	 * 
	 * @param activity
	 * @param serverCode
	 *            游戏侧为该服务器的定义的标识（注意不是服务器Name）
	 */
	public void sqSDKReportServerCode(Activity activity, String serverCode);

	/**
	 * 显示用户中心界面
	 */
	public void sqSDKPresentUserCenterView(Activity activity, UserCenterCallback userCenterCallback);

	/**
	 * 显示在线客服界面
	 */

	public void sqSDKPresentOnlineChatView(Activity activity);

	/**
	 * 显示FAQ界面
	 */
	public void sqSDKPresentFAQView(Activity activity, FAQCallback faqCallback);

	/**
	 * 内购支付接口
	 * 
	 * @param activity
	 * @param gameRoleId
	 *            当前登录游戏的角色ID
	 * @param gameRoleName
	 *            当前登录游戏的角色名称
	 * @param gameRoleLevel
	 *            当前登录游戏的角色的等级
	 * @param gameServerCode
	 *            当前登录游戏角色选择的服务器标识（注意不是服务器Name）
	 * @param sqProductId
	 *            订单商品数据
	 * @param cpOrderExtraData
	 *            订单的附加数据信息
	 */
	public void sqSDKInAppPurchase(Activity activity, String gameRoleId, String gameRoleName, String gameRoleLevel,
			String gameServerCode, String sqProductId, String cpOrderId, String cpOrderExtraData,
			PurchaseCallback purchaseCallback);

	/**
	 * 上报谷歌平台事件
	 * 
	 * @param applicationContext
	 *            App应用程序的Context
	 * @param category
	 *            String，对应 谷歌 category 事件的目标。例如 “视频”。
	 * @param action
	 *            String，对应 谷歌 action 事件的动作。例如：“打开”、“观看”、“购买”等。
	 */
	public void sqSDKReportGoogleEvent(Context applicationContext, String category, String action);

	/**
	 * 上报Facebook事件
	 * 
	 * @param context
	 * @param eventID
	 *            String， com.facebook.appevents.AppEventsConstants
	 *            上的关键字。若应用运营方有独立生成 ID，提高传此独立 ID。或为 null（可选）。
	 * @param eventValue
	 *            加权事件，如流程钟事项或付款额等。
	 * @param descriptionString
	 *            有独立加权的事件，含特殊说明等。
	 */
	public void sqSDKReportFacebookEvent(Context context, String eventID, double eventValue,
			String descriptionString);

	/**
	 * 显示公告界面
	 */
	public void sqSDKPresentNoticeView(Context applicationContext, NoticeCallback noticeCallback);

	/**
	 * 注销账号
	 */
	public void sqSDKLogout(Context context, LogoutCallback logoutCallback);

	/**
	 * Reports whether a user is currently logged in on the selected platform.
	 */
	public boolean sqSDKhasLogin();

	/**
	 * The lifecycle methods below are meant to be called from the matching callbacks of the host
	 * activity, so the platform layer sees every state change.
	 */
	public void onCreate(Activity activity);

	public void onStart(Activity activity);

	public void onResume(Activity activity);

	public void onPause(Activity activity);

	public void onStop(Activity activity);

	public void onDestroy(Activity activity);

	public void onRestart(Activity activity);

	/**
	 * Forwards results of activities the platform started, such as login or payment screens; the
	 * request codes are the platform's own.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	/**
	 * Shares a title, description, image and link; the outcome comes back through shareCallback.
	 */
	void sqSDKReportfacebookShareCodeWithTitle(Activity activity, String title, String description, String imageURL,
			String shareURL, ShareCallback shareCallback);

}
