/*
 * Builds the login request from name, password, timeStamp and sign, and declares the user-type
 * codes and length limits used with it.
 */
package com.qualevel.gm99.crop.data;

/**
 * <p>
 * ClassName：LoginData.java
 * </p>
 * 
 */
public class LoginData extends HttpRequestEntity {
	private static final long serialVersionUID = 1L;


	public static final int USERTYPE_NORMAL = 0;
	public static final int USERTYPE_ANONYMOUS = 1;
	public static final int USERTYPE_FACEBOOK = 2;

	/**
	 * These length limits are declared only; the constructor does not check them.
	 */
	public static final int PASSWORD_MIN_LEN = 1;
	public static final int PASSWORD_MAX_LEN = 16;

	public static final int ACCOUNT_MIN_LEN = 1;
	public static final int ACCOUNT_MAX_LEN = 16;

	public static final int ACCOUNT_EMAIL_MAX_LEN = 100;

	/**
	 * 登录成功
	 */
	public static final int SUCCESS = 1;

	public LoginData(String name, String passwd,String timeStamp ,String sign) {
		super(createJson(LOGINNAME, name, LOGINPWD, passwd, TIMESTAMP, timeStamp, SIGN, sign));
	}

}
