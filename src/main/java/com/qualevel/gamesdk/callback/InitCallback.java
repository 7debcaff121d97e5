/*
 * Result listener for the two-argument sqSDKInit, receiving a status code and string map.
 */
package com.qualevel.gamesdk.callback;

import java.util.Map;

/**
 * 获取初始化方法回调
 */
public interface InitCallback {
	public void onResult(int stateCode, Map<String, String> message);
}
