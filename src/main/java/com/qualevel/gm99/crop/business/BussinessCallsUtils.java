/*
 * Static entry points that build signed request parameters and start login, server-selection,
 * payment-status, registration and bind-status requests. Each login flow calls
 * LoginInteractiveProcess.loginAction with a DataBundle chosen for the UserType. The other
 * requests put their fields in a Bundle, wrap it in an HttpRequestEntity and pass it, with a
 * callback, to DoRequestUtils.doRequest. Each signature is the MD5 of concatenated fields that
 * include the current time string, which is also sent as timeStamp. Most also append the
 * configured secret key. Several methods read the login account or user id from the
 * UserInformation singleton, so they depend on values an earlier login stored there.
 */
package com.qualevel.gm99.crop.business;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.qualevel.gm99.crop.data.DataBundle;
import com.qualevel.gm99.crop.data.HttpRequestEntity;
import com.qualevel.gm99.crop.data.RequestModel;
import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.data.UserType;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;
import com.qualevel.gm99.crop.utils.ApplicationPrefUtils;
import com.qualevel.gm99.crop.utils.CommonUtils;
import com.qualevel.gm99.crop.utils.DoRequestUtils;
import com.qualevel.gm99.crop.utils.NetUtil;

import org.json.JSONObject;

/**
 * 封装各种login细节的处理方法
 */
public class BussinessCallsUtils {
	
	/**
	 * 根据登录类型执行对应的登录流程
	 * @param activity
	 * @param loginType
	 * @param usrname
	 * @param passwd
	 * @param loginCallback
	 */
	public static void doLoginAction( Activity activity ,UserType loginType, String usrname, String passwd, BusinessLoginCallBack loginCallback) {
		// The instance exists only to reach the private helpers. A UserType with no case here
		// sends no request, and the callback is never invoked.
		BussinessCallsUtils callUtils = new BussinessCallsUtils() ;
		switch (loginType) {
		case NORMAL_TYPE:
			callUtils.normalLogin( activity ,usrname, passwd, loginCallback);
			break;
		case ANYNOMOUS_TYPE:
			callUtils.thirdPartLogin( activity ,loginType, loginCallback);
			break;
		case FACEBOOK_TYPE:
			callUtils.facebookLogin( activity ,loginType, loginCallback);
			break ;
		case GOOGLE_TYPE:
			// For GOOGLE_TYPE the usrname argument is passed on as the authorization code, and
			// passwd is not used.
			callUtils.googleLogin( activity ,loginType ,usrname ,loginCallback);
			break ;
		}
	}
	
	/**
	 * 执行自动登陆动作
	 * @param activity
	 */
	public static void doAutoLoginAction( Activity activity ,NetUtil.DataCallback<JSONObject> dataCallback ) {
		
		LoginInteractiveProcess ujoyLogin = new LoginInteractiveProcess( activity ) ;
		// Auto-login reads back the user type, user name and password that BusinessLoginCallBack
		// wrote through ApplicationPrefUtils after its last successful login.
		UserType curType = ApplicationPrefUtils.getUserType( activity , "usertype") ;
		String _Username = ApplicationPrefUtils.getRememberUserData(activity, "USERNAME");
		String _Password = ApplicationPrefUtils.getRememberPwdData(activity, "PASSWORD");
		DataBundle _DataBundle = new DataBundle("username" , _Username , "password", _Password);
		ujoyLogin.loginAction(_DataBundle, curType , dataCallback );
	}
	
