/*
 * Adapts the AtlasGameSDKApi game SDK to the framework's SyvaVexPlatformTemplate, so framework
 * calls turn into SDK calls and SDK results go back through CallBackListenerManager. init stores
 * the Activity, and localInit then builds the SDK object, reports the init result and runs
 * checkVersion. Login goes through sqSDKAutoLogin, and on success loginSuccess stores the user id
 * in SyvaVexUserInfo and returns a base64 ticket. pay reads the bInit and bLogin flags in
 * SyvaVexUserInfo, runs any missing init or login first, and then calls localPay on the UI thread.
 * atlasGameSDKApi is only assigned in localInit, so the lifecycle, view and pay methods need init
 * to have run first.
 */
package com.syvavex.for37tw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.qualevel.gamesdk.AtlasGameSDKApi;
import com.qualevel.gamesdk.callback.LoginCallback;
import com.qualevel.gamesdk.callback.LogoutCallback;
import com.qualevel.gamesdk.callback.PurchaseCallback;
import com.qualevel.gamesdk.callback.UserCenterCallback;
import com.qualevel.gm99.crop.data.UserType;
import com.syvavex.framework.CallBackListenerManager;
import com.syvavex.framework.CodeType;
import com.syvavex.framework.ErrorCode;
import com.syvavex.framework.SyvaVexPayInfo;
import com.syvavex.framework.SyvaVexUserInfo;
import com.syvavex.framework.data.GameData;
import com.syvavex.framework.data.LoginSdk;
import com.syvavex.framework.platform.SyvaVexPlatformManager;
import com.syvavex.framework.platform.SyvaVexPlatformTemplate;
import com.syvavex.framework.util.CryptUtils;
import com.syvavex.framework.util.DeviceUtil;
import com.syvavex.framework.util.SyvaVexLog;

import java.util.Map;

/**
 * @Description: TODO(模板插件)
 * 
 */
public class PluginImpl extends SyvaVexPlatformTemplate {
	private static String TAG = PluginImpl.class.getSimpleName();

	/**
	 * 单例模式,只用获取不要set
	 */
	private static PluginImpl instance = null;

	/**
	 * Created on the first call; each later call returns that same object.
	 */
	public static PluginImpl getInstance() {
		if (instance == null)
			instance = new PluginImpl();
		return instance;
	}

	/**
	 * 当前Activity
	 */
	private Activity activity = null;

	/**
	 * 第三方SDK接口
	 */
	private AtlasGameSDKApi atlasGameSDKApi;

	/** 登录模式 */
	private int loginMode = 1;

	/**
	 * Read once, when the instance is built, from the LoginSdk configuration under the "appid"
	 * key, falling back to "" when the key is absent.
	 */
	public String appId = LoginSdk.getInstance().getData(Constants.APP_ID, "");

	/**
	 * Role level sent with each purchase; it only changes when setData gets the key "RoleLevel",
	 * so it stays "" until the game reports one.
	 */
	private String mRoleLevel = "";

	/**
	 * Builds the SDK for the GM99 platform and initializes it with the current activity, so
	 * activity must already be set. Success is reported in all cases, and the callback runs before
	 * setbInit(true), so code inside the callback still sees bInit as false.
	 */
	private void localInit(final LocalCallBack localCallBack) {
		SyvaVexLog.e(TAG, "init");
		atlasGameSDKApi = new AtlasGameSDKApi(AtlasGameSDKApi.PLATFORM.GM99);
		atlasGameSDKApi.sqSDKInit(activity);
		atlasGameSDKApi.onCreate(activity);
		localCallBack.onFinished("init success", ErrorCode.SUCCESS);
		// 更新初始化状态为true
		SyvaVexUserInfo.getInstance().setbInit(true);
	}

