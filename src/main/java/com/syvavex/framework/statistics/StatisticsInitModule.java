/*
 * Reads a JSON config file through the stored Activity and takes the array named by
 * SyvaVexPublicVariables.STATISTICS_NAME from its "data" object. It then registers each array
 * entry with StatisticsSdk, keyed by the entry's SDK_ID value. init is the entry point: it stores
 * the Activity first, because getOSConfigFromFile reads the file through it. Parse errors at each
 * stage are logged and caught, leaving a null that the next stage checks or catches in turn.
 */
package com.syvavex.framework.statistics;

import android.app.Activity;

import com.syvavex.framework.SyvaVexPublicVariables;
import com.syvavex.framework.data.StatisticsSdk;
import com.syvavex.framework.util.FileUtil;
import com.syvavex.framework.util.SyvaVexLog;
import com.syvavex.framework.util.StringUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化统计模块
 */
public class StatisticsInitModule {

    /**
     * 日志标签（类名）
     */
    private static String sLogTag = StatisticsInitModule.class.getSimpleName();

    /**
     * 接收activity
     */
    private static Activity mActivity = null;

    /**
     * 设置activity
     * @param activity activity
     */
    public static void setActivity(Activity activity){
        SyvaVexLog.d(sLogTag, "setActivity");
        // Shared static state: the config read below uses this Activity as its context, and a
        // later call replaces it.
        mActivity = activity;
    }
    /**
     * 初始化统计模块
     * @param activity activity
     */
    public static  void init(Activity activity){
        SyvaVexLog.d(sLogTag, "init: 调用setActivity");
        // Must come before the file read, which passes mActivity to FileUtil; skipping it would
        // leave that context null.
        setActivity(activity);

        SyvaVexLog.d(sLogTag, "init: 开始调用接口读取配置文件"+ SyvaVexPublicVariables.OS_CONFIG);
        getOSConfigFromFile(SyvaVexPublicVariables.OS_CONFIG);
    }

    /**
     * 从配置文件读取配置内容
     * @param fileName 配置文件
     */
    private static void getOSConfigFromFile(String fileName){
        SyvaVexLog.d(sLogTag, "getOSConfigFromFile: readFileToString");
        String result = FileUtil.readFileToString(mActivity, fileName);
        SyvaVexLog.d(sLogTag, "getOSConfigFromFile: readFileToString before decode, result=" + result);
        SyvaVexLog.d(sLogTag, "getOSConfigFromFile: readFileToString result=" + result);

        JSONObject data = null;
        JSONArray statisticsSdk = null;

        SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 开始解析配置文件数据");
        try {
            // If the text is not a JSON object, or has no object under "data", the exception is
            // caught below and data stays null.
            JSONObject jsonObj = new JSONObject(result);
            SyvaVexLog.d(sLogTag, "getOSConfigFromFile: json result : jsonObj="  + jsonObj.toString());
            data = jsonObj.getJSONObject("data");
            SyvaVexLog.d(sLogTag, "getOSConfigFromFile: json result :data=" + data.toString());

            SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 解析配置文件成功，获取到data");
        } catch (Exception e) {
            SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 解析配置文件数据出错，catch it");
            e.printStackTrace();
        }


        SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 开始解析data中数据统计数据");
        try {
            // When data is null from the first stage, or the key is absent or not an array, the
            // exception lands in the catch below and statisticsSdk stays null.
            statisticsSdk = data.getJSONArray(SyvaVexPublicVariables.STATISTICS_NAME);
            SyvaVexLog.d(sLogTag, "getOSConfigFromFile:json result :statistics ="  + statisticsSdk.toString());

            SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 解析data成功，获取到数据统计数据");
        } catch (Exception e) {
            SyvaVexLog.d(sLogTag, "getOSConfigFromFile: json result :statisticsSdk=null 配置文件里面没有statisticsSdk参数");
            e.printStackTrace();
        }

        SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 开始设置数据统计模块数据，调用setStatisticsSdkData");
        // Runs even after a failure above; in that case it receives null.
        setStatisticsSdkData(statisticsSdk);
    }

    /**
     * 设置数据统计模块数据
     * @param statisticsSdkArray 数据统计模块数据
     */
    private static void setStatisticsSdkData(JSONArray statisticsSdkArray){
        SyvaVexLog.d(sLogTag, "setStatisticsSdkData");
        // A null array only logs, so nothing is registered and no exception escapes.
        if (statisticsSdkArray != null) {
            SyvaVexLog.d(sLogTag, "setStatisticsSdkData: 开始遍历statisticsSdkArray");
            int length = statisticsSdkArray.length();
            for (int i = 0; i < length; i++) {
                // Each element is tried on its own, so one bad entry does not stop the rest: with
                // three entries where index 1 is a plain string, getJSONObject throws for index 1
                // only, and indexes 0 and 2 are still registered.
                try {
                    // json转map
                    JSONObject statisticsSdk = statisticsSdkArray.getJSONObject(i);
                    SyvaVexLog.e(sLogTag, "setStatisticsSdkData : statisticsSdk=" +  statisticsSdk.toString());
                    // The SDK_ID value read from this map is passed to setMap as the key. An entry
                    // lacking that field passes null as the key.
                    Map<String, String> map = StringUtil.jsonToMap(statisticsSdk);

                    // 填写数据
                    StatisticsSdk.getInstance().setMap(map,map.get(SyvaVexPublicVariables.SDK_ID));

                    SyvaVexLog.d(sLogTag, "setStatisticsSdkData: 设置成功 sdkid=" + map.get(SyvaVexPublicVariables.SDK_ID));
                } catch (JSONException e) {
                    SyvaVexLog.d(sLogTag, "setStatisticsSdkData: 设置出JSONException错");
                    e.printStackTrace();
                } catch (Exception e) {
                    SyvaVexLog.d(sLogTag, "setStatisticsSdkData: 设置出Exception错");
                    e.printStackTrace();
                }
            }
            SyvaVexLog.d(sLogTag, "setStatisticsSdkData: 设置结束");
        }
        else{
            SyvaVexLog.d(sLogTag, "setStatisticsSdkData : statisticsSdkArray == null");
        }
    }
}
