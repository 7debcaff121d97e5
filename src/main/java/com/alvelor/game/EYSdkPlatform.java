/*
 * Connects the game's SDK platform interface to a third-party platform SDK and reports SDK results
 * back to the game and native layer through onLogin, onPay, onLogout, onExit and RelayNative.
 * initSDK reads the app id and key from the SDK config and registers callbacks for init, version
 * check and logout; login, loginComplete, enter, pay and sendPlayerInfo then post their SDK calls
 * to the main looper. The static mGameData is filled by loginComplete and sendPlayerInfo and
 * passed to almost every SDK call, including the forwarded activity lifecycle events. Calls depend
 * on order: init must run before login, and enter returns -1 until login succeeds. The class also
 * shows an update notice and opens the app's Play Store listing.
 */
package com.alvelor.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alvelor.base.IPackageUpdate;
import com.alvelor.base.ISdkPlatform;
import com.alvelor.impt.RelayNative;
import com.syvavex.framework.CodeType;
import com.syvavex.framework.ErrorCode;
import com.syvavex.framework.SyvaVexPayInfo;
import com.syvavex.framework.SyvaVexPublicVariables;
import com.syvavex.framework.SyvaVexUserInfo;
import com.syvavex.framework.callbacklistener.IExitCallBack;
import com.syvavex.framework.callbacklistener.ILoginCallBack;
import com.syvavex.framework.callbacklistener.ILogoutCallBack;
import com.syvavex.framework.callbacklistener.IPayCallBack;
import com.syvavex.framework.callbacklistener.IPlatformInitCallBack;
import com.syvavex.framework.data.GameData;
import com.syvavex.framework.util.SyvaVexLog;
import com.syvavex.openapi.SyvaVexOpenApi;

