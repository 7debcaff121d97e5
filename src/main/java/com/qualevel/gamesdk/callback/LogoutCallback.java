/*
 * No-argument completion listener for sqSDKLogout; CallbackInstance holds an empty default.
 */
package com.qualevel.gamesdk.callback;

/**
 * 获取注销方法回调
 */
public interface LogoutCallback {
	public void onFinished();
}
