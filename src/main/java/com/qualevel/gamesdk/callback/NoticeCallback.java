/*
 * Show and dismiss listener for sqSDKPresentNoticeView; CallbackInstance supplies an empty
 * default.
 */
package com.qualevel.gamesdk.callback;

/**
 * 获取显示公告接口回调
 */
public interface NoticeCallback {
	public void onViewShow();

	public void onViewDismiss();
}
