/*
 * Builds third-party login requests in three forms: from a data string, from an auth code, or from
 * an access token, business token and app id. Each form also sends timeStamp, sign, type and
 * token.
 */
package com.qualevel.gm99.crop.data;

/**
 * 第三方登录请求对象
 */
public class ThirdPartData extends HttpRequestEntity {
	private static final long serialVersionUID = 1L;

	/**
	 * 
	 * @param data
	 */
	public ThirdPartData(String data, String loginid,String timestamp, String sign,String type,String token) {
		super(createJson(DATA, data, LOGINID, loginid ,TIMESTAMP,timestamp,SIGN,sign,TYPE,type,TOKEN,token));
	}
	
	/**
	 * 
	 * @param authcode
	 */
	public ThirdPartData(String authcode,String timeStamp,String sign,String type,String token) {
		super(createJson(AUTHCODE, authcode,TIMESTAMP,timeStamp,SIGN,sign,TYPE,type,TOKEN,token));
	}
	
	/**
	 * 
	 * @param accessToken
	 * @param businessToken
	 */
	public ThirdPartData(String accessToken, String businessToken,String appId,String hasOrNameAccount,String timeStamp, String sign,String type,String token) {
		// hasOrNameAccount is sent under the inherited LOGINID key, "loginId".
		super(createJson(ACCESSTOKEN, accessToken,BUSINESSTOKEN,businessToken,APPID,appId,LOGINID,hasOrNameAccount,TIMESTAMP,timeStamp,SIGN,sign,TYPE,type,TOKEN,token));
	}
	
	
	/**
	 * These private constants hide the inherited ones and have the same values, so the keys sent
	 * do not change.
	 */
	private static final String ACCESSTOKEN = "accessToken";
	private static final String AUTHCODE = "code";
	private static final String APPID = "appId";
	private static final String BUSINESSTOKEN = "businessToken";
	//登录类型
	private static final String TYPE = "type";
	
	

	private static final String TOKEN = "token";
}