import java.lang.reflect.Field;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class EYSdkPlatform extends ISdkPlatform implements IPackageUpdate {
	/**
	 * Shared by every instance because it is static; its server, role and level fields are
	 * overwritten by loginComplete and by LEVELUP reports, so each later SDK call sees the most
	 * recent values.
	 */
	private static GameData mGameData = new GameData();
	/**
	 * Reused for every purchase; pay overwrites each field it sets before handing the object to
	 * the SDK.
	 */
	private static SyvaVexPayInfo mPayInfo = new SyvaVexPayInfo();

	/**
	 * Set true as soon as the SDK init call is issued, and reset to false by the init callback on
	 * failure; while true, another init call logs out instead of initialising again.
	 */
	private boolean mInit = false;
	private boolean mCheckUpdate = false;
	private boolean mbLogined = false;
	private boolean mbInGame = false;

	public void readConfig(String strInfo) {
		return;
	}

	@Override
	public void initSDK(Activity aActivity, String strInfo, Bundle savedInstanceState) {
		super.initSDK(aActivity, strInfo, savedInstanceState);

		readConfig(strInfo);

		// The update info passed here is null, so the UpdateManager branch of the version-check
		// callback receives null when init is reached this way.
		this.init(aActivity, null);
	}

	@Override
	public int login(String strInfo) {

		// The SDK login runs when the user is not logged in, or when loginComplete has already
		// marked the game as entered. For example, a second call after a successful login but
		// before loginComplete does nothing and still returns 0.
		if (!mbLogined || mbInGame) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					SyvaVexOpenApi.getInstance().login(new ILoginCallBack() {
						@Override
						public void onFinished(String msg, int code) {
							// A normal login and an account switch are handled alike, and both
							// produce a login payload.
							if (code == ErrorCode.SUCCESS || code == ErrorCode.CHANGEACCOUNTSUCCESS) {
								String psdkTicket = null;
								try {
									JSONObject jsonObj = new JSONObject(msg);
									// The value is discarded, but the call throws when "status" is
									// missing or not a number, and that skips the ticket read, so
									// psdkTicket stays null and is sent as null.
									jsonObj.getInt("status");
									psdkTicket = jsonObj.getString("psdk_ticket");

									psdkTicket = new String(Base64.decode(psdkTicket, Base64.DEFAULT));
								} catch (Exception e) {
									e.printStackTrace();
								}
								String userId = SyvaVexUserInfo.getInstance().getUserId();
								SyvaVexUserInfo.getInstance().getSdkName();
								SyvaVexUserInfo.getInstance().getPlatformId();
								SyvaVexUserInfo.getInstance().getPlatfromUserId();
								String nickName = SyvaVexUserInfo.getInstance().getPlatfromNickName();
								JSONObject loginInfo = new JSONObject();
								try {
									loginInfo.put("userId", userId);
									loginInfo.put("psdkTicket", psdkTicket);
									loginInfo.put("nickName", nickName);
									// For this one proxy id, the decoded ticket is also parsed as
									// a JSON object; if that parse fails, the exception is caught
									// and the payload keeps the three keys already added.
									if (proxyId.equals("37wantw"))
										loginInfo.put("checkSign", new JSONObject(psdkTicket));
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// The flag is set before onLogin so that a game reacting to the
								// callback already sees isLogined() as true.
								mbLogined = true;
								onLogin(0, loginInfo.toString());
							} else {
								mbLogined = false;
								onLogin(-1, "");

								RelayNative.LogMsg("Platform login err, msg:" + msg);
							}

						}
					});
				}
			});

		}
		// The return value only means the request was accepted; the real result arrives later
		// through onLogin.
		return 0;
	}

	public boolean isLogined() {
		return mbLogined;
	}

	@Override
	public void loginComplete(String strData) {
		super.loginComplete(strData);

		// Marking the game as entered lets later login calls through again, for account switching.
		mbInGame = true;

		mGameData.setServerId(mLoginInfo.strServerId);
		mGameData.setServerName(mLoginInfo.strServerName);
		mGameData.setAccountId(mLoginInfo.strAccountId);
		mGameData.setRoleLevel(mLoginInfo.strUserLevel);
		mGameData.setRoleName(mLoginInfo.strUserName);
		// The role id is given the same account id as the account field.
		mGameData.setRoleId(mLoginInfo.strAccountId);
		mGameData.setIsNewRole(String.valueOf(mLoginInfo.bIsFirstLogin));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The runnable reads mLoginInfo when it runs on the main thread, not when it is
				// posted. The role-creation event fires only on a first login, and the enter-game
				// event fires only when a non-empty server id is present.
				if (mLoginInfo.bIsFirstLogin)
					SyvaVexOpenApi.getInstance().onCreatRole(mGameData);
				if (mLoginInfo.strServerId != null && !mLoginInfo.strServerId.equals(""))
					SyvaVexOpenApi.getInstance().onEnterGame(mGameData);
			}
		});
	}

	@Override
	public int logout() {
		// Both flags are cleared before the SDK call, and only when logged in; otherwise nothing
		// happens. The result is 0 either way, and the game is told of the logout through the
		// ILogoutCallBack registered in init.
		if (mbLogined) {
			mbLogined = false;
			mbInGame = false;

			SyvaVexOpenApi.getInstance().logout(mGameData);
		}
		return 0;
	}

	@Override
	public int pay(String strDescript) {
		int nRet = 0;
		// When the base pay returns a negative value, this returns -1 without contacting the SDK.
		if (super.pay(strDescript) < 0) {
			nRet = -1;
		} else {
			// The price is divided by 100 with integer division, so 150 becomes 1; a result below
			// 1, such as 0 for a price of 99, is raised to 1.
			int nMoney = Integer.valueOf(mPayDescInfo.strGoodsPrice) / 100;
			if (nMoney < 1)
				nMoney = 1;

			// The app name is looked up by resource name at runtime and sent as the game name.
			String appName = sContext.getResources().getString(MResource.getIdByName(sContext.getApplicationContext(),
					"string", "app_name"));

			String customData = "";

			try {
				// optString returns "" for missing keys, so absent fields become empty strings in
				// the ext object. Base64.DEFAULT wraps long output with line breaks and ends it
				// with a newline.
				JSONObject jsonObject = new JSONObject(strDescript);
				JSONObject extDict = new JSONObject();
				extDict.put("phpext", jsonObject.optString("phpext"));
				extDict.put("googleext", jsonObject.optString("googleext"));
				extDict.put("payloadsign", jsonObject.optString("payloadsign"));
				extDict.put("configprice", jsonObject.optString("goodsPrice"));
				extDict.put("configcurrency", jsonObject.optString("configcurrency"));
				extDict.put("producttype", jsonObject.optString("goodsType"));
				extDict.put("levelid", jsonObject.optString("goodsId"));
				extDict.put("uniqueid", jsonObject.optString("uniqueid"));
				customData = Base64.encodeToString(extDict.toString().getBytes(), Base64.DEFAULT);

				 SyvaVexOpenApi.getInstance().setData(sContext, "RoleLevel", jsonObject.optString("userLevel")); 
			 
			} catch (Exception e) { 
			}

			mPayInfo.setAmount(nMoney);

			mPayInfo.setCustomData(customData);
			mPayInfo.setGoodsCount("1");
			mPayInfo.setOrderTitle(mPayDescInfo.strGoodName);
			mPayInfo.setPointName(mPayDescInfo.strGoodName);
			// The goods count and point rate are fixed strings, whatever the description holds.
			mPayInfo.setPointRate("10");
			mPayInfo.setProductDesc(mPayDescInfo.strGoodName);
			mPayInfo.setProductName(mPayDescInfo.strGoodName);
			mPayInfo.setProductId(mPayDescInfo.strGoodsId);
			mPayInfo.setCpOrderId(mPayDescInfo.strOrderId);
			mPayInfo.setGameName(appName);
			mPayInfo.setServerId(mPayDescInfo.strServerId);

			mPayInfo.setRoleId(mPayDescInfo.strAccountId);
			mPayInfo.setRoleName(mPayDescInfo.strUserName);

			// The order id is stored in the SDK's data store before the pay call.
			SyvaVexOpenApi.getInstance().setData(sContext, "cpOrderId", mPayDescInfo.strOrderId);
			SyvaVexOpenApi.getInstance().pay(mPayInfo, mGameData, new IPayCallBack() {
				@Override
				public void OnGetOrderIdSuccess(int code, String msg, String orderId) {
				}

				@Override
				public void OnFinished(int code, String msg) {
					// The game only learns success or failure as {"ret":true} or {"ret":false};
					// the SDK code and message are logged only on failure.
					boolean ret = false;
					if (code == ErrorCode.SUCCESS)
						ret = true;
					else {
						RelayNative.LogMsg("pay fail! msg=" + msg + " ,code=" + code);
					}

					try {
						JSONObject jsonRes = new JSONObject();
						jsonRes.put("ret", ret);
						onPay(jsonRes.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}

		// 0 means the request was handed to the SDK, not that payment succeeded.
		return nRet;
	}

	protected void init(Activity aActivity, String strUpdateInfo) {
		if (mInit) {
			logout();
		} else {
			// With a null activity nothing happens, and mInit stays false.
			if (aActivity != null) {
				SyvaVexOpenApi.getInstance().isOpenLog(true);

				sContext = aActivity;

				String appId = "";
				String appKey = "";

				// If the config entry fails to parse, the error is logged and the SDK is still
				// initialised with empty app id and key.
				String sdkInfo = AppActivity.GetInstance().GetItemFromSdkConfig("sdkInfo");
				try {
					JSONObject jsonObject = new JSONObject(sdkInfo);
					appId = jsonObject.getString("appId");
					appKey = jsonObject.getString("appKey");

				} catch (JSONException e1) {
					RelayNative.LogMsg("parse sdk param error");
				}

				SyvaVexOpenApi.getInstance().init(sContext, appId, appKey, new IPlatformInitCallBack() {
					@Override
					public void OnInitedCallback(int status, String msg) {
						// A status of -1 and any other non-success status are handled the same
						// way: mInit is cleared and the status is logged.
						if (status == -1) {
							mInit = false;
							RelayNative.LogMsg(String.format("Init error %d", status));
						} else if (status == ErrorCode.SUCCESS) {
							try {
								JSONObject jsonRes = new JSONObject();

								// On success, the four optional SDK features are reported to
								// native code as JSON booleans, so the game can decide which entry
								// points to show.
								jsonRes.put("floatWindow", SyvaVexOpenApi.getInstance().hasFloatWindow());
								jsonRes.put("customerService", SyvaVexOpenApi.getInstance().hasCustomerService());
								jsonRes.put("forum", SyvaVexOpenApi.getInstance().hasForum());
								jsonRes.put("center", SyvaVexOpenApi.getInstance().hasPlatformCenter());

								RelayNative.OnSetOperatorInfo(jsonRes.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							mInit = false;
							RelayNative.LogMsg(String.format("Init error %d", status));
						}
					}

					@Override
					public void OnCheckVersionCallback(int status, String msg, int forceUpdate) {

						// The check acts only while mCheckUpdate is set and clears it first, so a
						// repeated callback is ignored.
						if (!mCheckUpdate)
							return;

						mCheckUpdate = false;
						if (status == ErrorCode.SUCCESS) {
							if (forceUpdate == 100) {
								// 不需要更新 直接登录

							} else if (forceUpdate == 101) {

								// Both buttons of this dialog call onExit, and
								// setCancelable(false) after show() stops the back key from
								// closing it.
								AlertDialog.Builder builder = new AlertDialog.Builder(sContext);
								builder.setTitle(MResource.getIdByName(sContext.getApplicationContext(), "string",
										"eyu_game_update_title"));
								builder.setMessage(MResource.getIdByName(sContext.getApplicationContext(), "string",
										"eyu_game_update_check_fail"));
								builder.setPositiveButton(MResource.getIdByName(sContext.getApplicationContext(),
										"string", "eyu_game_confirm"), new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
												onExit();
											}
										});
								builder.setNegativeButton(MResource.getIdByName(sContext.getApplicationContext(),
										"string", "eyu_game_cancel"), new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
												onExit();
											}
										});
								AlertDialog noticeDialog = builder.create();
								noticeDialog.show();
								noticeDialog.setCancelable(false);
							} else if (forceUpdate == 102) {
								// Status 102 hands the stored update info, which can be null, to
								// UpdateManager.
								UpdateManager updateManager = new UpdateManager(sContext);
								updateManager.checkUpdate(strUpdateInfo, sContext);
							}

						} else {
							RelayNative.LogMsg("CheckVersionCallback error");
						}
					}

				}, new ILogoutCallBack() {
					@Override
					public void onFinished(String msg, int code, int curPanel) {
						if (code == ErrorCode.SUCCESS) {
							// 通知游戏退出到登陆页
							onLogout();
						}
					}
				});
				// Set before the init callback arrives; a failing callback resets it afterwards.
				mInit = true;
			}
		}
	}

	@Override
	public int enter(final String strData) {

		int nRet = 0;
		// Returns -1 until login succeeds; otherwise the feature request runs later on the main
		// thread and 0 is returned at once.
		if (!mbLogined) {
			nRet = -1;
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					// A missing "code" leaves an empty string that matches no branch, so nothing
					// opens; malformed JSON is logged and the request dropped.
					String strCode = "";
					try {
						JSONObject jsonObject = new JSONObject(strData);
						if (jsonObject.has("code"))
							strCode = jsonObject.getString("code");
					} catch (JSONException e) {
						String strMsg = String.format("Parse enter param error:%s\n%s", strData,
								e.getLocalizedMessage());
						RelayNative.LogMsg(strMsg);
						e.printStackTrace();
						return;
					}

					// Each feature is checked with its has* query before it is opened; an
					// unsupported feature is only logged.
					if (strCode.equals("center")) {
						boolean hasPlatformCenter = SyvaVexOpenApi.getInstance().hasPlatformCenter();
						if (!hasPlatformCenter) {
							// 不支持平台中心
							RelayNative.LogMsg("has no center");
						} else {
							SyvaVexOpenApi.getInstance().enterPlatformCenter(mGameData);

						}
					} else if (strCode.equals("customerService")) {
						boolean hasService = SyvaVexOpenApi.getInstance().hasCustomerService();
						if (!hasService) {
							// 不支持平台客服
							RelayNative.LogMsg("has no customerService");
						} else {
							SyvaVexOpenApi.getInstance().enterCustomerService(mGameData);
						}
					} else if (strCode.equals("forum")) {
						boolean hasForum = SyvaVexOpenApi.getInstance().hasForum();
						if (!hasForum) {
							// 不支持平台论坛
							RelayNative.LogMsg("has no forum");
						} else {
							SyvaVexOpenApi.getInstance().openForum(mGameData);
						}
					} else if (strCode.equals("openfloatWindow")) {
						if (!SyvaVexOpenApi.getInstance().hasFloatWindow()) {
							// 不支持悬浮框
							RelayNative.LogMsg("has no floatWindow");
						} else {
							// The floating window is opened at position 0,0.
							SyvaVexOpenApi.getInstance().openFloatWindow(0, 0, mGameData);
						}
					} else if (strCode.equals("closefloatWindow")) {
						if (!SyvaVexOpenApi.getInstance().hasFloatWindow()) {
							// 不支持悬浮框
							RelayNative.LogMsg("has no floatWindow");
						} else {
							SyvaVexOpenApi.getInstance().closeFloatWindow();
						}

					}

				}
			});
		}

		return nRet;
	}

	@Override
	public void sendPlayerInfo(final String strInfo) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(strInfo);

					String state = "";
					if (jsonObject.has("state"))
						state = jsonObject.getString("state");

					// Only the LEVELUP state is handled. A missing "data" object throws and ends
					// in the catch below, while missing name, level, server id or vip fields
					// become empty strings in the shared mGameData.
					if (state.equals("LEVELUP")) {
						JSONObject jsonData = jsonObject.getJSONObject("data");
						if (jsonData != null) {
							mGameData.setRoleName(jsonData.has("name") ? jsonData.getString("name") : "");
							mGameData.setRoleLevel(jsonData.has("level") ? jsonData.getString("level") : "");
							mGameData.setServerId(jsonData.has("serverid") ? jsonData.getString("serverid") : "");
							mGameData.setVipLevel(jsonData.has("vip") ? jsonData.getString("vip") : "");

							SyvaVexOpenApi.getInstance().onLevelUp(mGameData);
						}
					}
				} catch (JSONException e) {
					String strMsg = String.format("Parse sendPlayerInfo param error:%s\n%s", strInfo,
							e.getLocalizedMessage());
					RelayNative.LogMsg(strMsg);
					e.printStackTrace();
					return;
				}
			}
		});

	}

	@Override
	public boolean onActivityCreate(Activity aActivity, Bundle savedInstanceState) {
		SyvaVexOpenApi.getInstance().onCreate(aActivity);
		// The proxy id read here is the value that login compares against, and it is also passed
		// to native code, so this must run before any login.
		proxyId = SyvaVexOpenApi.getInstance().getPlatformConfig(SyvaVexPublicVariables.EXT, "");
		Cocos2dxHelper.nativeSetPlatfromId(proxyId);

		return true;
	}

	@Override
	public void onRestart() {
		// Each lifecycle hook passes the shared mGameData, so the SDK receives whatever role state
		// the last login or level-up stored.
		SyvaVexOpenApi.getInstance().onRestartGame(mGameData);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SyvaVexOpenApi.getInstance().onActivityResult(requestCode, resultCode, data, mGameData);
	}

	/**
	 * 以下回调用于通知第3方平台SDK当前游戏的状态
	 **/
	@Override
	public void onStart() {
		SyvaVexOpenApi.getInstance().onStartGame(mGameData);
	}

	@Override
	public void onResume() {
		SyvaVexOpenApi.getInstance().onResumeGame(mGameData);
	}

	@Override
	public void onNewIntent(Intent intent) {
		SyvaVexOpenApi.getInstance().onNewIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// 游戏横竖屏切换时触发
		SyvaVexOpenApi.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void attachBaseContext(Context newBase) {
		SyvaVexOpenApi.getInstance().attachBaseContext(newBase);
	}

	@Override
	public void onPause() {
		SyvaVexOpenApi.getInstance().onPauseGame(mGameData);
	}

	@Override
	public void onStop() {
		SyvaVexOpenApi.getInstance().onStopGame(mGameData);
	}

	@Override
	public void onDestroy() {
		SyvaVexOpenApi.getInstance().onDestroy();
	}

	@Override
	public boolean onBackPressed() {
		// Returning true tells the caller the back press is handled; the actual exit decision
		// arrives asynchronously from the SDK.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				SyvaVexOpenApi.getInstance().exit(mGameData, new IExitCallBack() {

					@Override
					public void onFinished(String msg, int code) {
						SyvaVexLog.e(msg, "code=" + code + " , msg=" + msg);
						// Any other code is ignored, so the game stays open.
						if (code == CodeType.HAS_EXIT_PAGE_AND_PRESS_EXIT) {// 退出SDK 并关闭游戏
							SyvaVexOpenApi.getInstance().onExitGame(mGameData);
							onExit();
						} else if (code == CodeType.NOT_HAS_EXIT_PAGE) {// 不是退出SDK,弹出Activity
							AppActivity.showExitDialg();
						}
					}
				});
			}
		});

		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		SyvaVexOpenApi.getInstance().onSaveInstanceState(outState);
	}

	@Override
	public boolean checkUpdate(String strInfo, final Activity ctx) {

		// The dialog has to be built on the UI thread; true is returned before it is shown.
		ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showNoticeDialog(ctx);
			}
		});
		return true;
	}

	private void showNoticeDialog(final Activity ctx) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(
				MResource.getIdByName(ctx, "string", "eyu_game_update_title"));
		builder.setMessage(
				MResource.getIdByName(ctx, "string", "eyu_game_update_content"));

		// The negative button, labelled confirm, opens the store listing, and the positive button,
		// labelled cancel, exits the game through RelayNative.doExit.
		builder.setNegativeButton(MResource.getIdByName(ctx, "string", "eyu_game_confirm"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						String appPackageName = ctx.getPackageName();
						Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
						if (isAppInstalled(ctx, "com.android.vending")) {
							try {
								Intent it = new Intent(Intent.ACTION_VIEW, uri);
								it.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
								ctx.startActivity(it);
							} catch (android.content.ActivityNotFoundException anfe) {
								ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
							}
						} else {
							try {
								ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
							} catch (android.content.ActivityNotFoundException anfe) {
								ctx.startActivity(new Intent(Intent.ACTION_VIEW,
										Uri.parse("market://details?id=" + appPackageName)));
							}
						}

						// Mark the dialog as not showing so dismiss() works while keeping it non-cancelable
						try {
							// Reflection sets the private mShowing field declared on the dialog's
							// superclass to false before dismiss(); any failure, such as the field
							// being absent, is printed and ignored.
							Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
							field.setAccessible(true);
							field.set(dialog, false);
							dialog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
		builder.setPositiveButton(MResource.getIdByName(ctx, "string", "eyu_game_cancel"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						RelayNative.doExit();
					}
				});
		AlertDialog noticeDialog = builder.create();
		noticeDialog.show();
		// Made non-cancelable after show(), so only the two buttons close the dialog.
		noticeDialog.setCancelable(false);

	}

	/**
	 * Only NameNotFoundException means the package is absent.
	 */
	public static boolean isAppInstalled(Activity act, String packageName) {
		PackageManager pm = act.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	@Override
	public void OpenMarket(String strInfo, final Activity ctx) {
		// Uses the same store-opening order as the update dialog's confirm button.
		String appPackageName = ctx.getPackageName();
		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
		if (isAppInstalled(ctx, "com.android.vending")) {
			try {
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				it.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
				ctx.startActivity(it);
			} catch (android.content.ActivityNotFoundException anfe) {
				ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		} else {
			try {
				ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (android.content.ActivityNotFoundException anfe) {
				ctx.startActivity(
						new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
			}
		}
	}
}