	/**
	 * 登录
	 */
	private void localLogin(final localLoginCallBack localLoginCallBack) {

		SyvaVexLog.e(TAG, "login");
		SyvaVexLog.e(TAG, "111111");
		atlasGameSDKApi.sqSDKAutoLogin(activity, new LoginCallback() {
			public void onResult(final int code, Map<String, String> info) {
				SyvaVexLog.d(TAG, "33333");
				// The SDK's code 1 means success; any other code reports LOGIN_FAILED and drops
				// the info map.
				if (1 == code) {
					loginSuccess(localLoginCallBack, info);

				} else {
					localLoginCallBack.onFinished("37 login_fail", ErrorCode.LOGIN_FAILED);
				}
			}
		});
		SyvaVexLog.e(TAG, "22222");
	}

	/**
	 * 登录成功后的操作,避免冗杂
	 */
	private void loginSuccess(localLoginCallBack localLoginCallBack,
			Map<String, String> info) {
		UserType userType = UserType.toUserType(info.get("userType"));
		String userId = info.get("userId");
		String sign = info.get("sign");
		String timeStamp = info.get("timeStamp");
		String dev = info.get("dev");
		String gameCode = info.get("gameCode");
		String channelId = info.get("channelId");
		// This summary is only logged; the sign value is left out of it.
		StringBuilder sb = new StringBuilder();
		sb.append("userType").append(":").append(userType.toString())
				.append("    ").append("\nuserId").append(":").append(userId)
				.append("    ").append("\ntimeStamp").append(":")
				.append(timeStamp).append("    ").append("\ndev").append(":")
				.append(dev).append("    ").append("\ngameCode").append(":")
				.append(gameCode).append("    ").append("\nchannelId")
				.append(":").append(channelId);
		SyvaVexLog.e(TAG + "_loginSuccess:", sb.toString());
		// The SDK userId is stored both as the framework user id and as the platform user id.
		SyvaVexUserInfo.getInstance().setUserId(userId);
		SyvaVexUserInfo.getInstance().setPlatfromUserId(userId);
		// 登录时返回的信息（预留）
		String loginInfo = "{\"timeStamp\":\"" + timeStamp + "\",\"sign\":\""
				+ sign + "\"}";
		// The ticket is built in two steps. With timeStamp "100" and sign "ab", the inner text is
		// {"timeStamp":"100","sign":"ab"}. It is base64-encoded and then wrapped as
		// {"psdk_ticket":"<base64>", "msg":"success", "status":1}.
		loginInfo = CryptUtils.base64Encode(loginInfo.getBytes());
		loginInfo = "{\"psdk_ticket\":" + "\"" + loginInfo + "\","
				+ " \"msg\":" + "\"success\"," + " \"status\":1}";
		// The login callback runs before the bLogin flag is set to true.
		localLoginCallBack.onFinished(loginInfo, ErrorCode.SUCCESS);
		SyvaVexUserInfo.getInstance().setbLogin(true);
	}

