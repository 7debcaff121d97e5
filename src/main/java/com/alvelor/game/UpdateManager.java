/*
 * Meets the package update check by handing the info string and an activity to the platform object
 * of the AppActivity singleton, returning its answer unchanged.
 */
package com.alvelor.game;

import android.app.Activity;

import com.alvelor.base.IPackageUpdate;

import org.cocos2dx.lua.AppActivity;

/**
 * 安装包更新：由平台的更新提示告知新版本并打开商店页面
 */
public class UpdateManager implements IPackageUpdate {

	private Activity mActivity;

	public UpdateManager(Activity aActivity) {
		mActivity = aActivity;
	}

	@Override
	public boolean checkUpdate(String strInfo, Activity ctx) {
		// A null ctx falls back to the activity given at construction.
		return AppActivity.GetInstance().getPlatform().checkUpdate(strInfo, ctx != null ? ctx : mActivity);
	}
}
