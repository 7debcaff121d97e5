/*
 * init stores the activity in a static field that the read helpers use, so they depend on init
 * having set it first. It then reads the OS_CONFIG file as a string, parses it as JSON and takes
 * the ad_sdk array from its data object. Each element is turned into a string map and registered
 * in AdSdk with its sdk_id value. Parse failures at either step are logged and leave the array
 * null. Elements that fail are skipped one by one, so a bad config yields fewer or no ad entries
 * rather than an exception.
 */
package com.syvavex.framework.ad;

import android.app.Activity;

import com.syvavex.framework.SyvaVexPublicVariables;
import com.syvavex.framework.data.AdSdk;
import com.syvavex.framework.data.PlatformConfig;
import com.syvavex.framework.util.FileUtil;
import com.syvavex.framework.util.SyvaVexLog;
import com.syvavex.framework.util.StringUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads ad config from OS_CONFIG into the AdSdk singleton. It must run before
 * SyvaVexAdManager.adInit reads AdSdk.
 */
public class AdInitModule {

	private static String sLogTag = AdInitModule.class.getSimpleName();

	private static Activity mActivity = null;

	public static void setActivity(Activity activity) {
		SyvaVexLog.d(sLogTag, "setActivity");
		mActivity = activity;
	}

	public static void init(Activity activity) {
		SyvaVexLog.d(sLogTag, "init: 调用setActivity");
		setActivity(activity);
		// 从配置文件读取广告配置信息
		SyvaVexLog.d(sLogTag, "init: 开始调用接口读取配置文件"+SyvaVexPublicVariables.OS_CONFIG);
		getOSConfigFromFile(SyvaVexPublicVariables.OS_CONFIG);
	}

	/**
	 * Reads an XML key-value file through the stored activity and hands the whole map to the
	 * PlatformConfig singleton.
	 */
	private static void readPlatformConfig(String fileName) {
		SyvaVexLog.d(sLogTag, "readPlatformConfig: readXML");
		Map<String, String> map = FileUtil.readXML(mActivity, fileName);
		SyvaVexLog.d(sLogTag, "readPlatformConfig: setMap");
		PlatformConfig.getInstance().setMap(map);
	}

	// 从配置文件中读取广告配置信息
	private static void getOSConfigFromFile(String fileName) {
		SyvaVexLog.d(sLogTag, "getOSConfigFromFile: readFileToString");
		String result = FileUtil.readFileToString(mActivity, fileName);
		SyvaVexLog.d(sLogTag, "getOSConfigFromFile: readFileToString before decode, result="+result);
		SyvaVexLog.d(sLogTag, "getOSConfigFromFile: readFileToString result="+result);
		JSONObject jsonObj = null;
		JSONObject data = null;
		JSONArray adSdk = null;
		
		SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 开始解析配置文件数据");
		// If the text is not valid JSON or has no data object, data stays null; the next step then
		// throws on it, that catch absorbs the error, and adSdk stays null.
		try {
			// 解析为jsonobject
			jsonObj = new JSONObject(result);
			SyvaVexLog.d(sLogTag, "getOSConfigFromFile: json result : jsonObj="+jsonObj.toString());
			// 获取其中的data
			data = jsonObj.getJSONObject("data");
			SyvaVexLog.d(sLogTag, "getOSConfigFromFile: json result :data="+data.toString());
			SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 解析配置文件成功，获取到data");
		} catch (Exception e) {
			SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 解析配置文件数据出错，catch it");
			e.printStackTrace();
		}
		SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 开始解析data中广告数据");
		// 解析data中adSdk数据
		try {
			adSdk = data.getJSONArray(SyvaVexPublicVariables.AD_SDK_NAME);
			SyvaVexLog.d(sLogTag, "getOSConfigFromFile: json result :adSdk="+adSdk.toString());
			SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 解析data成功，获取到adsdk数据");
		} catch (Exception e) {
			SyvaVexLog.d(sLogTag, "getOSConfigFromFile: json result :adSdk=null 配置文件里面没有adSdk参数");
			e.printStackTrace();
		}
		SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 开始设置广告模块数据，调用setAdSdkData");
		setAdSdkData(adSdk);
	}

	// 根据AdSdk的json数据设置获取adSdk单例的mMaps数据
	private static void setAdSdkData(final JSONArray adSdkArray) {
		SyvaVexLog.d(sLogTag, "setAdSdkData");
		if (adSdkArray != null) {
			SyvaVexLog.d(sLogTag, "setAdSdkData: 开始遍历adSdkArray");
			final int length = adSdkArray.length();
			for (int i = 0; i < length; i++) {
				try {
					JSONObject adSdk = adSdkArray.getJSONObject(i);
					SyvaVexLog.d(sLogTag, "setAdSdkData : adSdk="+adSdk.toString());
					
					Map<String, String> map = StringUtil.jsonToMap(adSdk);
					// The sdk_id value is read from the same map, so an entry without that key is
					// passed with a null id.
					AdSdk.getInstance().setMap(map,
							map.get(SyvaVexPublicVariables.SDK_ID));
					SyvaVexLog.d(sLogTag, "setAdSdkData: 设置成功 sdkid="+map.get(SyvaVexPublicVariables.SDK_ID));
				} catch (JSONException e) {
					SyvaVexLog.d(sLogTag, "setAdSdkData: 设置出JSONException错");
					e.printStackTrace();
				} catch (Exception e) {
					SyvaVexLog.d(sLogTag, "setAdSdkData: 设置出Exception错");
					e.printStackTrace();
				}
			}
			SyvaVexLog.d(sLogTag, "setAdSdkData: 设置结束");
		} else {
			SyvaVexLog.d(sLogTag, "setAdSdkData: adSdkArray == null");
		}
	}
}
