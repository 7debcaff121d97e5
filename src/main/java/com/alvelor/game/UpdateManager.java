package com.alvelor.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alvelor.base.IPackageUpdate;
import com.alvelor.impt.RelayNative;

import org.cocos2dx.lua.AppActivity;

/**
 * 安装包更新：提示有新版本，确认后打开商店页面
 */
public class UpdateManager implements IPackageUpdate {

	private Activity mActivity;

	public UpdateManager(Activity aActivity) {
		mActivity = aActivity;
	}

	@Override
	public boolean checkUpdate(final String strInfo, final Activity ctx) {
		final Activity act = ctx != null ? ctx : mActivity;
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(act);
				builder.setTitle(MResource.getIdByName(act, "string", "eyu_game_update_title"));
				builder.setMessage(MResource.getIdByName(act, "string", "eyu_game_update_content"));
				builder.setPositiveButton(MResource.getIdByName(act, "string", "eyu_game_update_btn_yes"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// 打开商店页面更新
								AppActivity.GetInstance().getPlatform().OpenMarket(strInfo, act);
							}
						});
				builder.setNegativeButton(MResource.getIdByName(act, "string", "eyu_game_update_btn_no"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// 不更新则退出游戏
								RelayNative.doExit();
							}
						});
				AlertDialog noticeDialog = builder.create();
				noticeDialog.show();
				noticeDialog.setCancelable(false);
			}
		});
		return true;
	}
}
