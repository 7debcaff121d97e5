/*
 * Launch activity of the game. It forwards each lifecycle and system callback to one EYSdkPlatform
 * after calling super, and brackets the push manager's life between onCreate and onDestroy. A
 * static reference to the latest created instance lets static code such as showExitDialg reach it.
 * The SDK config file in assets is parsed once, on first lookup, and cached. The package updater
 * is created on first request.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.alvelor.base.IPackageUpdate;
import com.alvelor.base.ISdkPlatform;
import com.alvelor.game.EYSdkPlatform;
import com.alvelor.game.UpdateManager;
import com.alvelor.pushmsg.PushMsgMgr;
import com.gm99.flzn.R;
import com.syvavex.framework.util.FileUtil;

import org.json.JSONObject;

/**
 * 游戏启动Activity：创建平台对象并转发生命周期
 */
public class AppActivity extends Activity {

	// 随包发布的SDK配置（assets）
	private static final String SDK_CONFIG = "sdk_config.json";

	/**
	 * Null until the first onCreate; afterwards it holds the activity most recently created.
	 */
	private static AppActivity sInstance = null;

	/**
	 * Created with the activity because attachBaseContext, which runs before onCreate, already
	 * forwards to it.
	 */
	private EYSdkPlatform mPlatform = new EYSdkPlatform();
	/**
	 * Null until the first GetItemFromSdkConfig call.
	 */
	private JSONObject mSdkConfig = null;
	private IPackageUpdate mPackageUpdate = null;

	public static AppActivity GetInstance() {
		return sInstance;
	}

	public EYSdkPlatform getPlatform() {
		return mPlatform;
	}

	/**
	 * 读取SDK配置中的一项，没有时为 ""
	 */
	public String GetItemFromSdkConfig(String strKey) {
		// A missing or unreadable file is cached as an empty object, so later lookups return ""
		// without reading the file again.
		if (mSdkConfig == null) {
			try {
				mSdkConfig = new JSONObject(FileUtil.readFileToString(this, SDK_CONFIG));
			} catch (Exception e) {
				e.printStackTrace();
				mSdkConfig = new JSONObject();
			}
		}
		// Returns "" for an absent key, and a non-string value as its text, so a number 5 gives
		// "5".
		return mSdkConfig.optString(strKey);
	}

	public IPackageUpdate GetPackageUpdate() {
		// Created on first call and the same instance returned afterwards.
		if (mPackageUpdate == null) {
			mPackageUpdate = new UpdateManager(this);
		}
		return mPackageUpdate;
	}

	/**
	 * 游戏自己的退出确认框
	 */
	public static void showExitDialg() {
		// Read once, so the dialog is built on the activity current at call time.
		final AppActivity activity = sInstance;
		// Static and callable from any thread; the dialog is built on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(R.string.eyu_game_exit_tip);
				builder.setPositiveButton(R.string.eyu_game_confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Exit runs only after the dialog is gone; Cancel just closes it.
						ISdkPlatform.onExit();
					}
				});
				builder.setNegativeButton(R.string.eyu_game_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// Called after super, so the platform gets the context the activity has just attached.
		mPlatform.attachBaseContext(newBase);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the platform starts, so code reached from initSDK can call GetInstance.
		sInstance = this;

		mPlatform.onActivityCreate(this, savedInstanceState);
		// The "sdkInfo" entry of the config; "" when it is missing.
		mPlatform.initSDK(this, GetItemFromSdkConfig("sdkInfo"), savedInstanceState);

		// Push starts after the platform's SDK init.
		PushMsgMgr.GetSingleton().onCreate();
	}

	@Override
	protected void onStart() {
		super.onStart();
		mPlatform.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mPlatform.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mPlatform.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mPlatform.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mPlatform.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPlatform.onDestroy();
		// Push stops after the platform has handled onDestroy.
		PushMsgMgr.GetSingleton().onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mPlatform.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mPlatform.onNewIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mPlatform.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mPlatform.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		// When the platform returns true it has taken the back press, and the default, which
		// finishes the activity, is skipped.
		if (!mPlatform.onBackPressed()) {
			super.onBackPressed();
		}
	}
}
