/*
 * Loads two kinds of startup data from files through FileUtil into singletons. init reads the
 * key-value platform config named by SyvaVexPublicVariables.GAME_CONFIG into PlatformConfig. When
 * entries were read, it also adds the channel id from SyvaVexManager, and it reports success only
 * if PlatformConfig then holds a non-empty map. initSPVersion reads sp_version.ej as JSON and
 * flattens its third_version, plugin_version and frame_version sections into SdkVersion entries,
 * each keyed by the section prefix plus the entry key and valued "channel_name(channel_version)".
 * Each section is parsed in its own try block, so a broken or missing section is logged and
 * skipped without stopping the others.
 */
package com.syvavex.framework;

import android.content.Context;

import com.syvavex.framework.data.PlatformConfig;
import com.syvavex.framework.data.SdkVersion;
import com.syvavex.framework.util.FileUtil;
import com.syvavex.framework.util.SyvaVexLog;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has only static methods and keeps no state besides its log tag; results go into PlatformConfig
 * and SdkVersion.
 */
public class SyvaVexInitModule {

  private static String sLogTag = SyvaVexInitModule.class.getSimpleName();
  
	/** 
	  * 从spsdk_config.ej文件中读取平台配置
	 * @param context
	 * @return 读取到的配置不为空时返回true
	 */
	public static boolean init(Context context){
	  
	  SyvaVexLog.d(sLogTag, "init:readPlatformConfig spsdk_config.ej ");
	  // Has to run first, because the check below reads the map this call stores.
	  readPlatformConfig(context, SyvaVexPublicVariables.GAME_CONFIG);
		boolean isSpsdk = false;
		
		// Tests the stored map rather than a return value, so a null or empty readXML result makes
		// init return false.
		if(PlatformConfig.getInstance().getMap()!=null&&!PlatformConfig.getInstance().getMap().isEmpty()){
		  SyvaVexLog.d(sLogTag, "init:readPlatformConfig: spsdk_config success ");
		  isSpsdk = true;
		} else {
		  SyvaVexLog.d(sLogTag, "init:readPlatformConfig: spsdk_config failed");
		}
		
		return isSpsdk;
	}
	
  /**
   * 读取key-value配置文件，存入PlatformConfig
   * 
   * @param context
   * @param fileName 带后缀名的文件
   */
  private static void readPlatformConfig(Context context, String fileName) {
    
    
    SyvaVexLog.d(sLogTag, "readPlatformConfig: readXML,get map");
    
    Map<String, String> configMap = FileUtil.readXML(context, fileName);
    // The null or empty map is still stored, replacing any earlier config, and no channel id is
    // added, so init then reports failure.
    if (configMap == null || configMap.isEmpty()) {
      SyvaVexLog.d(sLogTag, "readPlatformConfig: map is empty");
      
      SyvaVexLog.d(sLogTag, "readPlatformConfig: setMap");

      PlatformConfig.getInstance().setMap(configMap);
      return;
    }
    
    SyvaVexLog.d(sLogTag, "readPlatformConfig: setMap");

    PlatformConfig.getInstance().setMap(configMap);
    // Set after setMap, and only when the file yielded entries.
    PlatformConfig.getInstance().setData("spsdk_channelid", SyvaVexManager.getInstance().getChannelId());
    
  }
  
