/*
 * Holds the platform server endpoints that SyvaVexComImpl calls and the public key generateToken
 * uses to encrypt the session id. The fields are public, static and not final, so other code can
 * reassign them before requests are sent.
 */
package com.syvavex.framework.platform;

public class SyvaVexPlatformCode {

    // 加密session_id用的公钥
	 public static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDPVWSxMUNAAXZpq+PT76OtgZE8\rb5lhcGuT+NQOfI0OqQ84mCAssIRlnDk/RoNW8AaTrkw93weMxWuaXwdZkqJOkZ4s\r13cjYW/i/w0BtQ5sjToezZR9R8cL1xkTFCLn69UGX3DdkI0zLQqyXde1uhAGQ8/g\rLERVMADkX4XQO7IHQQIDAQAB\r";
	
	// 检测代理sdk Update的url
	public static String CHECK_PROXYSDKPACK_UPDATE = "https://api.syvavex.example/api/gameupdate.php";
	
	// 用户登录验签的url
	public static String LOGIN_VERIFY_URL = "https://api.syvavex.example/login/tokenVerify.php";
	
	// 获取订单号的url
	public static String GET_ORDER_ID_URL = "https://api.syvavex.example/pay/order.php";
	
	//获取OS配置信息
	public static String GET_OS_CONFIG_URL = "";
	}
