/*
 * Show and dismiss listener for sqSDKPresentFAQView; CallbackInstance supplies an empty default.
 */
package com.qualevel.gamesdk.callback;

/**
 * 获取Faq反馈接口回调
 */
public interface FAQCallback {
	public void onViewShow();
	public void onViewDismiss();
}
