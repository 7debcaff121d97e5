package com.syvavex.framework.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.syvavex.framework.SyvaVexPayInfo;
import com.syvavex.framework.data.GameData;

public abstract class SyvaVexPlatformTemplate {

	public abstract void applicationOnCreate(Context app);

	public abstract void onCreate(Activity act);

	public abstract void attachBaseContext(Context base);

	public abstract void onResumeGame(GameData json);

	public abstract void onPauseGame(GameData json);

	public abstract void onStopGame(GameData json);

	public abstract void onDestroy();

	public abstract boolean hasFloatWindow();

	public abstract boolean hasForum();

	public abstract void closeFloatWindow();

	public abstract boolean hasCustomerService();

	public abstract boolean hasPlatformCenter();

	public abstract boolean hasFastLogin();

	public abstract void fastLogin(GameData json);

	public abstract void fastLoginMode2(GameData json);

	public abstract void upGradeGuest();

	public abstract void loginMode2(GameData json);

	public abstract void exit(GameData json);

	public abstract void onLevelUp(GameData json);

	public abstract void onEnterGame(GameData json);

	public abstract void onStartGame(GameData json);

	public abstract void onRestartGame(GameData json);

	public abstract void onExitGame(GameData json);

	public abstract void onNewIntent(Intent intent);

	public abstract void onSaveInstanceState(Bundle outState);

	public abstract void onConfigurationChanged(Configuration newConfig);

	public abstract void onCreatRole(GameData json);

	public abstract void login(GameData json);

	public abstract Boolean isGuest();

	public abstract void init(Activity act);

	public abstract int getLogoutType();

	public abstract void checkVersion();

	public abstract void openForum(GameData json);

	public abstract void setActivity(Activity act);

	public abstract void logout(GameData json);

	public abstract void pay(SyvaVexPayInfo proxySdkpayInfo, GameData json);

	public abstract void openFloatWindow(int x, int y, GameData json);

	public abstract void enterPlatformCenter(GameData json);

	public abstract void enterCustomerService(GameData json);

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data, GameData json);
	public void setData(Activity act, String data, String orderId){};
	public void getMSDKBalance(IGetMSDKBalanceCallBack callBack) {};
}
