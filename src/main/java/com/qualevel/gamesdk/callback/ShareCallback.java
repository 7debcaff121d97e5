/*
 * Result listener for sqSDKReportfacebookShareCodeWithTitle; CallbackInstance keeps an empty
 * default when none is set.
 */
package com.qualevel.gamesdk.callback;

import java.util.Map;

/**
 * ShareCallback 获取分享接口回调
 * stateCode:分享结果的状态码
 * message:分享返回的数据
 */
public interface ShareCallback {
	public void onResult(int stateCode, Map<String, String> message);
}
