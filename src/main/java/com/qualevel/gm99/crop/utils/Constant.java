/*
 * Holds shared constants: storage paths, a preference file name and key names, and server
 * addresses with relative request paths. Every member is a static String or long that other
 * classes read directly. Only SENDER_ID and ACTIVITY_URL are not final, so they stay null until
 * something assigns them.
 */
package com.qualevel.gm99.crop.utils;

import android.os.Environment;

public class Constant {
	/**
	 * Read once, when the class first loads, from the device's shared external storage root, so it
	 * reflects storage at that moment; ROOT_PATH and USER_DATA_PATH are built from it.
	 */
	public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static final String ROOT_PATH = SDCARD_PATH + "/Android/data/gm99";
	/**
	 * Ends with a slash, so a file name such as FRIEND_NAME_FILE can be appended directly.
	 */
	public static final String USER_DATA_PATH = ROOT_PATH + "/UserInfo/";
	public static final String FRIEND_NAME_FILE = "friend_name.txt";
	
	public static final String PERFECT_INFO = "Account";
	public static final String GAME_FAQ = "Faq";
	
	public static final String IS_FIRSTINSTALL = "first_install";
	public static final String ORIGIN_FIRSTINSTALL = "origin_first_install";
	
	public static final long DELAY_TIME = 30000;
	
	public static final String INTENT_TYPE = "window_type";
	public static final String WEB_TYPE = "webview_type";
	
	/**
	 * Same text as the remember_account key that ApplicationPrefUtils uses in the default
	 * preferences file.
	 */
	public static final String REMEMBER_ACCOUNT = "remember_account";
	/**
	 * Private preferences file that holds the account list in ApplicationPrefUtils and the stored
	 * device UUID in DeviceUUIDFactory.
	 */
	public static final String SETTINGS_FILE = "ujoy_setting_file";
	/**
	 * USERNAME and PASSWORD match the keys ApplicationPrefUtils uses for the remembered login,
	 * while USERTYPE here is lower case and differs from its USERTYPE key.
	 */
	public static final String USERNAME = "USERNAME";
	public static final String PASSWORD = "PASSWORD";
	public static final String USERTYPE = "usertype";
	
	public static final String AWARDLEVEL_ONE = "AwardlevelOne";
	public static final String AWARDLEVEL_TWO = "AwardlevelTwo";
	public static final String AWARDLEVEL_THREE = "AwardlevelThree";
	public static final String AWARDLEVEL_FOUR = "AwardlevelFour";
	public static final String AWARDLEVEL_FIVE = "AwardlevelFive";
	
	//sender id
	public static String SENDER_ID;
	
	/**
	 * Every full address in this class ends with a slash and the relative paths have no leading
	 * slash, so joining a base and a path needs no extra separator; GAME_URL, LOGINRELEASE_URL and
	 * AD_URL hold the same address.
	 */
	public static final String MPASSPORT_URL = "http://passport.game-portal.example/";
	
	public static final String GAME_URL = "http://sdk.game-portal.example/";
	public static final String LOGINRELEASE_URL = "http://sdk.game-portal.example/";
	public static final String PAYRELEASE_URL = "http://store.game-portal.example/google_play/";
	public static final String AD_URL = "http://sdk.game-portal.example/";
	
	// official URL
	public static final String OFFICIAL_URL = "feed/default";
	
	// share URL
	public static final String SHARE_URL = "feed/default";
	
	// Contact URL
	public static final String CONTACT_URL = "Faq/contactus";
	
	// order URL
	public static final String ORDER_URL = "submit";
	
	// retrieve password URL
	public static final String RETRIEVE_URL = "findPwd.do";
	
	//customer URL
	public static final String CUSTOMER_URL = "toService.do";
	
	//check bind URL
	public static final String CHECK_BIND_URL = "check_bind";
	
	//add token
	public static final String ADDTOKEN_URL = "add_token";
	
	//login URL
	public static final String LOGIN_URL = "login";
	public static final String DIRLOGIN = "login/dirLogin";
	
	//register URL
	public static final String REGISTER_URL = "register";
	public static final String FINDPWD_URL = "center/m_forgot_pwd";
	
	//add server
	public static final String ENTERSERVER_URL = "add_server";
	
	//bind URL
	public static final String UPGRADE_URL = "bind";
	
	//third part URL
	public static final String THIRDPART_URL = "direct_login";
	public static final String THIRDCHARHE_URL = "";
	
	//facebook URL
	public static final String FACEBOOK_URL = "facebook";
	
	//google URL
	public static final String GOOGLE_URL = "google";
	
	//add token
	public static final String SERVER_URL = "addToken.do";
	
	public static final String GOODS_URL = "callback";
	
	//customize center
	public static final String CUSTOM_CENTER = "SupportOrder/create";
	public static final String CUSTOM_URL = "http://support.game-portal.example/";
	
	//activity url
	public static String ACTIVITY_URL;
	/**
	 * A fixed base for the activity paths below, unlike the non-final ACTIVITY_URL above.
	 */
	public static final String FACEBOOK_ACTIVITY_URL = "http://apps.game-portal.example/";
	public static final String ADDFBINVITE_URL = "fBInvite/addFBInvite.do";
	public static final String COUNTINVITENUM_URL = "fBInvite/countInviteNum.do";
	public static final String CREATEFBOPERATOR_URL = "fBOperator/createFBOperator.do";
	public static final String CREATEFBGIFTDONATE_URL = "fBGiftDonate/createFBGiftDonate.do";
	/**
	 * Ends with a question mark, so query parameters go directly after it.
	 */
	public static final String GAINGETAWARDFINAL_URL = "fBGetAward/gainGetAwardFinal.do?";
	public static final String FETCHFBGETAWARDLIST_URL = "fBGetAward/fetchFBGetAwardList.do";
	public static final String FETCHFBGIFTLIST_URL = "fBGift/fetchFBGiftList.do";
	public static final String GETACTIVITY_URL = "getActivity.do";
	public static final String MODIFYACTIVITY_URL = "modifyActivity.do";
	public static final String GETGETAWARDORDERID_URL = "fBGetAward/getGetAwardOrderId.do";
	public static final String REFERRER_URL = "installInfo";
}
