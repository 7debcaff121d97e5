/*
 * Handles the server reply to a registration. On success it marks the user as logged in as a
 * normal account, saves name, password and auto-login in preferences, reports a login to the
 * game's login callback, and then tells the caller. Otherwise it passes the error message on. Each
 * reply reaches exactly one of IRegisterCallback's two methods.
 */
package com.qualevel.gm99.crop.business;

import android.content.Context;

import com.qualevel.gamesdk.callback.CallbackInstance;
import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.data.UserType;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;
import com.qualevel.gm99.crop.utils.ApplicationPrefUtils;
import com.qualevel.gm99.crop.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注册回调接口
 */
public class RegisterCallBack implements NetUtil.DataCallback<JSONObject> {

    private Context mContext;

    /**
     * Password saved to preferences as the remembered password after a successful registration.
     */
    private String mPasswd;

    private IRegisterCallback registerCallBack = null;

    public RegisterCallBack(Context context, String passwd, IRegisterCallback reCallback) {
        mContext = context;
        mPasswd = passwd;
        registerCallBack = reCallback;
    }

    @Override
    public void callbackSuccess(JSONObject json) {

        // A result of 1 means success. optInt yields 0 when the field is missing or not numeric,
        // which takes the error branch with msg, or an empty string if msg is absent.
        int code = json.optInt("result");
        String message = json.optString("msg");

        if (code != 1) {
            registerCallBack.RegisterCallbackError(message);
        } else {
            //更新用户信息
            JSONObject content = json.optJSONObject("data");
            UserInformation.getInstance().updateUserProfile(content);

            UserInformation.getInstance().setLoginStatus(true);
            // Set before the getUserType reads below, so the stored preference and the userType
            // parameter both carry NORMAL_TYPE.
            UserInformation.getInstance().setUserType(UserType.NORMAL_TYPE);

            ApplicationPrefUtils.setUserType(mContext, UserInformation.getInstance().getUserType().toString());
            ApplicationPrefUtils.setRememberUserData(mContext, UserInformation.getInstance().getUserName());
            ApplicationPrefUtils.setRememberPwdData(mContext, mPasswd);
            ApplicationPrefUtils.setAutoLoginFlag(mContext, true);

            UserInformation.getInstance().setDeeplinkType(0);
            UserInformation.getInstance().setFirstRunFlag(0);
            Map<String, String> params = new HashMap<String, String>();
            params.put("userType", UserInformation.getInstance().getUserType().toString());
            params.put("userId", UserInformation.getInstance().getUserId());
            // The GAME_TOKEN from the reply's data object is passed to the game as sign.
            params.put("sign", content.optString("GAME_TOKEN"));
            params.put("timeStamp", UserInformation.getInstance().getTimeStamp());
            params.put("dev", "android");
            params.put("gameCode", AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE"));
            params.put("channelId", "googlePlay");

            // The game's login callback receives code 1 before the register caller is told of the
            // success.
            CallbackInstance.getInstance().getLoginCallback().onResult(1, params);
            registerCallBack.RegisterCallbackSuccess("登录成功");
        }
    }


    @Override
    public void callbackError(String error) {
        registerCallBack.RegisterCallbackError(error);
    }

    public interface IRegisterCallback {
        public void RegisterCallbackError(String message);

        public void RegisterCallbackSuccess(String message);
    }
}