	/**
	 * 支付操作
	 * 
	 * @param info
	 * @param gameData
	 */
	private void localPay(final SyvaVexPayInfo info, final GameData gameData) {
		// Many of the fields read here are never passed on. Only productId, customData, serverId,
		// roleId, roleName, cpOrderId and mRoleLevel reach the SDK purchase call.
		try {
			@SuppressWarnings("unused")
			String deviceId = DeviceUtil.getDeviceID(activity);

			@SuppressWarnings("unused")
			String time = String
					.valueOf(System.currentTimeMillis() / 1000l);

			@SuppressWarnings("unused")
			float amount = info.getAmount();

			final String productId = info.getProductId();

			@SuppressWarnings("unused")
			String productName = info.getProductName();

			@SuppressWarnings("unused")
			String productDesc = info.getProductDesc();

			@SuppressWarnings("unused")
			String rate = info.getPointRate();

			@SuppressWarnings("unused")
			String pointName = info.getPointName();

			@SuppressWarnings("unused")
			String orderTitle = info.getOrderTitle();

			final String customData = info.getCustomData();

			@SuppressWarnings("unused")
			String lgUserId = SyvaVexUserInfo.getInstance()
					.getPlatfromUserId();

			@SuppressWarnings("unused")
			String goodsCount = info.getGoodsCount();

			final String strServerId = info.getServerId();

			final String strRoleId = info.getRoleId();

			final String strRoleName = info.getRoleName();

			@SuppressWarnings("unused")
			String gameName = info.getGameName();

			final String cpOrderId = info.getCpOrderId();

			// These return values are discarded; the role level sent comes from mRoleLevel, not
			// from gameData.
			gameData.getRoleLevel();
			gameData.getRoleId();

			// The purchase is posted to the UI thread, so the values it needs are copied into
			// final locals first.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					// Argument order is roleId, roleName, role level, serverId, productId,
					// cpOrderId and customData, and the role level comes from setData rather than
					// from payInfo.
					atlasGameSDKApi.sqSDKInAppPurchase(activity, strRoleId,
							strRoleName, mRoleLevel, strServerId, productId,
							cpOrderId, customData, new PurchaseCallback() {

								public void onResult(final int code,
										Map<String, String> info) {

									if (1 == code) {

										// This productId is read from the SDK's response map and
										// hides the outer productId of the same name.
										String productId = info
												.get("productId");

										CallBackListenerManager.getInstance()
												.callPayResult(
														"pay success ..."
																+ " productId:"
																+ productId, ErrorCode.SUCCESS);

									} else {
										// On failure the text reported is "errMsg:" followed by
										// the SDK's "msg" value, which gives "errMsg:null" when
										// that key is missing.
										String message = info
												.get("msg");
										CallBackListenerManager.getInstance()
												.callPayResult(
														"errMsg:" + message,
														ErrorCode.PAY_FAILED);
									}

								}
							});
				}
			});
		} catch (Exception e) {
			// An exception while reading the pay data or posting the task is only printed, and no
			// pay result is sent to the framework.
			e.printStackTrace();
		}

	}

	/**
	 * 插件回调接口，初始化回调、登录回调、支付回调
	 */
	private interface LocalCallBack {
		/**
		 * Used by localInit to hand the init result and status to its caller.
		 */
		void onFinished(String request, int status);
	}

	private interface localLoginCallBack {
		/**
		 * Has the same shape as LocalCallBack and is used by localLogin to pass back the ticket
		 * JSON or the failure text.
		 */
		void onFinished(String request, int status);
	}

	/**
	 * 其它操作回调(不共用登陆和支付)类型1
	 */
	public void callOtherFunction(final String function, String param) {

		// Echoes the function name and param back as a success result without calling the SDK.
		CallBackListenerManager
				.getInstance()
				.callOtherFunctionResult(function, param, ErrorCode.SUCCESS);
	}

	@Override
	public void checkVersion() {
		// Tells the framework this channel has no version check; init calls this right after it
		// reports the init result.
		CallBackListenerManager
				.getInstance()
				.callCheckVersionResult("no check version interface", ErrorCode.SUCCESS, CodeType.CHECK_WITHOUT_CHECK_VERSION);
	}

	@Override
	public Boolean isGuest() {
		return false;
	}

	@Override
	public void openFloatWindow(int x, int y, GameData gameData) {
	}

	@Override
	public void closeFloatWindow() {
	}

	@Override
	public void upGradeGuest() {
	}

	@Override
	public void fastLogin(GameData gameData) {
	}

	@Override
	public void fastLoginMode2(GameData gameData) {
	}

	@Override
	public boolean hasFastLogin() {
		return false;
	}

	/**
	 * These has* flags tell the framework which platform features this channel offers.
	 */
	@Override
	public boolean hasFloatWindow() {
		return true;
	}

	@Override
	public boolean hasPlatformCenter() {
		return true;
	}

	@Override
	public boolean hasCustomerService() {
		return true;
	}

	@Override
	public boolean hasForum() {
		return false;
	}

	@Override
	public void onExitGame(GameData gameData) {
		SyvaVexLog.d("result", "退出游戏");
	}

	@Override
	public int getLogoutType() {
		// Tells the framework that logout opens no logout dialog.
		return CodeType.LOGOUT_WITH_NOT_OPEN_LOGOUT_DIALOG;
	}

	@Override
	public void enterCustomerService(GameData gameData) {
		// Customer service is served by the SDK's FAQ view.
		atlasGameSDKApi.sqSDKPresentFAQView(activity, null);
	}

	@Override
	public void openForum(GameData gameData) {
	}

	@Override
	public void enterPlatformCenter(GameData gameData) {
		SyvaVexLog.e("result", "enterPlatformCenter");
		atlasGameSDKApi.sqSDKPresentUserCenterView(activity,
				new UserCenterCallback() {
					@Override
					public void onViewShow() {
						SyvaVexLog.i(TAG, "userCenter: onViewShow");
					}

					@Override
					public void onViewDismiss() {
						SyvaVexLog.i(TAG, "userCenter: onViewDismiss");
					}
				});
	}

	@Override
	public void exit(final GameData gameData) {
		// Exit is reported right away as having no exit page, and the SDK takes no part.
		CallBackListenerManager.getInstance().callExitGameResult(
				"no has exit page", CodeType.NOT_HAS_EXIT_PAGE);
	}

	@Override
	public void init(Activity activity) {
		// activity has to be stored before localInit, because the SDK is created and initialized
		// with it.
		this.activity = activity;

		// 初始化
		localInit(new LocalCallBack() {

			@Override
			public void onFinished(String request, int status) {
				// The init result is reported first, and then the version check runs.
				CallBackListenerManager.getInstance().callPlatformInitResult(
						request, status);
				// 检查版本
				checkVersion();
			}
		});
	}

	@Override
	public void setActivity(Activity act) {
		// Replaces the activity that later SDK calls use.
		activity = act;
	}

	@Override
	public void loginMode2(GameData gameData) {
		// loginMode is recorded, but both login modes run the same localLogin path.
		loginMode = 2;
		localLogin(new localLoginCallBack() {
			@Override
			public void onFinished(String request, int status) {
				CallBackListenerManager.getInstance().callLoginResult(request,
						status);
			}

		});
	}

	@Override
	public void login(GameData gameData) {
		loginMode = 1;
		localLogin(new localLoginCallBack() {

			@Override
			public void onFinished(String request, int status) {
				CallBackListenerManager.getInstance().callLoginResult(request,
						status);
			}

		});
	}

	@Override
	public void logout(GameData gameData) {
		SyvaVexLog.e(TAG, "logout");
		// The flag is cleared and a logout success is reported before the SDK logout runs; the
		// SDK's logout callback does nothing.
		SyvaVexUserInfo.getInstance().setbLogin(false);
		CallBackListenerManager.getInstance().callLogoutResult(
				"logout success", ErrorCode.SUCCESS, CodeType.LOGOUT_WITH_NOT_OPEN_LOGIN);
		atlasGameSDKApi.sqSDKLogout(activity, new LogoutCallback() {
			public void onFinished() {
			}
		});
	}

	@Override
	public void pay(final SyvaVexPayInfo payInfo, final GameData gameData) {
		// The activity is refreshed from the platform manager on each payment.
		activity = SyvaVexPlatformManager.getInstance().getActivity();
		// 每次支付都回调验证一下游戏是否登陆和初始化,避免特殊情况并进行登陆初始化操作保证支付回调一定能够执行
		if (!SyvaVexUserInfo.getInstance().isbInit()) {

			// There are three cases. If not initialized, init runs, then login if bLogin is false,
			// then pay. If initialized but not logged in, login runs, then pay. If both flags are
			// set, pay runs at once. A failed login reports PAY_FAILED with "pay login failed".
			localInit(new LocalCallBack() {
				@Override
				public void onFinished(String request, int status) {
					// bLogin can still be true from an earlier session, for example after
					// onDestroy cleared only bInit, and then payment runs without a new login.
					if (!SyvaVexUserInfo.getInstance().isbLogin()) {
						localLogin(new localLoginCallBack() {

							@Override
							public void onFinished(String request, int status) {
								if (ErrorCode.SUCCESS == status) {
									// 登录成功后执行支付操作
									localPay(payInfo, gameData);
								} else {
									CallBackListenerManager.getInstance()
											.callPayResult("pay login failed",
													ErrorCode.PAY_FAILED);
								}
							}

						});
					} else {
						localPay(payInfo, gameData);
					}
				}
			});
		} else if (!SyvaVexUserInfo.getInstance().isbLogin()) {
			localLogin(new localLoginCallBack() {

				@Override
				public void onFinished(String request, int status) {
					if (ErrorCode.SUCCESS == status) {
						// 登录成功后执行支付操作
						localPay(payInfo, gameData);
					} else {
						CallBackListenerManager.getInstance().callPayResult(
								"pay login failed", ErrorCode.PAY_FAILED);
					}
				}

			});
		} else {
			localPay(payInfo, gameData);
		}
	}

	@Override
	public void onStartGame(GameData gameInfo) {

		SyvaVexLog.d(TAG, "onStartGame");
		// The lifecycle hooks below forward to the SDK with the stored activity, so init must have
		// created atlasGameSDKApi before they run.
		atlasGameSDKApi.onStart(activity);
	}

	@Override
	public void onRestartGame(GameData gameInfo) {

		SyvaVexLog.d(TAG, "onRestartGame");
		atlasGameSDKApi.onRestart(activity);

	}

	@Override
	public void onResumeGame(GameData gameInfo) {

		SyvaVexLog.e(TAG, "onResumeGame");
		atlasGameSDKApi.onResume(activity);

	}

	@Override
	public void onPauseGame(GameData gameInfo) {

		SyvaVexLog.e(TAG, "onPauseGame");
		atlasGameSDKApi.onPause(activity);

	}

	@Override
	public void onStopGame(GameData gameInfo) {

		SyvaVexLog.d(TAG, "onStopGame");
		atlasGameSDKApi.onStop(activity);

	}

	@Override
	public void onDestroy() {

		SyvaVexLog.e(TAG, "onDestroy");
		// 置初始化标志
		SyvaVexUserInfo.getInstance().setbInit(false);
		// Clearing bInit makes the next pay call run localInit again before paying.
		atlasGameSDKApi.onDestroy(activity);
	}

	@Override
	public void onNewIntent(Intent intent) {
		SyvaVexLog.e(TAG, "onNewIntent");
	}

	@Override
	public void onCreate(Activity aActivity) {
		SyvaVexLog.d(TAG, "onCreate");
	}

	@Override
	public void attachBaseContext(Context base) {
	}

	@Override
	public void applicationOnCreate(Context context) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onCreatRole(GameData gameInfo) {

	}

	@Override
	public void onEnterGame(GameData gameInfo) {

		SyvaVexLog.d("result", "onEnterGame");
		String serverId = gameInfo.getServerId();
		// The server id is reported to the SDK each time the player enters the game.
		atlasGameSDKApi.sqSDKReportServerCode(activity, serverId);

	}

	@Override
	public void onLevelUp(GameData gameInfo) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data,
			GameData gameData) {
		// Activity results are passed to the SDK with the stored activity, not with the gameData.
		atlasGameSDKApi.onActivityResult(activity, requestCode, resultCode,
				data);
	}

	@Override
	public void setData(Activity activity, String key, String value) {
		SyvaVexLog.e(TAG, "setData .... key:" + key + ", value:" + value);
		// Each known key opens one SDK view with the activity passed in. The key "RoleLevel" only
		// stores the value for the next purchase, and unknown keys are just logged.
		if (key.equals("sqSDKPresentUserCenterView")) {
			atlasGameSDKApi.sqSDKPresentUserCenterView(activity, null);
		}
		if (key.equals("sqSDKPresentOnlineChatView")) {
			atlasGameSDKApi.sqSDKPresentOnlineChatView(activity);
		}
		if (key.equals("sqSDKPresentFAQView")) {
			atlasGameSDKApi.sqSDKPresentFAQView(activity, null);
		}
		if (key.equals("sqSDKPresentNoticeView")) {
			atlasGameSDKApi.sqSDKPresentNoticeView(activity, null);
		}
		if (key.equals("RoleLevel")) {
			mRoleLevel = value;
		}
	}

}
