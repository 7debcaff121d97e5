/*
 * Holds a username and password in the request map and sets its storage path from the username.
 */
package com.qualevel.gm99.crop.data;

import com.qualevel.gm99.crop.utils.Constant;

/**
 * 用户数据
 */
public class UserData extends HttpRequestEntity {
	private static final long serialVersionUID = 1L;
	public static final String GAMEACCOUNT = "username";
	public static final String PASSWORD = "password";

	public UserData(String passport, String password) {
		super(createJson(GAMEACCOUNT, passport, PASSWORD, password));
		// The username is the file name handed to setPath, so getPath depends on it.
		setPath(Constant.USER_DATA_PATH, passport);
	}

	public UserData(String args) {
		super(args);
		// super parses args first, so getPassport can read the username from it; without a
		// "username" key the file name is "".
		setPath(Constant.USER_DATA_PATH, getPassport());
	}

	public String getPassport() {
		if (containsKey(GAMEACCOUNT)) {
			// toString is applied to whatever was stored, so a number parsed from the JSON comes
			// back as its text.
			return get(GAMEACCOUNT).toString();
		}
		return "";
	}

	public void setPassport(String passport) {
		put(GAMEACCOUNT, passport == null?"":passport);
	}

	public String getPassword() {
		if (containsKey(PASSWORD)) {
			return get(PASSWORD).toString();
		}
		return "";
	}

	public void setPassword(String password) {
		put(PASSWORD, password == null?"":password);
	}


}
