/*
 * Builds an award request with userId, sign and timeStamp, and sends the level argument under the
 * key "activityId".
 */
package com.qualevel.gm99.crop.data;

/**
 * <p>
 * ClassName：ChangeAwardData.java
 * </p>
 * 
 */
public class ChangeAwardData extends HttpRequestEntity {
	private static final String USERID = "userId";
	private static final String LEVEL = "activityId";
	
	public ChangeAwardData(String userId, String sign, String timeStamp, String level ) {
		super(createJson(USERID, userId, SIGN, sign, TIMESTAMP, timeStamp, LEVEL, level ));
	}
}
