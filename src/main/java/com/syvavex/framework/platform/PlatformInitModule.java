/*
 * Loads the login and payment configuration from a local JSON file, copies it into the LoginSdk,
 * PaySdk and PlatformConfig singletons, then starts the platform manager. init is the entry point.
 * It calls getOSConfigFromFile, which parses the file and hands the login object to
 * setLoginSdkData and the payment array to setPaySdkData. Finally it either initialises the
 * platform with the Activity stored by setActivity, or attaches the base context when running from
 * the Application. Because the payment step runs second, its ext values replace those copied from
 * the login config.
 */
package com.syvavex.framework.platform;

import android.app.Activity;
import android.content.Context;

import com.syvavex.framework.SyvaVexManager;
import com.syvavex.framework.SyvaVexPublicVariables;
import com.syvavex.framework.data.LoginSdk;
import com.syvavex.framework.data.PaySdk;
import com.syvavex.framework.data.PlatformConfig;
import com.syvavex.framework.util.FileUtil;
import com.syvavex.framework.util.SyvaVexLog;
import com.syvavex.framework.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化SDK后登录支付参数的接口调用
 *
 */
public class PlatformInitModule {

    /**
     * Tag passed to every SyvaVexLog.d call in this class.
     */
    private static String sLogTag = PlatformInitModule.class.getSimpleName();
    /**
     * Static reference set by setActivity; it must be set before init with isInApplication false,
     * or the platform is initialised with null. That init clears it again.
     */
    private static Activity mActivity = null;

    /**
     * 设置上下文
     */
    public static void setActivity(Activity activity) {
        SyvaVexLog.d(sLogTag, "setActivity");
        mActivity = activity;
    }

    /**
     * 初始化SDK
     */
    public static void init(Context context, boolean isInApplication) {
        // 获取服务器调试模式
        SyvaVexLog.d(sLogTag, "init: 获取servicedebugmode参数");
        Boolean serviceDebugMode = false;
        SyvaVexLog.d(sLogTag, "init serviceDebugMode= " + serviceDebugMode);
        SyvaVexLog.d(sLogTag, "init: 从本地读取参数,调用getOSConfigFromFile");
        // The configuration always comes from the local file named by
        // SyvaVexPublicVariables.OS_CONFIG; isInApplication is passed through only to choose how
        // the platform is started at the end.
        PlatformInitModule.getOSConfigFromFile(SyvaVexPublicVariables.OS_CONFIG, isInApplication);
    }

    private static void getOSConfigFromServer(boolean isInApplication) {
    }

