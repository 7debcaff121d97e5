/*
 * Show and dismiss listener for sqSDKPresentUserCenterView; CallbackInstance supplies an empty
 * default.
 */
package com.qualevel.gamesdk.callback;

/**
 * 获取显示用户中心接口回调
 */
public interface UserCenterCallback {
	public void onViewShow();

	public void onViewDismiss();
}
