/*
 * Serves as the base request map for the request classes in this package. Each constructor first
 * writes device, app and locale entries taken from UserInformation, CommonUtils and AtlasGameSDK,
 * plus fixed values, and then lays the caller's fields over them. The subclasses shown pass their
 * fields as JSON text built by createJson; the other constructor takes a Bundle. The finished map
 * is read out as JSON text by toString, as bytes by getBytes, or as a map of strings by
 * buildRequestEntityForSend. The storage location set by setPath is kept in fields outside the
 * map.
 */
package com.qualevel.gm99.crop.data;

import android.os.Bundle;
import android.text.TextUtils;

import com.qualevel.gm99.crop.framework.AtlasGameSDK;
import com.qualevel.gm99.crop.utils.CommonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestEntity extends HashMap<String, Object> implements Serializable {

	/**
	 * 时间戳，当前时间毫秒
	 */
	public static final String TIMESTAMP ="timeStamp";
	/**
	 * 签名
	 */
	public static final String SIGN = "sign";
	/**
	 * 当前系统语言
	 */
	public static final String LANGUAGE = "language";
	/**
	 * 当前国家
	 */
	public static final String COUNTRY = "country";
	/**
	 * 系统版本
	 */
	public static final String OSVERSION = "osVersion";
	/**
	 * GP账号
	 */
	public static final String GPID = "gpid";
	/**
	 * 包名
	 */
	public static final String PACKAGENAME = "packageName";
	/**
	 * MAC 地址
	 */
	public static final String MAC = "mac";
	/**
	 * 包的版本
	 */
	public static final String PACKAGEVERSION = "packageVersion";
	public static final String SDKVERSION = "sdkVersion";
	/**
	 * 平台码
	 */
	public static final String PTCODE = "ptCode";
	/**
	 * 设备
	 */
	public static final String DEVICEPLATE = "devicePlate";
	/**
	 * 渠道
	 */
	public static final String CHANNELID = "channelId";
	/**
	 * 广告商
	 */
	public static final String ADVERTISER = "advertiser";
	
	
	public static final String ACCESSTOKEN = "accessToken";

	/**
	 * The key sent on the wire is "code".
	 */
	public static final String AUTHCODE = "code";

	public static final String APPID = "appId";

	public static final String DATA = "data";

	/**
	 * PushToken uses the same key, so both names refer to one map entry.
	 */
	public static final String TOKEN = "token";

	// 商品（产品）ID
	public static final String PRODUCTID = "productId";

	public static final String CPORDERID = "cpOrderId";

	public static final String BUSINESSTOKEN = "businessToken";
	
	public static final String CUSTOMUSERID = "customUserId";

	// 存在本地的路径
	private String path;

	// 存在本地的文件名
	private String fileName;

	private static final long serialVersionUID = 1L;

	public static final String LOGINNAME = "loginName";
	
	/** 游戏服务器 **/
	public static final String SERVERCODE = "gameServerId";
	
	/** 设备（手机机型）**/
	public static final String PHONEMODEL = "phoneModel";
	
	/** 发布平台 **/
	public static final String PUBLISHPLATFORM = "publishPlatForm";
	
	/** 游戏ID **/
	public static final String GAMEID = "gameId";
	
	/** 服务器ID **/
	public static final String SERVERID = "serverId";
	
	/** 第三方平台类型 **/
	public static final String TYPE = "type";
	
	/** Android ID **/
	public static final String ANDROIDID = "androidid";
	
	public static final String UEANDROIDID = "ueAndroidId";
	
	/** 设备IMEI **/
	public static final String IMEI = "imei";

	public static final String IP = "ip";

	/** 已安装应用列表 **/
	public static final String APPS = "apps";

	/** 登录ID **/
	public static final String LOGINID = "loginId";
	
	/** 第三方平台 **/
	public static final String THIRDPLATFORM = "thirdPlatForm";
	
	/** 网络类型 **/
	public static final String NETTYPE = "netType";
	
	public static final String GAMECODE = "gameCode";
	
	/**USERID**/
	public static final String USERID = "userId";
	
	// *****************************GooglePay*******************************

	public static final String GAMEPAY = "gamePay";

	public static final String STONE = "stone";

	
	public static final String ROLEID = "roleId";
	public static final String ROLENAME = "roleName";
	public static final String ROLELEVEL = "roleLevel";
	public static final String LOGINACCOUNT = "loginAccount";
	public static final String REMARK = "remark";
	public static final String PURCHASEDATA = "purchaseData";
	public static final String DATASIGNATURE = "dataSignature";
	public static final String ORDERID = "orderId";
	
	public static final String LOCALCURRENCY = "localCurrency";
	public static final String LOCALMONEY = "localMoney";

	// ************************************************************BIND

	public static final String LOGINPWD = "loginPwd";

	// ************************************************************Message

	public static final String EMAIL = "email";
	
	// ************************************************************Push

	public static final String PushToken = "token";

	/**
	 * 内部构造json
	 * 
	 * @param jsonObject
	 */
	public HttpRequestEntity(String jsonObject) {
		// 系统生成
		put("isFirst", UserInformation.getInstance().getFirstFlag());
		// The String constructor writes no packageName, gpid or mac entries; only the Bundle
		// constructor adds them.
		put("Isdblink", UserInformation.getInstance().getDPLinkFlag());
		put("deepLinkURL", UserInformation.getInstance().getDeepLinkURL());
		put(PACKAGEVERSION, UserInformation.getInstance().getVersionCode());

		// 广告商
		put(ADVERTISER, UserInformation.getInstance().getAdvertiser());

		// 平台
		put(PUBLISHPLATFORM, UserInformation.getInstance().getPublishPlatform());

		// 设备型号,系统生成
		put(PHONEMODEL, UserInformation.getInstance().getDeviceType());

		// 机器码android设备的唯一识别码,系统生成
		put(ANDROIDID, UserInformation.getInstance().getDeviceID());
		put(UEANDROIDID, UserInformation.getInstance().getUeDeviceID());
		put(IMEI, UserInformation.getInstance().getIMEI());

		// 网络类型,系统生成
		put(NETTYPE, UserInformation.getInstance().getNetType());

		// 手机安装的app应用包名列表(包括系统应用),系统生成
		put(APPS, UserInformation.getInstance().getApps());

		/* 自己页游内部的用户标识 */
		put(CUSTOMUSERID, UserInformation.getInstance().getCustomUserId());

		put(THIRDPLATFORM, UserInformation.getInstance().getThirdPlatform());

		// 语言,系统生成
		put(LANGUAGE, CommonUtils.getSystemLanguage());
		// 国家,系统生成
		put(COUNTRY, CommonUtils.getSystemCountry());

		// 系统版本
		put(OSVERSION, CommonUtils.getOSVersion());

		// SDK 版本号
		put(SDKVERSION, "2.1");

		// 平台码
		put(PTCODE, AtlasGameSDK.reflectValueSDKConfigValue("PTCODE"));

		// 平台
		put(DEVICEPLATE, "android");
		
		// 渠道
		put(CHANNELID, "googlePlay");

		// The caller's members are written after the base entries, so a caller key such as
		// "language" replaces the base value. If the text is not valid JSON, the exception is
		// printed and only the base entries stay.
		try {
			JSONObject json = new JSONObject(jsonObject);

			// names() is null for an empty object.
			JSONArray array = json.names();
			int count = array == null ? 0 : array.length();
			for (int i = 0; i < count; i++) {
				String name = array.get(i).toString();
				// opt returns the member as parsed, so nested objects and arrays are stored as
				// JSONObject or JSONArray, not as text.
				this.put(name, json.opt(name));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * 外部传值
	 * 
	 * @param data
	 */
	public HttpRequestEntity(Bundle data) {
		
		// 系统生成
		put("isFirst", UserInformation.getInstance().getFirstFlag());
		
		put("Isdblink", UserInformation.getInstance().getDPLinkFlag());
		put("deepLinkURL", UserInformation.getInstance().getDeepLinkURL());
		// 包名
		put(PACKAGENAME, UserInformation.getInstance().getPackageName());
		put(GPID, UserInformation.getInstance().getGpid());
		// mac地址
		put(MAC, UserInformation.getInstance().getMAC());
		put(PACKAGEVERSION, UserInformation.getInstance().getVersionCode());

		// 广告商
		put(ADVERTISER, UserInformation.getInstance().getAdvertiser());

		// 平台
		put(PUBLISHPLATFORM, UserInformation.getInstance().getPublishPlatform());

		// 设备型号,系统生成
		put(PHONEMODEL, UserInformation.getInstance().getDeviceType());
		
		// 机器码android设备的唯一识别码,系统生成
		put(ANDROIDID, UserInformation.getInstance().getDeviceID());
		put(UEANDROIDID, UserInformation.getInstance().getUeDeviceID());
		put(IMEI, UserInformation.getInstance().getIMEI());

		// 网络类型,系统生成
		put(NETTYPE, UserInformation.getInstance().getNetType());

		// 手机安装的app应用包名列表(包括系统应用),系统生成
		put(APPS, UserInformation.getInstance().getApps());

		put(THIRDPLATFORM, UserInformation.getInstance().getThirdPlatform());

		/* 自己页游内部的用户标识 */
		put(CUSTOMUSERID, UserInformation.getInstance().getCustomUserId());

		// 语言,系统生成
		put(LANGUAGE, CommonUtils.getSystemLanguage());
		// 国家,系统生成
		put(COUNTRY, CommonUtils.getSystemCountry());

		// 系统版本
		put(OSVERSION, CommonUtils.getOSVersion());

		// SDK 版本号
		put(SDKVERSION, "2.1");

		// 平台码
		put(PTCODE, AtlasGameSDK.reflectValueSDKConfigValue("PTCODE"));

		// 平台
		put(DEVICEPLATE, "android");
		
		// 渠道
		put(CHANNELID, "googlePlay");

		// Bundle entries are written last and replace any base entry with the same key.
		Set<String> set = data.keySet();

		for (String string : set) {

			Object value = data.get(string);

			// A null value or one that prints as "" is stored as ""; any other value keeps its
			// type, so Integer 0 stays an Integer because it prints as "0".
			if (value != null && !String.valueOf(value).isEmpty()) {
				put(string, value);
			} else {
				put(string, "");
			}
		}

	}

	/**
	 * 设置存放路径
	 * 
	 * @param path
	 */
	public void setPath(String path, String fileName) {
		this.path = path;
		this.fileName = fileName;
	}

	/**
	 * 由键值对构造json字符串，参数个数为奇数时返回空json
	 * 
	 * @param keyvalues
	 * @return
	 */
	protected static String createJson(Object... keyvalues) {
		String s;
		int len = keyvalues.length;
		JSONObject data = new JSONObject();
		// An odd count cannot be split into pairs, so the result is "{}"; the caller's fields are
		// lost, and the entity keeps only the base entries.
		if (len % 2 != 0) {
			s = data.toString();
		} else {
			try {
				for (int i = 0; i < len / 2; i++) {
					// putOpt skips a pair whose key or value is null, so a null argument leaves
					// its key out entirely. If one put throws, the exception is printed and only
					// the pairs before it are kept.
					data.putOpt(String.valueOf(keyvalues[i * 2]),
							keyvalues[i * 2 + 1]);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			s = data.toString();
		}
		return s;
	}

	@Override
	public String toString() {
		// HashMap order is not fixed, so the order of keys in the output can vary between calls.
		if (!this.isEmpty()) {

			JSONObject Json = new JSONObject();

			Set<Entry<String, Object>> entrySet = this.entrySet();
			Iterator<Entry<String, Object>> iterator = entrySet.iterator();
			while (iterator.hasNext()) {
				Entry<String, Object> next = iterator.next();
				String key = next.getKey();
				Object value = next.getValue();
				try {
					Json.put(key, value);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return Json.toString();
		}
		return "{}";
	}

	/**
	 * 以字节数据返回
	 * 
	 * @return
	 */
	public byte[] getBytes() {
		String str = this.toString();
		// The text is encoded with the platform default charset.
		return (!TextUtils.isEmpty(str)) ? str.getBytes() : null;
	}

	/**
	 * 获取文件完整路径
	 * 
	 * @return
	 */
	public String getPath() {
		// path and the result of getMd5EncryptionStr(fileName) are joined with no separator.
		// Before setPath is called, path is null and the text starts with "null".
		return new StringBuilder().append(path)
				.append(CommonUtils.getMd5EncryptionStr(fileName)).toString();
	}

	public Map<String, String> buildRequestEntityForSend() {
		Map<String, String> requestMap = new HashMap<String, String>();
		Set<Entry<String, Object>> entrySet = this.entrySet();
		Iterator<Entry<String, Object>> iterator = entrySet.iterator();
		while (iterator.hasNext()) {
			Entry<String, Object> next = iterator.next();
			String key = next.getKey();
			Object value = next.getValue();
			// String.valueOf turns a null value into the text "null" and a nested JSONObject into
			// its JSON text.
			requestMap.put(key, String.valueOf(value));
		}

		return requestMap;
	}
}