  /** 初始化sp版本 */
  public static void initSPVersion(Context context) {
    SyvaVexLog.d(sLogTag, "initSPVersion");
    JSONObject jsonVersion = null;
    try {
      SyvaVexLog.d(sLogTag, "initSPVersion:readFileToString");
      // Any read or parse failure leaves jsonVersion null, and the method then returns below
      // without touching SdkVersion.
      String s = FileUtil.readFileToString(context, "sp_version.ej");
      jsonVersion = new JSONObject(s);
    } catch (Exception e) {
      SyvaVexLog.e(sLogTag, "spversion 解析失败，原因在下面，不影响程序继续执行");
      e.printStackTrace();
    }
    if (jsonVersion == null) {
      SyvaVexLog.d(sLogTag, "initSPVersion:jsonVersion==null");
      return;
    }
    try {
      SyvaVexLog.d(sLogTag, "initSPVersion:初始化第三方sdk的版本 开始");

      // getJSONObject throws when the section is missing or not an object, which jumps to the
      // catch and leaves this section unset.
      JSONObject obj = jsonVersion.getJSONObject("third_version");

      Iterator<String> it = obj.keys();
      while (it.hasNext()) {
        String key = it.next();
        Object value = obj.get(key);
        String finalKey = "third_version_" + key;
        String finalValue = "";
        // Example: "a":{"channel_name":"X","channel_version":"1.0"} stores third_version_a =
        // "X(1.0)". Values that are neither an object nor an array are skipped.
        if (value instanceof JSONObject) {
          JSONObject jsonObj = (JSONObject) value;
          finalValue = jsonObj.getString("channel_name") + "(" + jsonObj.getString("channel_version") + ")";
          SdkVersion.getInstance().setData(finalKey, finalValue);
        } else if (value instanceof JSONArray) {
          // Array entries are joined with "|", so two entries X/1.0 and Y/2.0 give
          // "X(1.0)|Y(2.0)". A bad element ends the rest of the section, but keys already stored
          // stay.
          JSONArray jsonArrayObj = (JSONArray) value;
          for (int i = 0; i < jsonArrayObj.length(); i++) {
            if (finalValue.equals("")) {
              finalValue += jsonArrayObj.getJSONObject(i).getString("channel_name") + "(" + jsonArrayObj.getJSONObject(i).getString("channel_version") + ")";
            } else {
              finalValue += "|" + jsonArrayObj.getJSONObject(i).getString("channel_name") + "(" + jsonArrayObj.getJSONObject(i).getString("channel_version") + ")";
            }
          }
          SdkVersion.getInstance().setData(finalKey, finalValue);
        }
      }
      SyvaVexLog.d(sLogTag, "initSPVersion:初始化第三方sdk的版本成功 结束");

    } catch (Exception e) {
      SyvaVexLog.e(sLogTag, "spversion 解析json失败，初始化第三方sdk的版本 结束");
      e.printStackTrace();
    }
    try {
      SyvaVexLog.d(sLogTag, "initSPVersion:初始化plugin的版本 开始");

      // Same flattening as third_version, with the key prefix plugin_version_.
      JSONObject obj = jsonVersion.getJSONObject("plugin_version");

      Iterator<String> it = obj.keys();
      while (it.hasNext()) {
        String key = it.next();
        Object value = obj.get(key);
        String finalKey = "plugin_version_" + key;
        String finalValue = "";
        if (value instanceof JSONObject) {
          JSONObject jsonObj = (JSONObject) value;
          finalValue = jsonObj.getString("channel_name") + "(" + jsonObj.getString("channel_version") + ")";
          SdkVersion.getInstance().setData(finalKey, finalValue);
        } else if (value instanceof JSONArray) {
          JSONArray jsonArrayObj = (JSONArray) value;
          for (int i = 0; i < jsonArrayObj.length(); i++) {
            if (finalValue.equals("")) {
              finalValue += jsonArrayObj.getJSONObject(i).getString("channel_name") + "(" + jsonArrayObj.getJSONObject(i).getString("channel_version") + ")";
            } else {
              finalValue += "|" + jsonArrayObj.getJSONObject(i).getString("channel_name") + "(" + jsonArrayObj.getJSONObject(i).getString("channel_version") + ")";
            }
          }
          SdkVersion.getInstance().setData(finalKey, finalValue);
        }
      }
      SyvaVexLog.d(sLogTag, "initSPVersion:初始化plugin的版本成功 结束");

    } catch (Exception e) {
      SyvaVexLog.e(sLogTag, "spversion 解析json失败 结束");
      e.printStackTrace();
    }
    try {
      SyvaVexLog.d(sLogTag, "initSPVersion:初始化framework的版本 开始");

      // Same flattening again, with the key prefix frame_version_; the prefix says "frame"
      // although the log text says framework.
      JSONObject obj = jsonVersion.getJSONObject("frame_version");

      Iterator<String> it = obj.keys();
      while (it.hasNext()) {
        String key = it.next();
        Object value = obj.get(key);
        String finalKey = "frame_version_" + key;
        String finalValue = "";
        if (value instanceof JSONObject) {
          JSONObject jsonObj = (JSONObject) value;
          finalValue = jsonObj.getString("channel_name") + "(" + jsonObj.getString("channel_version") + ")";
          SdkVersion.getInstance().setData(finalKey, finalValue);
        } else if (value instanceof JSONArray) {
          JSONArray jsonArrayObj = (JSONArray) value;
          for (int i = 0; i < jsonArrayObj.length(); i++) {
            if (finalValue.equals("")) {
              finalValue += jsonArrayObj.getJSONObject(i).getString("channel_name") + "(" + jsonArrayObj.getJSONObject(i).getString("channel_version") + ")";
            } else {
              finalValue += "|" + jsonArrayObj.getJSONObject(i).getString("channel_name") + "(" + jsonArrayObj.getJSONObject(i).getString("channel_version") + ")";
            }
          }
          SdkVersion.getInstance().setData(finalKey, finalValue);
        }
      }
      SyvaVexLog.d(sLogTag, "initSPVersion:初始化framework的版本成功 结束");

    } catch (Exception e) {
      SyvaVexLog.e(sLogTag, "spversion 解析json失败 结束");
      e.printStackTrace();
    }
  }
	
}
