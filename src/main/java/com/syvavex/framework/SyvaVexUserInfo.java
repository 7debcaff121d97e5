/*
 * Keeps the logged-in user's ids, names and SDK identity, plus init and login flags, in one shared
 * lazily created instance. Callers fill it through setters and can ask checkMenberIsEmpty whether
 * the required ids are all present.
 */
package com.syvavex.framework;

public class SyvaVexUserInfo {

	public static String sTag = SyvaVexUserInfo.class.getSimpleName();
	//单例
	private static SyvaVexUserInfo _instance = null;
	
	//成员变量
	private String UserId = "";//和服务器第三方sdk登录接口通信得到的信息
	private String UserName = "";//登录信息
	private String NickName = "";
	private String platfromUserId = "";
	private String sdkName = "";
	private String platformId = "";
	//成员变量结束
	
	//状态变量
	private boolean bInit = false;
	/**
	 * Both flags change only through their setters; nothing in this class sets them after a login
	 * or a check.
	 */
	private boolean bLogin = false;
	//状态变量结束
	
	public static SyvaVexUserInfo getInstance() {
		// The first call creates the instance; all later calls return that same object.
		if (_instance == null) {
			_instance = new SyvaVexUserInfo();
		}
		return _instance;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getPlatfromUserName() {
		return UserName;
	}

	public void setPlatfromUserName(String userName) {
		UserName = userName;
	}
	
	public String getPlatfromNickName() {
		return NickName;
	}

	public void setPlatfromNickName(String nickName) {
		NickName = nickName;
	}
	
	public String getPlatfromUserId() {
		return platfromUserId;
	}

	public void setPlatfromUserId(String platfromUserId) {
		this.platfromUserId = platfromUserId;
	}
	
	public String getSdkName() {
		return sdkName;
	}

	public void setSdkName(String sdkName) {
		this.sdkName = sdkName;
	}
	
	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	//检查所有参数
	public boolean checkMenberIsEmpty(){
		// True when any of the four ids is empty; UserName and NickName are not checked, so a user
		// with blank names still counts as complete.
		if (strIsEmpty(UserId) || strIsEmpty(platfromUserId) || strIsEmpty(sdkName) || strIsEmpty(platformId)){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * str.length() is evaluated first, so a null argument throws NullPointerException. Keep every
	 * setter input non-null.
	 */
	private boolean strIsEmpty(String str){
		return (str.length() == 0) || str == "";
	}
	
	public boolean isbInit() {
		return bInit;
	}

	public void setbInit(boolean bInit) {
		this.bInit = bInit;
	}

	public boolean isbLogin() {
		return bLogin;
	}

	public void setbLogin(boolean bLogin) {
		this.bLogin = bLogin;
	}
	
	
}
