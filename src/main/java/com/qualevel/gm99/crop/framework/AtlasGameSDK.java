/*
 * Sets up the SDK configuration at start-up: initialSDKConfiguration copies the manifest meta-data
 * into the static metaData bundle, works out the debug flag and publish-platform code, and
 * validates SDKConfig's static fields by reflection unless in debug mode. It then passes a map of
 * init values to the InitCallback. All state is static and shared. PACKAGENAME and PUBLISHPLATFORM
 * stay null until initialSDKConfiguration has run.
 */
package com.qualevel.gm99.crop.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.qualevel.gamesdk.callback.InitCallback;
import com.qualevel.gamesdk.crop.SDKConfig;
import com.qualevel.gm99.crop.utils.CommonUtils;
import com.qualevel.gm99.crop.utils.StringVerifyUtil;

import java.util.HashMap;
import java.util.Map;

public class AtlasGameSDK {

    /**
     * Overwritten from the context on every initialSDKConfiguration call.
     */
    public static String PACKAGENAME;

    /**
     * test mode or online mode tag
     */
    public static final String DEBUGMODE_LABEL = "Atlas.DebugMode";
    public static String DEBUGMODE;

    public static final String PID_LABEL = "Atlas.Pid";

    /**
     * publish platform tag
     */
    public static final String PUBLISHPLATFORM_LABEL = "Atlas.PublishPlatform";

    public static final String LOGINCOLSE = "Atlas.LoginClose";
    public static String PUBLISHPLATFORM;

    /**
     * Filled once. Because the copy runs only while the bundle is empty, later calls reuse the
     * first contents. If the manifest has no meta-data, each call repeats the lookup.
     */
    public static Bundle metaData = new Bundle();

    /**
     * reads the application meta-data, applies the configuration and reports the init data to the callback
     */
    static void initialSDKConfiguration(final Context context, final String publishPlatform, final InitCallback callBack, final boolean debugMode) {
        PACKAGENAME = context.getPackageName();
        //get configuration
        if (metaData.isEmpty()) {
            // A NameNotFoundException is swallowed, leaving the bundle empty and all meta-data
            // lookups below returning the text "null".
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(PACKAGENAME, PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    if ((appInfo.metaData != null) && (!appInfo.metaData.isEmpty())) {
                        metaData.putAll(appInfo.metaData);
                    }
                }

            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        // String.valueOf of a missing key gives "null", which parses as false, so a missing flag
        // means online mode unless the caller asks for debug mode.
        boolean debug = debugMode || Boolean.parseBoolean(String.valueOf(metaData.get(DEBUGMODE_LABEL)));
        // The atlas_config asset takes precedence. The manifest value is used only when the asset
        // gives null or empty, and if both are missing ptcode becomes the text "null".
        String ptcode = CommonUtils.getpublishPlatformFromAssets("atlas_config", context);
        if (ptcode == null || ptcode.length() == 0)
            ptcode = String.valueOf(metaData.get(PUBLISHPLATFORM_LABEL));

        // A missing Atlas.Pid yields the literal "null" as pid.
        String pid = String.valueOf(metaData.get(PID_LABEL));
        // In non-debug mode this can throw before the callback, and then the callback is never
        // invoked.
        configSDKValue(ptcode, debug);
        if (null != callBack) {
            Map<String, String> initData = new HashMap<String, String>();
            initData.put("bundle", PACKAGENAME);
            initData.put("gid", reflectValueSDKConfigValue("PRODUCTID"));
            initData.put("pid", pid);
            // gid and ptCode come from SDKConfig by reflection; the ptcode resolved above goes
            // only to PUBLISHPLATFORM.
            initData.put("ptCode", reflectValueSDKConfigValue("PTCODE"));
            initData.put("device", "android");
            // Result code 1 is passed on every path that reaches the callback.
            callBack.onResult(1, initData);

        }
    }

    /**
     * Reads a static field of SDKConfig by name through get(null). An unknown name prints the
     * stack trace and returns "", and a field holding null returns "null". Example: "PRODUCTID"
     * holding 42 returns "42".
     */
    public static String reflectValueSDKConfigValue(String name) {
        String value = "";
        try {
            value = String.valueOf(SDKConfig.class.getDeclaredField(name).get(null));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * init default configuration information
     */
    private static void configSDKValue(String ptcode, boolean debug) {

        // In debug mode the check is skipped, so empty SDKConfig fields pass silently.
        if (!debug) {
            checkSDKConfiguration();
        }
        // Assigned in both modes, but only after the check has passed in non-debug mode.
        PUBLISHPLATFORM = ptcode;
    }

    /**
     * checks that the sdk configuration fields are not empty, throws otherwise
     */

    private static void checkSDKConfiguration() {
        // If any one of these eight fields is empty, initialization aborts. A field that does not
        // exist comes back as "" from reflectValueSDKConfigValue.
        if (StringVerifyUtil.isEmpty(reflectValueSDKConfigValue("PRODUCTID"))
                || StringVerifyUtil.isEmpty(reflectValueSDKConfigValue("GAMECODE"))
                || StringVerifyUtil.isEmpty(reflectValueSDKConfigValue("INMOBI_APP_ID"))
                || StringVerifyUtil.isEmpty(reflectValueSDKConfigValue("SECRETKEY"))
                || StringVerifyUtil.isEmpty(reflectValueSDKConfigValue("LOCATION"))
                || StringVerifyUtil.isEmpty(reflectValueSDKConfigValue("ADWORDS_APP_ID"))
                || StringVerifyUtil.isEmpty(reflectValueSDKConfigValue("ADWORDS_APP_INSTALL_LABEL"))
                || StringVerifyUtil.isEmpty(reflectValueSDKConfigValue("ADWORDS_PURCHASE_LABEL"))) {
            throw new RuntimeException("请与我方运营确认SDK 参数配置文件是否齐全!(com.qualevel.gamesdk.crop.config/SDKConfig.java)");
        }
    }
}
