/*
 * Gathers names used across the framework: config file names, version and signing key names, and
 * the keys looked up in parsed config entries. Most are public static but not final, so any code
 * can reassign them at runtime and later readers see the new value.
 */
package com.syvavex.framework;

public class SyvaVexPublicVariables {

	// -----------------CP渠道配置文件----------------------------
	public static String ONESDK_PLATFORM_CONFIG = "spsdk_config.ej";// cp渠道配置文件名称
	public static String GAME_CONFIG = "spgame_config.ej";// 配置文件名称
	/**
	 * AdInitModule.init reads this field when it runs, so a new name set before that call changes
	 * which file the ad config comes from.
	 */
	public static String OS_CONFIG = "sp_config.ej";// 配置文件名称
	public static String FRAMEWORK_PSDK_CONFIG_ID = "10000000";// cp配置聚合版本的ID
	public static final String PSDK_VERSION = "1.0.1"; // SDK 版本

	public static final String PSDK_VERSION_NAME = "sp_version.ej";

	public static final String FRAME_VERSION_NAME = "frame_version";// 框架版本参数名称

	public static final String LOGIN_VERSION_NAME = "login_version";// 登录版本参数名称

	public static final String PAY_VERSION_NAME = "pay_version";// 支付版本参数名称

	public static final String PLUGIN_VERSION_NAME = "plugin_version";// 插件版本参数名称

	public static final String THIRD_VERSION_NAME = "third_version";// 第三方sdk版本版本参数名称

	public static final String VERSION_KEY_NAME = "channel_name";

	public static final String VERSION_VALUE_NAME = "channel_version";

	public static final String PSDK_SIGN_KEY = "sign_key"; // 签名Key

	public static final String SPSDK_CHANNLEID = "spsdk_channelid"; // 渠道id值用于传输到服务端做合服处理用
	
	public static String EXT = "extend";
	public static String EXT2 = "extend2";
	public static String EXT3 = "extend3";
	public static String EXT4 = "extend4";
	public static String EXT5 = "extend5";
	public static String EXT6 = "extend6";
	public static String EXT7 = "extend7";
	public static String EXT8 = "extend8";
	public static String EXT9 = "extend9";
	public static String EXT10 = "extend10";
	
	/**
	 * Key whose value in each ad entry is passed to AdSdk.setMap alongside that entry's map.
	 */
	public static String SDK_ID="sdk_id";

	public static String CHECKUPDATE="checkupdate";
	//------------------CP渠道配置文件：client_type----------------------------
	public static String FRAMEWORK_SDK_ID = "100001";//当前操作游戏的聚合版类型
	
	//----------------------------------------------------
	public static String DISPLAY_NAME = "display_name" ;
	/**
	 * Key of the fully qualified class name that SyvaVexAdManager loads by reflection.
	 */
	public static String JAR_NAME = "jar_name" ;
	public static String RECEIVER_JAR_NAME = "receiver_jar_name" ;
	
	//---------------------------------------------
	public static String LOGIN_SDK_NAME = "login_sdk" ;
	public static String PAYMENT_SDK_NAME = "payment_sdk" ;
	/**
	 * Name of the array inside the config's "data" object that AdInitModule turns into one AdSdk
	 * entry per element.
	 */
	public static String AD_SDK_NAME = "ad_sdk" ;
	public static String STATISTICS_NAME = "statistics_sdk" ;
	
}
