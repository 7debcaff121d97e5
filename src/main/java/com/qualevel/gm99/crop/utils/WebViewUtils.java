/*
 * Builds the parameter map that a web view page needs for each in-app web screen, keyed by
 * WebType. getParamsMap dispatches on the type to one builder. Each map holds the page address
 * under "url" plus that page's fields, taken from SDK config values, the user in UserInformation,
 * stored preferences and device information. Several builders also add a timestamp and an MD5 sign
 * computed over chosen fields.
 */
package com.qualevel.gm99.crop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualevel.gm99.crop.data.HttpRequestEntity;
import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WebViewUtils {

    public enum WebType {
        SUBMIT, RESULTS, CONTACT, RETRIEVE, RECHARGE, CUSTOM, CENTER,CHAT,CHATVIP,UPGRADE,FAQ;
        
        /**
         * Maps an enum constant name, matched case-sensitively, to its WebType. Unknown names and
         * null both give null, because the exception from valueOf is swallowed.
         */
        public static WebType toWebType(String webType) {
            WebType result = null;
            try {
                result = WebType.valueOf(webType);
            } catch (Exception e) {
                // unknown names yield null
            }
            return result;
        }
    };
    
    private static final String RESULTS = "results";
    private static final String SUBMIT = "submit";
    private static final String CONTACT = "contact";
    private static final String FAQ = "FAQ";

	

    /**
     * webType must not be null, since switching on a null enum throws NullPointerException. CUSTOM
     * has no case and so returns null.
     */
    public static Map<String, String> getParamsMap(Activity activity,WebType webType) {
        Map<String, String> paramsMap = null;
        switch(webType){
        case SUBMIT:
            paramsMap = getCSMap(SUBMIT);
            break;
        case RESULTS:
            paramsMap = getCSMap(RESULTS);
            break;
        case CONTACT:
            paramsMap = getCSMap(CONTACT);
            break;
        case RETRIEVE:
            paramsMap = getRetrievePasswordInfo();
            break;
        case RECHARGE:
            paramsMap = getRechargeMap(activity);
            break;
        case CENTER:        
            paramsMap = getCustomCenter(activity);
            break;
        case CHAT:
            paramsMap = getOnlineChatInfo(activity);
            break;
        case CHATVIP:
            paramsMap = getOnlineVipChatInfo(activity);
            break;
        case UPGRADE:
            paramsMap = getUpgradeAccount(activity);
            break;
        case FAQ:
            paramsMap = getCSMap(FAQ);
            break;
        }
        return paramsMap;
    }
    
    private static Map<String, String> getOnlineChatInfo(Activity activity) {
        String loginAccount = UserInformation.getInstance().getLOGIN_ACCOUNT();
        String gameId = AtlasGameSDK.reflectValueSDKConfigValue("PRODUCTID");        
        // Unlike the VIP map, this one sends serverId as "0" and uses domain 3.
        String serverIdNull = "0";
        String domain = "3";
        String sdkToken = "android-app";
        Map<String, String> map = new HashMap<String, String>();
        map.put("url", "http://chat.games-portal.example/v2/");
        map.put("loginAccount", loginAccount);
        map.put("gameId", gameId);
        map.put("serverId", serverIdNull);
        map.put("domain", domain);
        map.put("sdkToken", sdkToken);
        // The token data joins the SDK package name with a fixed path string.
        map.put("sdkTokenData", AtlasGameSDK.PACKAGENAME+"/http/www.games-portal.example/kfchat");
        return map;
    }
    
    private static Map<String, String> getOnlineVipChatInfo(Activity activity) {
        String loginAccount = UserInformation.getInstance().getLOGIN_ACCOUNT();
        String gameId = AtlasGameSDK.reflectValueSDKConfigValue("PRODUCTID");
        // domain为4时可连接VIP客服
        String domain = "4";
        String sdkToken = "android-app";
        Map<String, String> map = new HashMap<String, String>();
        map.put("url", "http://chat.games-portal.example/v2/");
        map.put("loginAccount", loginAccount);
        map.put("gameId", gameId);
        map.put("domain", domain);
        map.put("sdkToken", sdkToken);
        map.put("sdkTokenData", AtlasGameSDK.PACKAGENAME+"/http/www.games-portal.example/kfchat");
        return map;
    }
    
    private static Map<String, String> getCustomCenter(Activity activity) {
        Map<String,String> map = new HashMap<String,String>();
        
        String gameId = AtlasGameSDK.reflectValueSDKConfigValue("PRODUCTID");
        String userCenterURL = "http://account.games-portal.example/center/mobile";
        String serverId = ApplicationPrefUtils.getServerCode(activity);
        
        String loginAccount = UserInformation.getInstance().getLOGIN_ACCOUNT();
        // The fields are joined with "*". For example, account "abc", gameId "12" and server "s1"
        // give "abc*12*s1". The serverId comes from stored preferences.
        String params = loginAccount + "*" + gameId + "*" + serverId;
        
        map.put("url", userCenterURL);
        map.put("params", params);

        return map;
    }
    
    /**
     * The account binding page needs only its url; no user fields are sent.
     */
    private static Map<String, String> getUpgradeAccount(Activity activity) {
        Map<String,String> map = new HashMap<String,String>();        
        String userCenterURL = "http://account.games-portal.example/bind/view";        
        map.put("url", userCenterURL);
        return map;
    }

    /**
     * 返回找回密码的参数
     */
    private static Map<String, String> getRetrievePasswordInfo() {
        // The retrieve page also gets no user data, only fixed origin and redirectFlag values.
        Map<String, String> map = new HashMap<String, String>();
        String userCenterURL = "http://account.games-portal.example/center/m_forgot_pwd";
        map.put("url", userCenterURL);
        // 来源：安卓写 sdk
        map.put("origin", "sdk");
        map.put("redirectFlag", "0");
        return map;
    }

    /**
     * Shared by the SUBMIT, RESULTS, CONTACT and FAQ pages, which differ only in the includeName
     * value put into the map.
     */
    private static Map<String, String> getCSMap(String includeName) {
        Map<String, String> map = new HashMap<String, String>();         
        String secretKey = AtlasGameSDK.reflectValueSDKConfigValue("PTCODE");
        // The PTCODE config value is hashed here and then hashed again inside the sign, so sign =
        // MD5(MD5(PTCODE) + [userId] + timeStamp).
        secretKey = CommonUtils.getMd5EncryptionStr(secretKey);
        String userId = UserInformation.getInstance().getUserId();
        String language = CommonUtils.getSystemLanguage();
        String country = CommonUtils.getSystemCountry();
        String gameCode =  AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE");
        String timeStamp = CommonUtils.getSystemTimeMillis();
        // 设备型号
        String devicePlate = CommonUtils.getDevicePlate();
        String userName = UserInformation.getInstance().getLOGIN_ACCOUNT();
        map.put("url", "http://sdk.games-portal.example/toService.do");
        String sign = "";
        map.put("includeName", includeName);
        // With no user id, the id is left out of both the sign and the map. Otherwise it goes into
        // both, between the hashed key and the timestamp.
        if (TextUtils.isEmpty(userId)) {
            sign = secretKey+timeStamp;   
            sign = CommonUtils.getMd5EncryptionStr(sign);
        }else{
            sign = secretKey+userId+timeStamp;    
            sign = CommonUtils.getMd5EncryptionStr(sign);
            map.put("userId", userId);
        }
        map.put("language", language);
        map.put("country", country);
        map.put("gameCode", gameCode);
        map.put("sign", sign);
        map.put("timeStamp", timeStamp);
        map.put("devicePlate", devicePlate);
        map.put("userName", userName);
        return map;
    }

    private static Map<String, String> getRechargeMap(Activity activity) {
        Map<String, String> map = new HashMap<String, String>();
        // Role details come from the UpgradeAppBillingCache preferences file, with an empty string
        // for any key that was never stored.
        SharedPreferences sp = activity.getSharedPreferences("UpgradeAppBillingCache", Context.MODE_PRIVATE);
        // 游戏Code
        String gameCode = AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE");
        String gameId = AtlasGameSDK.reflectValueSDKConfigValue("PRODUCTID");
        String serverCode = sp.getString("serverId", "");
        // 角色ID
        String roleId = sp.getString("roleId", "");
        //角色名称
        String roleName = sp.getString("roleName", "");
        String roleLevel = sp.getString("roleLevel", "");
        String userId = UserInformation.getInstance().getUserId();
        String loginAccount = UserInformation.getInstance().getLOGIN_ACCOUNT();
        String timeStamp = CommonUtils.getSystemTimeMillis();
        // The sign covers gameCode, serverCode, userId and timeStamp in that order. userId goes
        // into the hash but is not sent as a field.
        String sign = gameCode + serverCode + userId + timeStamp;
        String webUrl = "http://store.games-portal.example/mobile/"; 
        sign = CommonUtils.getMd5EncryptionStr(sign);
        map.put("url",webUrl);
        Bundle requestBundle = new Bundle();
        requestBundle.putString("gameId",gameId);
        requestBundle.putString("gameCode", gameCode);
        requestBundle.putString("serverId", serverCode);
        requestBundle.putString("roleId", roleId);
        requestBundle.putString("roleName", roleName);
        requestBundle.putString("roleLevel", roleLevel);
        requestBundle.putString("loginAccount", loginAccount);
        requestBundle.putString("timeStamp", timeStamp);
        requestBundle.putString("sign", sign);
        // The bundle is wrapped in an HttpRequestEntity, and its entries are copied into the
        // string map. Entries with a null value are skipped and the rest are stored through
        // toString.
        HttpRequestEntity httpRequestEntity = new HttpRequestEntity(requestBundle);
        Set<Map.Entry<String, Object>> entrySet = httpRequestEntity.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value != null) {
                map.put(key, value.toString());
            }
        }
        return map;
    }
}