    /**
     * 按位异或后进行URL解码
     *
     * @param enc 待处理字符串
     * @param k   异或值
     * @return 解码结果，失败时为空字符串
     */
    private static String decodeString(final String enc, int k) {
        // Each char is XORed with k, so applying the same k twice restores the input; for example
        // 'a' (0x61) with k = 1 becomes '`' (0x60).
        char[] s = enc.toCharArray();
        for (int i = 0; i < s.length; i++) {
            s[i] ^= k;
        }
        String str = new String(s);
        String s2 = "";
        try {
            // URLDecoder then turns '+' into a space and '%XX' escapes into UTF-8 bytes, working
            // on the XORed text rather than the input.
            s2 = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s2;
    }

    /**
     * 从本地读取参数
     */
    private static void getOSConfigFromFile(String configStr, boolean isInApplication) {
        SyvaVexLog.d(sLogTag, "getOSConfigFromFile");
        SyvaVexLog.d(sLogTag, "getOSConfigFromFile: readFileToString");
        // Reads the whole config file through the manager's context; the text is parsed as JSON
        // below without any further transformation.
        String result = FileUtil.readFileToString(SyvaVexManager.getInstance().getContext(), configStr);

        SyvaVexLog.d(sLogTag, "getOSConfigFromFile: readFileToString before decode, result=" + result);
        SyvaVexLog.d(sLogTag, "getOSConfigFromFile: readFileToString after decode result=" + result);
        // Each of the three lookups below has its own try, so a failure in one leaves that
        // variable null without skipping the others.
        JSONObject data = null;
        JSONObject loginSdk = null;
        JSONArray paySdk = null;
        SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 开始解析json数据，获取data");
        try {
            JSONObject jsonObj = new JSONObject(result);
            SyvaVexLog.d(sLogTag, "getOSConfigFromFile: json result : jsonObj=" + jsonObj.toString());
            // Expected shape is {"data": {LOGIN_SDK_NAME: {...}, PAYMENT_SDK_NAME: [{...}, ...]}};
            // a missing or non-object "data" throws JSONException and leaves data null.
            data = jsonObj.getJSONObject("data");
            SyvaVexLog.d(sLogTag, "getOSConfigFromFile: json result :data=" + data.toString());
            SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 解析json数据成功，获取到data");
        } catch (Exception e) {
            SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 解析json数据失败");
            e.printStackTrace();
        }

        try {
            SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 开始解析data，获取登录数据");
            // If parsing failed and data is null, this throws NullPointerException, which the
            // generic catch absorbs; loginSdk stays null and setLoginSdkData later returns early.
            loginSdk = data.getJSONObject(SyvaVexPublicVariables.LOGIN_SDK_NAME);
            SyvaVexLog.d(sLogTag, "getOSConfigFromFile: json result :loginSdk=" + loginSdk.toString());
            SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 解析data，获取登录数据成功");
        } catch (Exception e) {
            SyvaVexLog.d(sLogTag, "getOSConfigFromFile: json result :loginSdk=null data里面没有loginSDK参数");
            e.printStackTrace();
        }

        try {
            SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 开始解析data，获取支付数据");
            // The payment config must be a JSON array with one object per payment SDK; null data
            // is handled the same way as in the login lookup above.
            paySdk = data.getJSONArray(SyvaVexPublicVariables.PAYMENT_SDK_NAME);
            SyvaVexLog.d(sLogTag, "getOSConfigFromFile: json result :paySdk=" + paySdk.toString());
            SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 解析data，获取支付数据成功");
        } catch (Exception e) {
            SyvaVexLog.d(sLogTag, "getOSConfigFromFile: json result :paySdk=null data里面没有paySdk参数");
            e.printStackTrace();
        }

        SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 开始设置登录参数");
        // Login runs before payment so that ext keys present in a payment entry overwrite the
        // values copied from login; for example, login ext "a" and payment ext "b" leave
        // PlatformConfig EXT as "b".
        setLoginSdkData(loginSdk);
        SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 开始设置支付参数");
        setPaySdkData(paySdk);
        SyvaVexLog.d(sLogTag, "getOSConfigFromFile: 开始初始化platform");
        // Platform start-up happens even when both configs are missing, so the manager is
        // initialised with whatever PlatformConfig already holds.
        if (!isInApplication) {
            // 初始化平台接口
            SyvaVexPlatformManager.getInstance().init(mActivity);
            mActivity = null;
            // 判断是否升级
            if (!SyvaVexPlatformManager.IsCheckUPdate()) {
                // The package update check is requested only when IsCheckUPdate() returns false.
                SyvaVexPlatformManager.getInstance().CheckSyvaVexPackUpdate();
            }
        } else {
            // From the Application no Activity is available, so only the base context from
            // SyvaVexManager is attached and no update check is made.
            SyvaVexPlatformManager.getInstance().attachBaseContext(SyvaVexManager.getInstance().getContext());
        }
    }

    /**
     * 设置登入SDK数据源
     *
     * @param loginSdk 登入SDK配置
     */
    private static void setLoginSdkData(JSONObject loginSdk) {
        SyvaVexLog.d(sLogTag, "setLoginSdkData");
        // Null means the login object was absent or could not be read; LoginSdk and PlatformConfig
        // are left untouched.
        if (loginSdk == null) {
            SyvaVexLog.d(sLogTag, "setLoginSdkData: loginSdk == null");
            return;
        }
        try {
            SyvaVexLog.d(sLogTag, "setLoginSdkData: loginSdk,json转换成map");
            // Converts the login object into a String map, which is then handed to
            // LoginSdk.setMap.
            Map<String, String> map = StringUtil.jsonToMap(loginSdk);
            LoginSdk.getInstance().setMap(map);
            SyvaVexLog.d(sLogTag, "setSdkConfigData : setLoginSdkData=" + loginSdk.toString());
            SyvaVexLog.d(sLogTag, "setLoginSdkData: 设置登录参数成功");
            SyvaVexLog.d(sLogTag, "setLoginSdkData: platform里面传入自定义参数");
            // SDK_ID and EXT through EXT10 are read back from LoginSdk with "" as the fallback and
            // written to PlatformConfig, so all eleven keys are written on each call that gets
            // this far.
            String sdkId = LoginSdk.getInstance().getData(SyvaVexPublicVariables.SDK_ID, "");
            PlatformConfig.getInstance().setData(SyvaVexPublicVariables.SDK_ID, sdkId);

            String ext = LoginSdk.getInstance().getData(SyvaVexPublicVariables.EXT, "");
            PlatformConfig.getInstance().setData(SyvaVexPublicVariables.EXT, ext);

            String ext2 = LoginSdk.getInstance().getData(SyvaVexPublicVariables.EXT2, "");
            PlatformConfig.getInstance().setData(SyvaVexPublicVariables.EXT2, ext2);

            String ext3 = LoginSdk.getInstance().getData(SyvaVexPublicVariables.EXT3, "");
            PlatformConfig.getInstance().setData(SyvaVexPublicVariables.EXT3, ext3);

            String ext4 = LoginSdk.getInstance().getData(SyvaVexPublicVariables.EXT4, "");
            PlatformConfig.getInstance().setData(SyvaVexPublicVariables.EXT4, ext4);

            String ext5 = LoginSdk.getInstance().getData(SyvaVexPublicVariables.EXT5, "");
            PlatformConfig.getInstance().setData(SyvaVexPublicVariables.EXT5, ext5);

            String ext6 = LoginSdk.getInstance().getData(SyvaVexPublicVariables.EXT6, "");
            PlatformConfig.getInstance().setData(SyvaVexPublicVariables.EXT6, ext6);

            String ext7 = LoginSdk.getInstance().getData(SyvaVexPublicVariables.EXT7, "");
            PlatformConfig.getInstance().setData(SyvaVexPublicVariables.EXT7, ext7);

            String ext8 = LoginSdk.getInstance().getData(SyvaVexPublicVariables.EXT8, "");
            PlatformConfig.getInstance().setData(SyvaVexPublicVariables.EXT8, ext8);

            String ext9 = LoginSdk.getInstance().getData(SyvaVexPublicVariables.EXT9, "");
            PlatformConfig.getInstance().setData(SyvaVexPublicVariables.EXT9, ext9);

            String ext10 = LoginSdk.getInstance().getData(SyvaVexPublicVariables.EXT10, "");
            PlatformConfig.getInstance().setData(SyvaVexPublicVariables.EXT10, ext10);

        } catch (Exception e) {
            // Keys copied before the failing step stay written; the keys after it are not written
            // by this call.
            SyvaVexLog.d(sLogTag, "setLoginSdkData: 设置登录参数失败");
            e.printStackTrace();
        }
    }

    /**
     * 设置支付sdk数据源
     *
     * @param paySdkArray 支付SDK配置列表
     */
    private static void setPaySdkData(JSONArray paySdkArray) {
        SyvaVexLog.d(sLogTag, "setPaySdkData");
        // Null means the payment array was absent or could not be read; PaySdk and PlatformConfig
        // stay unchanged.
        if (paySdkArray == null) {
            SyvaVexLog.d(sLogTag, "setPaySdkData: paySdkArray == null");
            return;
        }
        SyvaVexLog.d(sLogTag, "setPaySdkData: 开始循环设置PaySdk");
        int length = paySdkArray.length();
        // Each entry has its own try, so a bad element is logged with its index i and the loop
        // moves on to i + 1.
        for (int i = 0; i < length; i++) {
            try {
                // Throws JSONException when element i is not an object; the first catch below
                // handles it.
                JSONObject paySdk = paySdkArray.getJSONObject(i);
                SyvaVexLog.d(sLogTag, "setPaySdkData : paySdk=" + paySdk.toString());
                Map<String, String> map = StringUtil.jsonToMap(paySdk);
                // Every entry is passed to PaySdk.setMap in array order, one call per entry.
                PaySdk.getInstance().setMap(map);
                SyvaVexLog.d(sLogTag, "setPaySdkData : SdkConfigData=" + paySdk.toString());
                SyvaVexLog.d(sLogTag, "setPaySdkData: 第" + i + "次设置成功");
                SyvaVexLog.d(sLogTag, "setPaySdkData: platform里面传入自定义参数");
                // 将存在的ext参数同步到平台配置
                if (map.containsKey(SyvaVexPublicVariables.EXT)) {
                    String ext = map.get(SyvaVexPublicVariables.EXT);
                    PlatformConfig.getInstance().setData(SyvaVexPublicVariables.EXT, ext);
                }
                if (map.containsKey(SyvaVexPublicVariables.EXT2)) {
                    String ext = map.get(SyvaVexPublicVariables.EXT2);
                    PlatformConfig.getInstance().setData(SyvaVexPublicVariables.EXT2, ext);
                }
                if (map.containsKey(SyvaVexPublicVariables.EXT3)) {
                    String ext = map.get(SyvaVexPublicVariables.EXT3);
                    PlatformConfig.getInstance().setData(SyvaVexPublicVariables.EXT3, ext);
                }
                if (map.containsKey(SyvaVexPublicVariables.EXT4)) {
                    String ext = map.get(SyvaVexPublicVariables.EXT4);
                    PlatformConfig.getInstance().setData(SyvaVexPublicVariables.EXT4, ext);
                }
            } catch (JSONException e) {
                SyvaVexLog.d(sLogTag, "setPaySdkData: 第" + i + "次循环设置出JSONException错");
                e.printStackTrace();
            } catch (Exception e) {
                // Any other exception from this iteration is logged the same way and the loop
                // continues.
                SyvaVexLog.d(sLogTag, "setPaySdkData: 第" + i + "次循环设置出Exception错");
                e.printStackTrace();
            }
        }
    }

}
