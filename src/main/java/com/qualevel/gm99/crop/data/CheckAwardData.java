/*
 * Builds an award-check request that adds only userId, sign and timeStamp to the inherited base
 * fields.
 */
package com.qualevel.gm99.crop.data;

/**
 * <p>
 * ClassName：CheckAwardData.java
 * </p>
 * 
 */
public class CheckAwardData extends HttpRequestEntity {
	private static final String USERID = "userId";
	
	public CheckAwardData(String userId, String sign, String timeStamp ) {
		super(createJson(USERID, userId, SIGN, sign, TIMESTAMP, timeStamp));
	}
}
