/*
 * Loads statistics plugins by reflection and fans each lifecycle, account, event and error call
 * out to every loaded plugin. statisticsInit, which initStatisticsModule calls after
 * StatisticsInitModule.init, reads one config map per sdk id from StatisticsSdk. It instantiates
 * the class named under JAR_NAME through that class's static getInstance and stores the plugin
 * under the same id. Every later call loops over the stored plugins and passes each one its own
 * config map, catching exceptions per plugin so that one failure does not skip the rest. Until
 * statisticsInit has created at least one plugin, the other calls only log.
 */
package com.syvavex.framework.statistics;

import android.app.Activity;

import com.syvavex.framework.CallBackListenerManager;
import com.syvavex.framework.ErrorCode;
import com.syvavex.framework.SyvaVexPublicVariables;
import com.syvavex.framework.data.StatisticsSdk;
import com.syvavex.framework.util.SyvaVexLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class SyvaVexStatisticsManager {

    /**
     * Log tag shared by every message in this class.
     */
    private static String sLogTag = SyvaVexStatisticsManager.class.getSimpleName();

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static SyvaVexStatisticsManager sOneSdkStatisticsManager = null;

    /**
     * Refreshed on every getInstance call; the instance methods read it without a null check, so
     * getInstance must run before them.
     */
    private static StatisticsSdk sStatisticsSdk = null;

    /**
     * Maps sdk id to plugin instance. It is null until statisticsInit runs and is replaced by a
     * fresh map on each statisticsInit call.
     */
    private Map<String, SyvaVexStatisticsTemplate> mStatisticsSdkManager = null;

    /**
     * 单例获取ProxySdkStatisticsManager的实例
     */
    public static SyvaVexStatisticsManager getInstance() {
        if (sOneSdkStatisticsManager == null) {
            sOneSdkStatisticsManager = new SyvaVexStatisticsManager();
        }

        // Runs on every call, not only the first, so the static reference always points at the
        // current StatisticsSdk instance.
        sStatisticsSdk = StatisticsSdk.getInstance();

        return sOneSdkStatisticsManager;
    }


    /**
     * 调用初始化数据统计模块的初始化，初始化数据统计模块的配置
     */
    public void initStatisticsModule(Activity activity) {
        SyvaVexLog.d(sLogTag, "initStatisticsModule: 调用初始化数据统计模块的初始化，初始化数据统计模块的配置");
        // StatisticsInitModule.init runs before statisticsInit, which then reads the plugin
        // configs from StatisticsSdk.
        StatisticsInitModule.init(activity);
        SyvaVexLog.d(sLogTag, "initStatisticsModule: 调用数据统计的初始化statisticsInit");
        statisticsInit(activity);
    }

    /**
     * 为数据统计进行初始化
     */
    public void statisticsInit(Activity activity) {

        SyvaVexLog.d(sLogTag, "statisticsInit");

        // Starts from an empty map, so calling statisticsInit again drops the earlier plugins and
        // recreates them from the current config.
        mStatisticsSdkManager = new HashMap<String, SyvaVexStatisticsTemplate>();

        // getMaps() maps sdk id to that plugin's config map; the keys here become the keys of
        // mStatisticsSdkManager.
        if (sStatisticsSdk.getMaps() != null && !sStatisticsSdk.getMaps().isEmpty()) {
            SyvaVexLog.d(sLogTag, "statisticsInit: 循环遍历所有实例");
            for (String key : sStatisticsSdk.getMaps().keySet()) {
                // The config map must hold the plugin's class name under JAR_NAME.
                Map<String, String> statisticsMap = sStatisticsSdk.getMaps().get(key);
                try {
                    SyvaVexLog.d(sLogTag, "statisticsInit: OneSdkStatisticsManager add a new instance start");
                    // The class is loaded by its fully qualified name. If it cannot be found, only
                    // this id is skipped and the loop continues.
                    Class<?> statisticsManagerClass = Class.forName(statisticsMap.get(SyvaVexPublicVariables.JAR_NAME));
                    // Looks up a public getInstance taking no parameters; classes without one are
                    // skipped through NoSuchMethodException.
                    Method getInstanceMethod = statisticsManagerClass.getMethod("getInstance");
                    // getInstance is called as a static method, with the first argument ignored; a
                    // result that is not a SyvaVexStatisticsTemplate throws ClassCastException,
                    // which is not caught here.
                    mStatisticsSdkManager.put(key, (SyvaVexStatisticsTemplate) getInstanceMethod.invoke(statisticsManagerClass, null));
                    SyvaVexLog.d(sLogTag, "statisticsInit: OneSdkStatisticsManager add a new instance success");
                } catch (ClassNotFoundException e) {
                    SyvaVexLog.d(sLogTag, "statisticsInit:" + statisticsMap.get(SyvaVexPublicVariables.JAR_NAME) + " NotFound,and ignore it,it is an error catched");
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    SyvaVexLog.d(sLogTag, "statisticsInit:" + statisticsMap.get(SyvaVexPublicVariables.JAR_NAME) + ".getInstance() NotFound,and ignore it,it is an error catched");
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    SyvaVexLog.d(sLogTag, "statisticsInit: IllegalArgumentException ,and ignore it,it is an error catched");
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    SyvaVexLog.d(sLogTag, "statisticsInit: IllegalAccessException ,and ignore it,it is an error catched");
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    SyvaVexLog.d(sLogTag, "statisticsInit: InvocationTargetException ,and ignore it,it is an error catched");
                    e.printStackTrace();
                }

            }
            // Only ids whose class was loaded and instantiated reach this branch, so a config
            // entry with a bad class name is never initialised.
            if (mStatisticsSdkManager != null && !mStatisticsSdkManager.isEmpty()) {
                SyvaVexLog.d(sLogTag, "statisticsInit: 循环执行所有数据统计实例的初始化");
                for (String key : mStatisticsSdkManager.keySet()) {
                    try {
                        // A plugin whose statisticsInit throws is only logged. It stays in the map
                        // and still receives every later call.
                        mStatisticsSdkManager.get(key).statisticsInit(activity, sStatisticsSdk.getMaps().get(key));
                        SyvaVexLog.d(sLogTag, "statisticsInit: 初始化sdkid=" + key + "的广告成功");
                    } catch (Exception e) {
                        SyvaVexLog.d(sLogTag, "statisticsInit: 初始化广告过程中出错了，出错的广告的sdkid=" + key);
                        e.printStackTrace();
                    }
                }
                SyvaVexLog.d(sLogTag, "statisticsInit: 初始化所有数据统计结束");
                // Success is reported once at least one plugin was created, even if some or all of
                // their statisticsInit calls threw.
                CallBackListenerManager.getInstance().callStatisticsInitResult("数据统计模块初始化成功", ErrorCode.SUCCESS);

            } else {
                SyvaVexLog.d(sLogTag, "statisticsInit: mStatisticsSdkManager is null or empty can not do this interface");
                // STATISTICS_INIT_MANAGER_FAILED means configs existed but no plugin class could be
                // created.
                CallBackListenerManager.getInstance().callStatisticsInitResult("mStatisticsSdkManager is null or empty", ErrorCode.STATISTICS_INIT_MANAGER_FAILED);
            }

        } else {
            SyvaVexLog.d(sLogTag, "statisticsInit: sStatisticsSdk is empty");
            // STATISTICS_INIT_NO_CONFIG means there is no plugin configuration at all.
            CallBackListenerManager.getInstance().callStatisticsInitResult(" sStatisticsSdk is empty,statisticsInit finished", ErrorCode.STATISTICS_INIT_NO_CONFIG);
        }
    }

    /**
     * 为数据统计的onResume()
     */
    public void statisticsOnResume(Activity activity) {
        SyvaVexLog.d(sLogTag, "statisticsOnResume");

        // Also true before statisticsInit has run, in which case the call is just logged and
        // ignored.
        if (mStatisticsSdkManager != null && !mStatisticsSdkManager.isEmpty()) {
            SyvaVexLog.d(sLogTag, "statisticsOnResume: 循环执行所有数据统计实例的statisticsOnResume");
            for (String key : mStatisticsSdkManager.keySet()) {
                try {
                    // Each plugin receives the config map stored under its own sdk id, looked up
                    // again on every call.
                    mStatisticsSdkManager.get(key).statisticsOnResume(activity, sStatisticsSdk.getMaps().get(key));
                    SyvaVexLog.d(sLogTag, "statisticsOnResume: OnResume sdkid=" + key + "的数据统计成功");
                } catch (Exception e) {
                    SyvaVexLog.d(sLogTag, "statisticsOnResume: OnResume数据统计过程中出错了，出错的数据统计的sdkid=" + key);
                    e.printStackTrace();
                }
            }
            SyvaVexLog.d(sLogTag, "statisticsOnResume: OnResume所有数据统计结束");

        } else {
            SyvaVexLog.d(sLogTag, "statisticsOnResume: mAdSdkManager is null or empty can not do this interface");
        }

    }

    /**
     * 为数据统计的onPause()
     */
    public void statisticsOnPause(Activity activity) {
        SyvaVexLog.d(sLogTag, "statisticsOnPause");

        if (mStatisticsSdkManager != null && !mStatisticsSdkManager.isEmpty()) {
            SyvaVexLog.d(sLogTag, "statisticsOnPause: 循环执行所有数据统计实例的statisticsOnPause");
            for (String key : mStatisticsSdkManager.keySet()) {
                try {
                    // Called in the same map iteration order as onResume; HashMap gives no fixed
                    // order across ids.
                    mStatisticsSdkManager.get(key).statisticsOnPause(activity, sStatisticsSdk.getMaps().get(key));
                    SyvaVexLog.d(sLogTag, "statisticsOnPause: OnPause sdkid=" + key + "的数据统计成功");
                } catch (Exception e) {
                    SyvaVexLog.d(sLogTag, "statisticsOnPause: OnPause数据统计过程中出错了，出错的数据统计的sdkid=" + key);
                    e.printStackTrace();
                }
            }
            SyvaVexLog.d(sLogTag, "statisticsOnPause: OnPause所有数据统计结束");
        } else {
            SyvaVexLog.d(sLogTag, "statisticsOnPause: mAdSdkManager is null or empty can not do this interface");
        }
    }

    /**
     * 为数据统计进行账号信息的注册
     */
    public void statisticsSetAccountInfo(Map<String, String> map) {
        SyvaVexLog.d(sLogTag, "statisticsSetAccountInfo");

        // Does nothing but log when no plugin is loaded, so account info set before statisticsInit
        // is not kept for later.
        if (mStatisticsSdkManager != null && !mStatisticsSdkManager.isEmpty()) {
            SyvaVexLog.d(sLogTag, "statisticsSetAccountInfo: 循环执行所有数据统计实例的statisticsSetAccountInfo");
            for (String key : mStatisticsSdkManager.keySet()) {
                try {
                    // The same caller map object is passed to every plugin in turn, alongside that
                    // plugin's own config.
                    mStatisticsSdkManager.get(key).statisticsSetAccountInfo(map, sStatisticsSdk.getMaps().get(key));
                    SyvaVexLog.d(sLogTag, "statisticsSetAccountInfo: SetAccountInfo sdkid=" + key + "的数据统计成功");
                } catch (Exception e) {
                    SyvaVexLog.d(sLogTag, "statisticsSetAccountInfo: SetAccountInfo 数据统计过程中出错了，出错的数据统计的sdkid=" + key);
                    e.printStackTrace();
                }
            }
            SyvaVexLog.d(sLogTag, "statisticsSetAccountInfo: SetAccountInfo 所有数据统计结束");
        } else {
            SyvaVexLog.d(sLogTag, "statisticsSetAccountInfo: mAdSdkManager is null or empty can not do this interface");
        }
    }

    /**
     * 为数据统计进行事件的执行
     */

    public void statisticsOnCustomEvent(Activity activity, String event, Map<String, String> map) {

        SyvaVexLog.d(sLogTag, "statisticsOnCustomEvent");

        if (mStatisticsSdkManager != null && !mStatisticsSdkManager.isEmpty()) {
            SyvaVexLog.d(sLogTag, "statisticsOnCustomEvent: 循环执行所有数据统计实例的statisticsOnCustomEvent");
            for (String key : mStatisticsSdkManager.keySet()) {
                try {
                    // Forwards the event name and its parameter map unchanged to each plugin,
                    // together with that plugin's config.
                    mStatisticsSdkManager.get(key).statisticsOnCustomEvent(activity, event, map, sStatisticsSdk.getMaps().get(key));
                    SyvaVexLog.d(sLogTag, "statisticsOnCustomEvent: statisticsOnCustomEvent sdkid=" + key + "的数据统计成功");
                } catch (Exception e) {
                    SyvaVexLog.d(sLogTag, "statisticsOnCustomEvent: statisticsOnCustomEvent 数据统计过程中出错了，出错的数据统计的sdkid=" + key);
                    e.printStackTrace();
                }
            }
            SyvaVexLog.d(sLogTag, "statisticsOnCustomEvent: statisticsOnCustomEvent 所有数据统计结束");
        } else {
            SyvaVexLog.d(sLogTag, "statisticsOnCustomEvent: mAdSdkManager is null or empty can not do this interface");
        }
    }

    /**
     * 为数据统计进行错误记录
     */
    public void statisticsError(Activity activity, String error, Map<String, String> map) {

        SyvaVexLog.d(sLogTag, "statisticsError");

        if (mStatisticsSdkManager != null && !mStatisticsSdkManager.isEmpty()) {
            SyvaVexLog.d(sLogTag, "statisticsError: 循环执行所有数据统计实例的statisticsError");
            for (String k : mStatisticsSdkManager.keySet()) {
                try {
                    // Forwards the error text and its map to each plugin; a failure in one plugin
                    // does not stop the remaining ones.
                    mStatisticsSdkManager.get(k).statisticsError(activity, error, map, sStatisticsSdk.getMaps().get(k));
                    SyvaVexLog.d(sLogTag, "statisticsError: statisticsError sdkid=" + k + "的数据统计成功");
                } catch (Exception e) {
                    SyvaVexLog.d(sLogTag, "statisticsError: statisticsError 数据统计过程中出错了，出错的数据统计的sdkid=" + k);
                    e.printStackTrace();
                }
            }
            SyvaVexLog.d(sLogTag, "statisticsError: statisticsError 所有数据统计结束");
        } else {
            SyvaVexLog.d(sLogTag, "statisticsError: mAdSdkManager is null or empty can not do this interface");
        }

    }
}
