package com.qualevel.gamesdk.crop;

/**
 * SDK 参数配置。Read by name through AtlasGameSDK.reflectValueSDKConfigValue. Every field holds a
 * value, so the init check passes and every ad/analytics tracker is switched on.
 */
public class SDKConfig {
	/**
	 * Field names are the keys looked up by reflection, so renaming a field makes its value
	 * unreachable by that name.
	 */
	public static String PRODUCTID = "101";
	/**
	 * GAMECODE also goes into the purchase signature and into every payment request's gamecode
	 * field.
	 */
	public static String GAMECODE = "flzn";
	public static String SECRETKEY = "flzn-secret-key";
	public static String PTCODE = "flzn-ptcode";
	public static String PASSPORTKEY = "flzn-passport-key";
	public static String FACEBOOK_APP_ID = "flzn-facebook-app-id";
	public static String INMOBI_APP_ID = "flzn-inmobi-app-id";
	public static String LOCATION = "tw";
	public static String ADWORDS_APP_ID = "flzn-adwords-app-id";
	public static String ADWORDS_APP_INSTALL_LABEL = "flzn-adwords-install-label";
	public static String ADWORDS_APP_INSTALL_VALUE = "0.00";
	public static String ADWORDS_PURCHASE_LABEL = "flzn-adwords-purchase-label";
	public static String APPFLYER_KEY = "flzn-appsflyer-dev-key";
	public static String CHARTBOOST_APP_ID = "flzn-chartboost-app-id";
	public static String CHARTBOOST_APP_SIGNATURE = "flzn-chartboost-app-signature";
	public static String GA_USER_ID = "flzn-ga-tracking-id";
}
