/*
 * Base class for SDK adapters: it holds the shared activity, parses login and payment JSON into
 * holder objects, and passes SDK results to native code through static RelayNative callbacks.
 * initSDK must run first, since it stores the activity and creates the holders and the feature set
 * that later calls read. login is abstract, and most lifecycle and account hooks are empty
 * defaults for subclasses to override. Update checks go through the AppActivity singleton, and
 * OpenMarket opens the store page for the running package.
 */
package com.alvelor.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.alvelor.impt.RelayNative;

import java.util.HashSet;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ISdkPlatform implements IPackageUpdate {

	private String TAG = ISdkPlatform.class.getSimpleName();

	/**
	 * 上下文信息
	 */
	public static Activity sContext = null;

	/**
	 * Holds the fields from the latest pay call; pay replaces the instance each time.
	 */
	protected PayInfo mPayDescInfo = null;
	/**
	 * Holds the fields from the latest loginComplete call, replaced on each call.
	 */
	protected LoginInfo mLoginInfo = null;
	/**
	 * Names of enabled features; initSDK creates it empty and checkSdkFunc tests membership, so it
	 * is null until initSDK runs.
	 */
	protected HashSet<String> msetSdkFunc = null;
	/**
	 * Payment parameters for one order; the private constructor leaves creation to ISdkPlatform,
	 * and the fields stay null until pay fills them or Reset sets all sixteen to empty strings.
	 */
	public class PayInfo{
		public String strOrderId;				// 支付订单id
		public String strServerId;				// 区服ID
		public String strGoodsId;				// 商品ID
		public String strGoodsCount;			// 商品数量
		public String strGoodsPrice;			// 商品价格
		public String strGoodName;				// 商品名称
		public String strGoodsDiscount;			// 商品折扣
		public String strAccountId;				// 平台账号ID
		public String strServerName;			// 区服名称
		public String strUserName;				// 游戏角色名称
		public String strUserLevel;				// 游戏角色等级
		public String strOperaterOrderId;		// 运营商订单号 
		public String strGoodsType;				// 商品类型
		public String strCurrencyCount;			// 游戏币剩余数量
		public String strUrlParams;				// 支付参数（其他商品）
		public String strOperatorId;			// 运营商ID

		private PayInfo() {}

		public void Reset(){
			strOrderId = "";
			strServerId = "";
			strGoodsId = "";
			strGoodsCount = "";
			strGoodsPrice = "";
			strGoodName = "";
			strGoodsDiscount = "";
			strAccountId = "";
			strServerName = "";
			strUserName = "";
			strUserLevel = "";
			strOperaterOrderId = "";
			strGoodsType = "";
			strCurrencyCount = "";
			strUrlParams = "";
			strOperatorId = "";
		}
	}

	/**
	 * Login details from loginComplete; lTime and bIsFirstLogin stay 0 and false when the JSON
	 * omits them.
	 */
	public class LoginInfo{
		public String strAccountId;
		public String strServerId;
		public String strServerName;
		public String strUserLevel;
		public String strUserName;
		public boolean bIsFirstLogin;
		public long lTime;

		private LoginInfo() {}
	}

	
	/**
	 * 登录回调
	 * @param nCode
	 * @param strMsg
	 */
	public static void onLogin(int nCode ,String strMsg)
	{
		// These static callbacks let SDK listeners report results without an ISdkPlatform
		// reference, each forwarding directly to RelayNative.
		RelayNative.OnLogin(nCode, strMsg);
	}

	/**
	 * 登出回调
	 */
	public static void onLogout()
	{
		RelayNative.OnLogout();
	}
	
	/**
	 * 支付回调
	 * @param strMsg
	 */
	public static void onPay(String strMsg)
	{
		RelayNative.OnPay(strMsg);
	}
	
	/**
	 * 退出回调
	 */
	public static void onExit()
	{
		RelayNative.doExit();
	}
	
	public static String GetItemFromSdkConfig(String strKey)
	{
		AppActivity activity = AppActivity.GetInstance();
		// Needs the AppActivity singleton to exist already, since the lookup goes through its SDK
		// configuration.
		return activity.GetItemFromSdkConfig(strKey);
	}
	/**
	 * SDK初始化接口，基类设置上下文参数并创建成员对象
	 */
	public void initSDK(Activity aActivity, String strInfo,Bundle savedInstanceState ){

		// Stored statically so static helpers and subclasses can reach it; calling initSDK again
		// also discards earlier login, payment and feature state.
		sContext = aActivity;
		msetSdkFunc = new HashSet<String>();
		mLoginInfo = new LoginInfo();
		mPayDescInfo = new PayInfo();
	}

	/**
	 * 登录接口，子类必须实现此方法
	 * @param strInfo
	 * @return
	 */
	abstract public int login(String strInfo );

	/**
	 * 进行平台的应用内计费业务，基类解析支付参数
	 * @param strData
	 * strData 说明，json数据
	 * {
		// 订单号
		"orderId": <orderId>,
		// 区服ID
		"serverId": <serverId>,
		// 商品ID
		"goodsId": <goodsId>,
		// 商品数量
		"goodsCount": <goodsCount>,
		// 商品价格
		"goodsPrice": <goodsPrice>,
		// 商品名称
		"goodsName": <goodsName>,
		// 商品折扣
		"goodsDiscount": <goodsDiscount>,
		// 平台账号ID
		"accountId": <accountId>,
		// 区服名称
		"serverName": <serverName>,
		// 游戏角色名称
		"userName": <userName>,
		// 游戏角色等级
		"userLevel": <userLevel>,
		// 运营商订单号 
		"operaterOrderId": <operaterOrderId>,	
		// 商品类型
		"goodsType": <goodsType>,
		// 货币剩余数量
		"currencyCount": <currencyCount>,
		// 其他参数
		"urlParams" : <urlParams>,
		// 运营商ID
		"operatorId" : <operatorId>
		}

	 * @return 0 参数解析成功，-1 参数解析失败
	 */
	public int pay(String strData)
	{
		// A new PayInfo is made before parsing, so a failed parse never keeps the previous order's
		// values, only nulls for unfilled fields. Absent keys become empty strings, and getString
		// converts numbers, so {"goodsCount":3} yields "3".
		mPayDescInfo = new PayInfo();
		try{

			JSONObject jsonObject = new JSONObject(strData);

			mPayDescInfo.strOrderId = jsonObject.has("orderId") ? jsonObject.getString("orderId") : "";
			mPayDescInfo.strServerId = jsonObject.has("serverId") ? jsonObject.getString("serverId") : "";
			mPayDescInfo.strGoodsId = jsonObject.has("goodsId") ? jsonObject.getString("goodsId") : "";
			mPayDescInfo.strGoodsCount = jsonObject.has("goodsCount") ? jsonObject.getString("goodsCount") : "";
			mPayDescInfo.strGoodsPrice = jsonObject.has("goodsPrice") ? jsonObject.getString("goodsPrice") : "";
			mPayDescInfo.strGoodName = jsonObject.has("goodsName") ? jsonObject.getString("goodsName") : "";
			mPayDescInfo.strGoodsDiscount = jsonObject.has("goodsDiscount") ? jsonObject.getString("goodsDiscount") : "";
			mPayDescInfo.strAccountId = jsonObject.has("accountId") ? jsonObject.getString("accountId") : "";
			mPayDescInfo.strServerName = jsonObject.has("serverName") ? jsonObject.getString("serverName") : "";
			mPayDescInfo.strUserName = jsonObject.has("userName") ? jsonObject.getString("userName") : "";
			mPayDescInfo.strUserLevel = jsonObject.has("userLevel") ? jsonObject.getString("userLevel") : "";
			mPayDescInfo.strOperaterOrderId = jsonObject.has("operaterOrderId") ? jsonObject.getString("operaterOrderId") : "";
			mPayDescInfo.strGoodsType = jsonObject.has("goodsType") ? jsonObject.getString("goodsType") : "";
			mPayDescInfo.strCurrencyCount = jsonObject.has("currencyCount") ? jsonObject.getString("currencyCount") : "";
			mPayDescInfo.strUrlParams = jsonObject.has("urlParams") ? jsonObject.getString("urlParams") : "";
			mPayDescInfo.strOperatorId = jsonObject.has("operatorId") ? jsonObject.getString("operatorId") : "";

			return 0;
		}catch(JSONException e){
			String strErrorMsg = String.format("Parse pay param failed!\n %s",e.getLocalizedMessage());
			RelayNative.LogMsg(strErrorMsg);
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 登出接口
	 * @return 
	 */
	public int logout()
	{
		// The default only notifies native code and reports success.
		RelayNative.OnLogout();
		return 0;
	}
	/**
	 * 渠道自己获取的登录信息回调设置
	 * @param strData
	 * 登录回调，json数据
		{
			// 登录时间
			"time":"<time>",
			// 区服ID
			"serverId":"<serverId>",
			// 区服名称
			"serverName":"<serverName>",
			// 游戏角色名称
			"playerName":"<playerName>",
			// 平台账号ID
			"accountId":"<accountId>",
			// 是否首次登陆游戏
			"isFirstLogin":<isFirstLogin>,
			// 角色等级
			"playerLevel":"<playerLevel>"
		}
	 */
	public void loginComplete(String strData)
	{
		mLoginInfo = new LoginInfo();
		try{

			JSONObject jsonObject = new JSONObject(strData);

			// Read with getString and then Long.valueOf, so "time":"1500" and "time":1500 both
			// give 1500, and a missing key gives 0.
			Long lTime = 0l;
			if(jsonObject.has("time")){
				lTime = Long.valueOf(jsonObject.getString("time"));
			}
			mLoginInfo.lTime = lTime;

			String strServerId = "";
			if(jsonObject.has("serverId")){
				strServerId = jsonObject.getString("serverId");
			}
			mLoginInfo.strServerId = strServerId;

			String strServerName = "";
			if(jsonObject.has("serverName")){
				strServerName = jsonObject.getString("serverName");
			}
			mLoginInfo.strServerName = strServerName;

			String strUserName = "";
			if(jsonObject.has("playerName")){
				strUserName = jsonObject.getString("playerName");
			}
			mLoginInfo.strUserName = strUserName;

			String strAccountId = "";
			if(jsonObject.has("accountId")){
				strAccountId =  jsonObject.getString("accountId");
			}
			mLoginInfo.strAccountId = strAccountId;


			boolean bIsFirstLogin = false;
			if(jsonObject.has("isFirstLogin")){
				// getBoolean also accepts the strings "true" and "false".
				bIsFirstLogin = jsonObject.getBoolean("isFirstLogin");
			}
			mLoginInfo.bIsFirstLogin = bIsFirstLogin;


			String strUserLevel = "";
			if(jsonObject.has("playerLevel")){
				strUserLevel = jsonObject.getString("playerLevel");
			}
			mLoginInfo.strUserLevel = strUserLevel;

		}catch(JSONException e){
			// The raw input is logged with the error; fields set before the failure stay in the
			// new LoginInfo and later ones keep their defaults.
			String strErrorMsg = String.format("Parse loginComplete param error:%s\n%s",strData,e.getLocalizedMessage());
			RelayNative.LogMsg(strErrorMsg);
			e.printStackTrace();
		}
	}

	public int enter(String strData)
	{
		// The default does nothing and reports success.
		return 0;
	}
	/**
	 * 检测此功能是否开启
	 * @param strInfo
	 * @return
	 */
	public boolean checkSdkFunc(String strInfo){
		// Null or empty names are never enabled; any other name depends on msetSdkFunc, which must
		// already exist.
		if(strInfo == null || strInfo.equals(""))
		{
			return false;
		}

		return msetSdkFunc.contains(strInfo);
	}

	public static class SdkFuncTypes {
		/**
		 * Feature name to pass to checkSdkFunc.
		 */
		public static String COMBINE_LOGIN_COMPLETE_PARAM = "combineLoginCompParam";
	}

	/**
	 * 平台调用onCreate生命周期
	 * @param aActivity
	 * @param savedInstanceState
	 * @return
	 */
	public boolean onActivityCreate(Activity aActivity, Bundle savedInstanceState){


		// The default reports success; the hooks that follow do nothing, except doExit and
		// onBackPressed, which return false.
		return true;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return;
	}
	
	public void onStart()
	{
		
	}

	public void onRestart()
	{

	}

	public void onResume() 
	{
		
	}

	public void onNewIntent(Intent intent)
	{
		
	}
	
	public void onConfigurationChanged (Configuration newConfig)
	{
		
	}

	public void attachBaseContext(Context newBase)
	{
		
	}

	public void  onPause() 
	{
		
	}
	
	public void  onStop() 
	{
		
	}

	public void  onDestroy() 
	{
		
	}
	
	public boolean  doExit() 
	{
		return false;
	}
	
	public boolean  onBackPressed() 
	{
		return false;
	}
	
	public void  onSaveInstanceState( Bundle outState )
	{
		
	}
	
	/**
	 * 此接口作为SDK层初始化使用
	 * @param aActivity
	 * @param strInfo
	 * @param savedInstanceState
     */
	public void adsInit(Activity aActivity,String strInfo ,Bundle savedInstanceState){

	}
	/**
	 * 此接口作为SDK层初始化激活使用
	 * @param aActivity
	 * @param strInfo
     */
	public void adsActive(Activity aActivity,String strInfo){

	}
	/**
	 * Public and non-final, so other code can change the value getProxyId returns.
	 */
	public static String proxyId = "100001";
	
	public static String getProxyId()
	{
		return proxyId;
	}
	
	public void onReceive(Context context, Intent intent)
	{
		
	}

	public void sendPlayerInfo(String strInfo){
		// The default only writes the info to the debug log under TAG.
		Log.d(TAG, strInfo);
	}

	public void bindAccount(String strInfo){

	}

	public void delAccount(String strInfo){

	}

	public void queryServerLst(String strInfo)	{

	}
	
	public void popAdvert(String strInfo)
	{
		
	}


	@Override
	public boolean checkUpdate(String strInfo ,Activity ctx)
	{
		// Delegates to the updater owned by the AppActivity singleton, passing that activity
		// instead of ctx, and returns true whatever the check finds.
		AppActivity activity = AppActivity.GetInstance();
		activity.GetPackageUpdate().checkUpdate(strInfo,activity);
		return true;
	}

	public void OpenMarket(String strInfo,Activity ctx)
	{
		String appPackageName = ctx.getPackageName();
		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
		// The market: scheme is tried first; when no app handles it, ActivityNotFoundException
		// leads to the https store page for the same package id.
		try {
			ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
	}
}
