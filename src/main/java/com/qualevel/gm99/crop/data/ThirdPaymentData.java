package com.qualevel.gm99.crop.data;

/**
 * 充值请求数据
 */
public class ThirdPaymentData extends HttpRequestEntity {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 创建角色信息
	 * 
	 * @param serverCode  服务器code
	 * @param roleName    角色名
	 * @param roleId      角色Id
	 * @param roleLevel   角色等级
	 * @param account     登录账号
	 * @param userId	  userId
	 * @param timestamp   时间戳
	 * @param sign        签名
	 */
	public ThirdPaymentData(String serverCode,String roleName,String roleId, String roleLevel, String account,String userId,String timestamp,String sign) {
		// The server code goes under SERVERID ("serverId"), not SERVERCODE ("gameServerId").
		super(createJson(SERVERID,serverCode,ROLENAME,roleName,ROLEID,roleId, ROLELEVEL,roleLevel,LOGINACCOUNT,account,USERID,userId,TIMESTAMP,timestamp,SIGN,sign));
	}
	
	/**
	 * 
	 * @param userId      用户id
	 * @param roleLevel   角色等级
	 * @param sign        签名
	 * @param timeStamp   时间戳
	 */
	public ThirdPaymentData(String userId, String roleLevel,String sign,String timeStamp) {
		// Light request with only the user id and role level, plus the time stamp and signature.
		super(createJson(USERID, userId,TIMESTAMP,timeStamp, ROLELEVEL,roleLevel,SIGN,sign));
	}
	
	
	
	
	public static final String ROLENAME = "roleName";
	public static final String ROLEID = "roleId";
	public static final String ROLELEVEL = "roleLevel";
}
