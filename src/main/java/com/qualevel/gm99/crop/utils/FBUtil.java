/*
 * Collects the parameter names and code values for the social gift, invite and award requests, and
 * fills in their shared parameters. addBaseParams fills a caller's map from the UserInformation
 * singleton, the GAMECODE config value and the system locale. One static FBCallback slot lets one
 * part of the app register a listener that another part reads back with getVendorCallback.
 */
package com.qualevel.gm99.crop.utils;

import android.content.Context;

import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;

import java.util.Map;

public class FBUtil {

	public static final int KEY_RESPONSE_SUCCESS = 1000;
	public static final String KEY_PAGENO = "1";
	public static final String KEY_PAGESIZE = "100";
	
	public static final String PARAM_DONATETYPE = "donateType";
	public static final String PARAM_DONATEDFACEBOOKID = "donatedFacebookId";
	public static final String PARAM_PAGENO = "pageNo";
	public static final String PARAM_PAGESIZE = "pageSize";
	public static final String PARAM_FACEBOOKNAME = "facebookName";
	public static final String PARAM_INVITEDFACEBOOKID_LIST = "invitedfacebookId_list";
	public static final String PARAM_OPERATOR = "operator";
	public static final String PARAM_DONATETIME = "donateTime";
	public static final String PARAM_GIFTTYPE = "giftType";
	public static final String PARAM_GIFTSTATUS = "giftStatus";
	public static final String PARAM_CODE = "code";
	public static final String PARAM_ORDERID = "orderId";
	public static final String PARAM_STONE = "stone";
	public static final String PARAM_TIMESTAMP = "timestamp";
	public static final String PARAM_SIGN = "sign";
	public static final String PARAM_USERID = "userId";
	public static final String PARAM_SERVERCODE = "serverCode";
	public static final String PARAM_ROLEID = "roleId";
	public static final String PARAM_ID = "id";
	public static final String PARAM_GAMECODE = "gameCode";
	public static final String PARAM_GIFTID = "giftId";
	
	/**
	 * Value sets for the donateType, giftType, operator and giftStatus parameters; donate and gift
	 * types share the values 2 for gift and 3 for return.
	 */
	public static final String KEY_DONATETYPE_GIFT = "2";
	public static final String KEY_DONATETYPE_RETURN = "3";
	
	public static final String KEY_GIFTTYPE_SHARE = "1";
	public static final String KEY_GIFTTYPE_GIFT = "2";
	public static final String KEY_GIFTTYPE_RETURN = "3";
	
	public static final String KEY_SHARE_OPERATOR = "1";
	public static final String KEY_LOGIN_OPERATOR = "2";
	
	public static final String KEY_GIFTSTATUS_CAN_GET = "1";
	public static final String KEY_GIFTSTATUS_CANNOT_GET = "2";
	
	/**
	 * Private keys used only by addBaseParams; USERID, GAMECODE, SERVERCODE and ROLEID hold the
	 * same text as the matching PARAM_ constants, so either name writes the same map entry.
	 */
	private static final String USERID = "userId";
	private static final String FACEBOOKID = "facebookId";
	private static final String GAMECODE = "gameCode";
	private static final String SERVERCODE = "serverCode";
	private static final String ROLEID = "roleId";
	private static final String IMEI = "imei";
	private static final String MAC = "mac";
	private static final String LANGUAGE = "language";
	private static final String COUNTRY = "country";
	private static final String IP = "ip";
	
	/**
	 * A single static slot: setVendorCallback replaces any earlier callback, and getVendorCallback
	 * returns null until one is set.
	 */
	private static FBCallback mFBCallback;

	/**
	 * Puts seven entries and replaces any values the map already holds under these keys; the map
	 * must be mutable, or put throws UnsupportedOperationException.
	 */
	public static void addBaseParams(Context context, Map<String, String> params) {
		params.put(USERID, UserInformation.getInstance().getUserId());
		params.put(FACEBOOKID, UserInformation.getInstance().getFbuserId());
		params.put(GAMECODE, AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE"));
		params.put(IMEI, UserInformation.getInstance().getIMEI());
		params.put(MAC, UserInformation.getInstance().getMAC());
		params.put(LANGUAGE, CommonUtils.getSystemLanguage());
		params.put(COUNTRY, CommonUtils.getSystemCountry());
	}
	
	public static void setVendorCallback(FBCallback fbCallback) {
		mFBCallback = fbCallback;
	}
	
	public static FBCallback getVendorCallback() {
		return mFBCallback;
	}
	
	public static interface FBCallback{
		public void successResponse(Map<String, Object> map);
		public void failResponse();
	}
	
	
}
