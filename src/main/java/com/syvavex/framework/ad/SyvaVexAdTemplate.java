package com.syvavex.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Base type that each ad class must extend. Concrete classes also need a public static
 * getInstance() for the manager's reflective lookup.
 */
public abstract class SyvaVexAdTemplate {

	/**
	 * 初始化操作
	 * 
	 * @param activity
	 * @param map 广告配置参数
	 */
	public abstract void adInit(Activity activity,Map<String,String> map);

	/**
	 * 激活操作（统计，等）
	 * 
	 * @param activity
	 * @param map 广告配置参数
	 */
	public abstract void adActive(Activity activity,Map<String,String> map);

	/**
	 * 接收广播
	 * 
	 * @param context
	 * @param intent
	 */
	public abstract void onReceive(Context context, Intent intent);

}