	/**
	 * 选中服务器之后需要执行的动作和参数
	 * @param activity
	 * @param code
	 */
	public static void doSendSelectSever( Activity activity ,int code)
	{
		//游戏的区服id
		String serverCode = String.valueOf(code) ;
		//将服务器code码存储，后续需要
		ApplicationPrefUtils.setServerCode(activity, serverCode);
		
		//游戏的本地时间
		String time = CommonUtils.getSystemTimeMillis() ;
		String loginName = UserInformation.getInstance().getLOGIN_ACCOUNT();

		// Worked example: account "abc", server 12 and time "1000" give "abc121000" followed by
		// the secret key, which is then MD5-hashed. String.valueOf turns a null account into the
		// text "null" instead of throwing.
		String sign = new StringBuilder(String.valueOf(loginName)).append(serverCode)
				.append(time).append(AtlasGameSDK.reflectValueSDKConfigValue("SECRETKEY")).toString();

		String encryptionSign = CommonUtils.getMd5EncryptionStr(sign);
		
		Bundle bundle = new Bundle();
		bundle.putString("loginName", loginName);
		bundle.putString("timeStamp", time);
		bundle.putString("sign", encryptionSign);
		bundle.putString("gameServerId", serverCode);
		//游戏标识
		bundle.putString("gameId", AtlasGameSDK.reflectValueSDKConfigValue("PRODUCTID"));
		bundle.putString("gameCode", AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE"));

		HttpRequestEntity requestEntity = new HttpRequestEntity(bundle);
		// On a result of 1, EnterServerCallback sends a follow-up request that uses the stored
		// server code.
		EnterServerCallback callback = new EnterServerCallback( activity ) ;		
		DoRequestUtils.doRequest(activity, 
				callback,
				new RequestModel(
						"http://account-api.example/add_server",
						activity, requestEntity));
	}
	
	/**
	 * 内部普通登陆方式
	 * @param activity
	 * @param usrname
	 * @param passwd
	 * @param loginCallback
	 */
	private void normalLogin( Activity activity ,String usrname, String passwd, BusinessLoginCallBack loginCallback) {

		LoginInteractiveProcess ujoyLogin = new LoginInteractiveProcess( activity ) ;
		DataBundle _DataBundle = new DataBundle("username" , usrname , "password", passwd);
		ujoyLogin.loginAction(_DataBundle, UserType.NORMAL_TYPE, loginCallback);
	}

	/**
	 * 内部匿名登陆方式
	 * @param activity
	 * @param userType
	 * @param loginCallback
	 */
	private void thirdPartLogin( Activity activity ,UserType userType, BusinessLoginCallBack loginCallback) {

		LoginInteractiveProcess ujoyLogin = new LoginInteractiveProcess( activity ) ;
		// The anonymous and FACEBOOK_TYPE helpers send no bundle. They also ignore their userType
		// parameter and pass the fixed constant instead.
		ujoyLogin.loginAction(null, UserType.ANYNOMOUS_TYPE,
				loginCallback);
	}
 
	/**
	 * 内部FB登陆方式
	 * @param activity
	 * @param userType
	 * @param loginCallback
	 */
	private void facebookLogin( Activity activity ,UserType userType, BusinessLoginCallBack loginCallback) {

		LoginInteractiveProcess ujoyLogin = new LoginInteractiveProcess( activity ) ;
		ujoyLogin.loginAction(null, UserType.FACEBOOK_TYPE,
				loginCallback);
	}
	
	/**
	 * 内部Google+登陆方式
	 * @param activity
	 * @param userType
	 * @param authCode
	 * @param loginCallback
	 */

	private void googleLogin( Activity activity ,UserType userType, String authCode,BusinessLoginCallBack loginCallback ) {
		LoginInteractiveProcess ujoyLogin = new LoginInteractiveProcess( activity ) ;
		// Only the code key is sent; no password field is included for this type.
		DataBundle codeBundle = new DataBundle("code" ,authCode );
		ujoyLogin.loginAction(codeBundle, UserType.GOOGLE_TYPE,	loginCallback);
	}

	/**
	 * 获取第三方充值状态
	 * @param context
	 * @param roleLevel
	 * @param backCall
	 */
	public static void doGetThirdPaymentStatus( Context context ,String roleLevel , ThirdPaymentCallback backCall ) {

		String _Time      = CommonUtils.getSystemTimeMillis() ;
		String _UserId    = UserInformation.getInstance().getUserId() ; 
		String _GameCode  = AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE") ;
		
		//生成sign
		String _Sign = new StringBuilder(String.valueOf(_GameCode)).append(_UserId).append(_Time).toString() ;
		String _EncryptionSign = CommonUtils.getMd5EncryptionStr(_Sign) ;
		
		//组装请求参数
		Bundle requestBundle = new Bundle() ;
		requestBundle.putString("timeStamp", _Time) ;
		requestBundle.putString("userId", _UserId) ;
		requestBundle.putString("gameCode", _GameCode) ;
		requestBundle.putString("sign", _EncryptionSign) ;
		requestBundle.putString("roleLevel", roleLevel) ;
		requestBundle.putString("gameId", AtlasGameSDK.reflectValueSDKConfigValue("PRODUCTID")) ;
		
		// A null or empty roleLevel is only logged, and the request is still sent with that value.
		if ( roleLevel == null || roleLevel.isEmpty() ) {
			Log.d("doGetThirdPaymentStatus", "roleLevel is:" + roleLevel ) ;
		}
		
		HttpRequestEntity httpRequestEntity = new HttpRequestEntity(requestBundle) ;
		DoRequestUtils.doRequest(context, backCall,new RequestModel("http://payment-api.example/isMobileOpen", context, httpRequestEntity ));
	}
	
	/**
	 * 注册用户信息
	 * @param context
	 * @param username
	 * @param passwd
	 * @param email
	 * @param backCall
	 */
	public static void doRegisterAction( Context context , String username , String passwd , String email , RegisterCallBack backCall ) {
		String _Time = CommonUtils.getSystemTimeMillis() ;
		String _GameCode = AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE") ;
		String scretKey = AtlasGameSDK.reflectValueSDKConfigValue("SECRETKEY") ;
		//生成sign
		String _Sign = new StringBuilder(String.valueOf(username)).append(passwd).append(_GameCode).append(_Time).append( scretKey ).toString() ;
		String _EncryptionSign = CommonUtils.getMd5EncryptionStr(_Sign) ;
		
		//组装请求参数
		Bundle requestBundle = new Bundle() ;
		requestBundle.putString("loginName", username) ;
		requestBundle.putString("timeStamp", _Time) ;
		requestBundle.putString("gameCode", _GameCode) ;
		requestBundle.putString("loginPwd", passwd) ;
		requestBundle.putString("sign", _EncryptionSign) ;
		requestBundle.putString("gameId", AtlasGameSDK.reflectValueSDKConfigValue("PRODUCTID")) ;
		requestBundle.putString("email", email) ;
		
		HttpRequestEntity httpRequestEntity = new HttpRequestEntity(requestBundle) ;
		
		Log.d("doRegisterAction", "httpRequestEntity is:" + httpRequestEntity) ;
		DoRequestUtils.doRequest(context, backCall,new RequestModel("https://account-api.example/register", context, httpRequestEntity ));
	}
	
	/**
	 * 获取用户是否绑定过账户
	 * @param context
	 */
	public static void getUserBindStatus( Context context ,NetUtil.DataCallback<JSONObject> dataCallback ) {
		String _Time = CommonUtils.getSystemTimeMillis() ;
		String _GameCode = AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE") ;
		String scretKey = AtlasGameSDK.reflectValueSDKConfigValue("SECRETKEY") ;
		String loginName = UserInformation.getInstance().getLOGIN_ACCOUNT() ;
		//生成sign
		String _Sign = new StringBuilder(String.valueOf(loginName)).append(_GameCode).append(_Time).append(scretKey).toString() ;
		String _EncryptionSign = CommonUtils.getMd5EncryptionStr(_Sign) ;
		
		//组装请求参数
		Bundle requestBundle = new Bundle() ;
		requestBundle.putString("loginName", loginName) ;
		requestBundle.putString("timeStamp", _Time) ;
		requestBundle.putString("gameCode", _GameCode) ;
		requestBundle.putString("sign", _EncryptionSign) ;
		requestBundle.putString("gameId", AtlasGameSDK.reflectValueSDKConfigValue("PRODUCTID")) ;
		
		HttpRequestEntity httpRequestEntity = new HttpRequestEntity(requestBundle) ;
		
		DoRequestUtils.doRequest(context, dataCallback,new RequestModel("http://account-api.example/check_bind", context, httpRequestEntity ));
	}
}
