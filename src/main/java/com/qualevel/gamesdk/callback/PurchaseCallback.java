/*
 * Result listener for sqSDKInAppPurchase, receiving a status code and string map.
 */
package com.qualevel.gamesdk.callback;

import java.util.Map;

/**
 * 获取支付方法回调
 */
public interface PurchaseCallback {
	public void onResult(int stateCode, Map<String, String> message);
}
