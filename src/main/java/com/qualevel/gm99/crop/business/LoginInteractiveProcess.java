/*
 * Turns a login request of one of four account types into a signed HTTP request to the matching
 * passport endpoint, and hands the server's answer to the caller's callback. loginAction
 * dispatches on the UserType. Normal logins go straight to normalLoginAction, and anonymous and
 * Google logins go to thirdPartLoginAction. Facebook first runs the login through TmacFB, then
 * calls thirdPartLoginAction with the business token it returns. Each request carries gameId and
 * gameCode from the SDK config, a timestamp, and an MD5 sign built from request fields, the
 * timestamp and the configured secret key. The shared UserInformation singleton receives the user
 * type and a third-platform tag along the way.
 */
package com.qualevel.gm99.crop.business;

import android.app.Activity;
import android.os.Bundle;

import com.qualevel.gm99.crop.data.DataBundle;
import com.qualevel.gm99.crop.data.HttpRequestEntity;
import com.qualevel.gm99.crop.data.RequestModel;
import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.data.UserType;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;
import com.qualevel.gm99.crop.utils.CommonUtils;
import com.qualevel.gm99.crop.utils.DoRequestUtils;
import com.qualevel.gm99.crop.utils.NetUtil;
import com.qualevel.gm99.crop.utils.ResourceMan;
import com.qualevel.gm99.crop.utils.TmacFB;
import com.facebook.Session;

import org.json.JSONObject;

/**
 * 负责登录接口数据请求
 */
public class LoginInteractiveProcess {

    public static final String TAG = "LoginInteractiveProcess";
    /**
     * Activity used for the Facebook login, for string resource lookups and as context for every
     * request built here.
     */
    private Activity mActivity;

