package com.qualevel.gm99.crop.utils;

import android.text.TextUtils;

public class StringVerifyUtil {

	public static boolean isEmpty(String str) {
		return TextUtils.isEmpty(str);
	}

	/**
	 * The password is legal when it is not empty and the confirmation repeats it.
	 */
	public static boolean isPasswdLegal(String pwd, String confirm) {
		// A null or empty pwd fails before equals is reached; a null confirm fails equals.
		return !TextUtils.isEmpty(pwd) && pwd.equals(confirm);
	}
}
