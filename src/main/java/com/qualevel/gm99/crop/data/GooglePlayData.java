/*
 * Builds purchase requests from payment and role details. The first constructor adds roleId,
 * loginAccount, localCurrency and localMoney. The second sends purchaseData, dataSignature and
 * orderId in place of those.
 */
package com.qualevel.gm99.crop.data;

/**
 * <p>
 * ClassName：GooglePlayData.java
 * </p>
 * 
 */
public class GooglePlayData extends HttpRequestEntity {
	
	private static final long serialVersionUID = 1L;
	
	public GooglePlayData( String productid, String gamepay, String stone, String cporderid, String servercode, String rolename,
			String roleId, String rolelevel, String loginAccount, String remark, String userid, String currency, String money, String timeStamp, String sign) {
		// Every argument goes in as a key and value pair; a null argument is left out of the JSON
		// by createJson.
		super(createJson(PRODUCTID, productid, GAMEPAY, gamepay, STONE, stone, CPORDERID, cporderid, SERVERCODE, servercode, ROLENAME, rolename, 
				ROLEID, roleId, ROLELEVEL, rolelevel, LOGINACCOUNT, loginAccount, REMARK, remark, USERID, userid, 
				LOCALCURRENCY, currency, LOCALMONEY, money, TIMESTAMP, timeStamp, SIGN, sign));
	}
	
	public GooglePlayData( String productid, String gamepay, String stone, String cporderid, String servercode, String rolename,
			String rolelevel, String remark, String purchasedata, String datasignature, String ujoyorderid, String userid, 
			String time, String sign) {
		// time is sent under the same "timeStamp" key that the first constructor uses for
		// timeStamp.
		super(createJson(PRODUCTID, productid, GAMEPAY, gamepay, STONE, stone, CPORDERID, cporderid, SERVERCODE, servercode, ROLENAME, rolename, 
				ROLELEVEL, rolelevel, REMARK, remark, USERID, userid, PURCHASEDATA, purchasedata, DATASIGNATURE, datasignature, UJOYORDERID, ujoyorderid, 
				TIMESTAMP, time, SIGN, sign));
	}
	
	
	
	
	public static final String PRODUCTID = "productId";
	public static final String GAMEPAY = "gamePay";
	public static final String STONE = "stone";
	public static final String CPORDERID = "cpOrderId";
	public static final String ROLENAME = "roleName";
	public static final String ROLEID = "roleId";
	public static final String ROLELEVEL = "roleLevel";
	public static final String REMARK = "remark";
	public static final String PURCHASEDATA = "purchaseData";
	public static final String DATASIGNATURE = "dataSignature";
	public static final String UJOYORDERID = "orderId";
	/**
	 * Hides the inherited SERVERCODE ("gameServerId"), so both constructors here send the server
	 * under "serverId".
	 */
	public static final String SERVERCODE = "serverId";
	public static final String USERID = "userId";
	
	public static final int SUCCESS = 1000;
}
