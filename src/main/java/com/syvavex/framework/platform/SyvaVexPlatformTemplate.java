/*
 * Declares the contract a platform integration fills in: Android lifecycle callbacks (application
 * and activity creation, base context, new intents, saved state, configuration changes, activity
 * results), account actions (login, fast login, guest upgrade, logout, exit), payment, and game
 * progress events such as role creation, level-up and entering or restarting the game. Most
 * game-facing calls receive the current GameData. Only setData and getMSDKBalance have bodies,
 * both empty, so a subclass must implement every other member and may leave those two alone.
 */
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

	public abstract void onResumeGame(GameData gameData);

	public abstract void onPauseGame(GameData gameData);

	public abstract void onStopGame(GameData gameData);

	public abstract void onDestroy();

	/**
	 * Capability queries such as this one tell callers whether the matching open or enter call has
	 * anything to show for this platform.
	 */
	public abstract boolean hasFloatWindow();

	public abstract boolean hasForum();

	public abstract void closeFloatWindow();

	public abstract boolean hasCustomerService();

	public abstract boolean hasPlatformCenter();

	public abstract boolean hasFastLogin();

	public abstract void fastLogin(GameData gameData);

	public abstract void fastLoginMode2(GameData gameData);

	public abstract void upGradeGuest();

	public abstract void loginMode2(GameData gameData);

	public abstract void exit(GameData gameData);

	public abstract void onLevelUp(GameData gameData);

	public abstract void onEnterGame(GameData gameData);

	public abstract void onStartGame(GameData gameData);

	public abstract void onRestartGame(GameData gameData);

	public abstract void onExitGame(GameData gameData);

	public abstract void onNewIntent(Intent intent);

	public abstract void onSaveInstanceState(Bundle outState);

	public abstract void onConfigurationChanged(Configuration newConfig);

	public abstract void onCreatRole(GameData gameData);

	public abstract void login(GameData gameData);

	/**
	 * Returns a boxed Boolean, so a caller unboxing it must handle a null result.
	 */
	public abstract Boolean isGuest();

	public abstract void init(Activity act);

	public abstract int getLogoutType();

	public abstract void checkVersion();

	public abstract void openForum(GameData gameData);

	public abstract void setActivity(Activity act);

	public abstract void logout(GameData gameData);

	public abstract void pay(SyvaVexPayInfo payInfo, GameData gameData);

	/**
	 * x and y give the position at which the floating window is opened.
	 */
	public abstract void openFloatWindow(int x, int y, GameData gameData);

	public abstract void enterPlatformCenter(GameData gameData);

	public abstract void enterCustomerService(GameData gameData);

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data, GameData gameData);
	/**
	 * Optional hooks with empty default bodies, so a subclass overrides them only when its
	 * platform needs them.
	 */
	public void setData(Activity act, String key, String value){};
	public void getMSDKBalance(IGetMSDKBalanceCallBack callBack) {};
}
