/*
 * Result listener for the login calls, receiving a status code and string map.
 */
package com.qualevel.gamesdk.callback;

import java.util.Map;

/**
 * 获取登录方法回调
 */
public interface LoginCallback {
	public void onResult(int stateCode, Map<String, String> message);
}