    public LoginInteractiveProcess(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Starts a login of the given type. data supplies username and password for NORMAL_TYPE and
     * code for GOOGLE_TYPE; the other types do not read it.
     */
    public void loginAction(final DataBundle data, final UserType curType, final NetUtil.DataCallback<JSONObject> callBack) {
        switch (curType) {
            case NORMAL_TYPE:
                String _Username = data.getStringValue("username");
                String _Password = data.getStringValue("password");
                // An empty username or password ends the call silently: no request is made,
                // callBack is not invoked and the user type is not recorded.
                if (_Password.equals("") || _Username.equals("")) {
                    return;
                }
                normalLoginAction(_Username, _Password, callBack);
                break;
            case ANYNOMOUS_TYPE:
                // Anonymous login has no token, so null is passed; thirdPartLoginAction takes the
                // login id from UserInformation instead.
                this.thirdPartLoginAction(null, curType, callBack);
                break;
            case FACEBOOK_TYPE:
                // Wraps the caller's callback so the Facebook step can check isSuccessful before
                // the server login. On failure or error only callBack's error side is called, and
                // a null callBack is tolerated here.
                NetUtil.DataCallback<JSONObject> floginCallback = new NetUtil.DataCallback<JSONObject>() {

                    @Override
                    public void callbackSuccess(final JSONObject json) {
                        boolean success = json.optBoolean("isSuccessful");

                        if (success) {
                            // The business token from the Facebook step is forwarded and becomes
                            // part of the Facebook request's sign.
                            final String businessToken = json.optString("businessToken");
                            thirdPartLoginAction(businessToken, curType, callBack);
                        } else {
                            if (callBack != null) {
                                callBack.callbackError("get business token failed");
                            }
                        }
                    }

                    @Override
                    public void callbackError(String error) {
                        if (callBack != null) {
                            callBack.callbackError(error);
                        }
                    }
                };
                TmacFB.getInstance().loginByFB(mActivity, true, floginCallback);
                break;
            case GOOGLE_TYPE:
                // The Google code travels through the businessToken parameter of
                // thirdPartLoginAction.
                String code = data.getStringValue("code");
                this.thirdPartLoginAction(code, curType, callBack);
                break;
            default:
                return;
        }
        // Reached only by the four handled types, once their request or Facebook login call has
        // returned. The type is recorded without depending on the login result.
        UserInformation.getInstance().setUserType(curType);
    }

    /**
     * 普通（我方平台）登录
     *
     * @param username
     * @param password
     * @param callBack
     */
    private synchronized void normalLoginAction(final String username,
                                                final String password, final NetUtil.DataCallback<JSONObject> callBack) {
        // Sign is the MD5 of username, password, game code, timestamp and secret key, concatenated
        // in that order. For example, "a", "b", "g", "t" and "k" hash the string "abgtk";
        // reordering the parts yields a different hash.
        String _Time = CommonUtils.getSystemTimeMillis();
        String _GameCode = AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE");
        String scretKey = AtlasGameSDK.reflectValueSDKConfigValue("SECRETKEY");
        String _Sign = username + password + _GameCode + _Time + scretKey;
        String _EncryptionSign = CommonUtils.getMd5EncryptionStr(_Sign);
        // For normal logins the third-platform tag comes from the ThirdPlatform string resource,
        // unlike the fixed fb and mac tags of the other paths.
        UserInformation.getInstance().setThirdPlatform(mActivity.getString(ResourceMan.getStringId(mActivity, "ThirdPlatform")));
        Bundle requestBundle = new Bundle();
        requestBundle.putString("gameId", AtlasGameSDK.reflectValueSDKConfigValue("PRODUCTID"));
        requestBundle.putString("gameCode", _GameCode);
        requestBundle.putString("loginName", username);
        requestBundle.putString("loginPwd", password);
        requestBundle.putString("timeStamp", _Time);
        // Only the hash is sent as sign; the secret key itself is never put in the bundle.
        requestBundle.putString("sign", _EncryptionSign);

        HttpRequestEntity httpRequestEntity = new HttpRequestEntity(requestBundle);
        // callBack is passed to the request helper as is, so this method does no processing of its
        // own on the response.
        DoRequestUtils.doRequest(mActivity, callBack, new RequestModel("https://passport.example/login", mActivity, httpRequestEntity));
    }

    /**
     * 第三方登录
     *
     * @param businessToken facebook业务令牌
     * @param callBack
     */
    private synchronized void thirdPartLoginAction(final String businessToken,
                                                   final UserType curType, final NetUtil.DataCallback<JSONObject> callBack) {
        // One timestamp is used for both the timeStamp field and the sign, so the two always
        // agree.
        String time = CommonUtils.getSystemTimeMillis();

        String gameCode = AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE");

        String scretKey = AtlasGameSDK.reflectValueSDKConfigValue("SECRETKEY");
        // Fields common to every branch; each branch below adds its own login fields, sign and
        // type before sending.
        Bundle requestBundle = new Bundle();
        requestBundle.putString("gameId", AtlasGameSDK.reflectValueSDKConfigValue("PRODUCTID"));
        requestBundle.putString("gameCode", gameCode);

        // Stays null when curType matches none of the three branches; then no request is sent and
        // callBack is never called.
        HttpRequestEntity httpRequestEntity = null;
        if (curType == UserType.FACEBOOK_TYPE) {
            String _loginId = UserInformation.getInstance().getFbuserId();
            String _appID = AtlasGameSDK.reflectValueSDKConfigValue("FACEBOOK_APP_ID");
            String _type = "1";
            String _accessToken = Session.getActiveSession().getAccessToken();
            UserInformation.getInstance().setThirdPlatform("fb");
            // Facebook sign order is app id, access token from the active Session, business token,
            // timestamp, secret key. The loginId is sent but not signed.
            String _Sign = _appID + _accessToken + businessToken + time + scretKey;
            String _EncryptionSign = CommonUtils.getMd5EncryptionStr(_Sign);
            requestBundle.putString("accessToken", _accessToken);
            requestBundle.putString("businessToken", businessToken);
            requestBundle.putString("appId", _appID);
            requestBundle.putString("loginId", _loginId);
            requestBundle.putString("timeStamp", time);
            requestBundle.putString("sign", _EncryptionSign);
            requestBundle.putString("type", _type);
            httpRequestEntity = new HttpRequestEntity(requestBundle);
            DoRequestUtils.doRequest(mActivity, callBack, new RequestModel("https://passport.example/facebook", mActivity, httpRequestEntity));
        } else if (curType == UserType.ANYNOMOUS_TYPE) {
            // Anonymous login uses the getGpid value as loginId and signs loginId, gameCode,
            // timestamp and key in that order.
            String _loginId = UserInformation.getInstance().getGpid();
            String _Sign_mac = _loginId + gameCode + time + scretKey;
            String _EncryptionSign = CommonUtils.getMd5EncryptionStr(_Sign_mac);
            // Anonymous and Google requests both send type 41; they differ in endpoint and fields.
            String _type_mac = "41";
            UserInformation.getInstance().setThirdPlatform("mac");
            requestBundle.putString("loginId", _loginId);
            requestBundle.putString("timeStamp", time);
            requestBundle.putString("sign", _EncryptionSign);
            requestBundle.putString("type", _type_mac);
            httpRequestEntity = new HttpRequestEntity(requestBundle);
            System.out.println("-------httpRequestEntity---------" + httpRequestEntity);
            DoRequestUtils.doRequest(mActivity, callBack, new RequestModel("https://passport.example/direct_login", mActivity, httpRequestEntity));
        } else if (curType == UserType.GOOGLE_TYPE) {

            String type_google = "41";
            String productId = AtlasGameSDK.reflectValueSDKConfigValue("PRODUCTID");
            // The Google sign uses the product id where others use the game code: code, productId,
            // timestamp, key. This branch sets no third-platform tag, so UserInformation keeps
            // whatever tag an earlier login left.
            String _Sign_google = businessToken + productId + time + scretKey;
            String _EncryptionSign_google = CommonUtils.getMd5EncryptionStr(_Sign_google);
            requestBundle.putString("code", businessToken);
            requestBundle.putString("timeStamp", time);
            requestBundle.putString("sign", _EncryptionSign_google);
            requestBundle.putString("type", type_google);
            httpRequestEntity = new HttpRequestEntity(requestBundle);
            DoRequestUtils.doRequest(mActivity, callBack, new RequestModel("https://passport.example/google", mActivity, httpRequestEntity));
        }
    }
}
