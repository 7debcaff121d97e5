package com.syvavex.for37tw;

/**
 * 
 * @Description: TODO(渠道相关配置)
 *
 */
public class Constants {
	/**
	 * 插件自身相关配置
	 */
	 //插件名称
	 public static final String PLUGIN_NAME = "forTemplate";
	 //插件版本号
	 public static final String PLUGIN_VERSION = "1.0.0";
	 //框架版本
	 public static final String FRAMEWORK_VERSION = "v1.0.1";
	 //渠道Id
	 public static final String PLUGIN_ID = "100000";
	 //渠道jar名
	 public static final String JAR_NAME = "com.syvavex."+PLUGIN_NAME+".PluginImpl";
	 
	 /**
	  * 第三方相关配置
	  */
	 public static final String _3RD_VERSION = "2.8.2a";
	 
	 
	/**
	 * 渠道相关配置(在渠道配置表中对应下)
	 */
	 
	 /**应用Id key*/
	 public static final String APP_ID = "appid";
	 /**应用key */
	 public static final String APP_KEY = "appkey";
	 /**
	  * 横竖屏key
	  */
	 public static final String ORIENTATION = "orientation";
}
