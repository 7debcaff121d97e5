/*
 * Handles the login server's JSON reply. On a success result it stores the profile from "data" in
 * the UserInformation singleton and persists the user type, user name, password and auto-login
 * flag. It then builds a parameter map for the game's login callback, shows a welcome toast and
 * finishes the hosting activity. Any other result, or a transport error, dismisses the dialog and
 * shows the server message or error text in a snackbar.
 */
package com.qualevel.gm99.crop.business;

import android.app.Activity;
import android.content.Context;

import com.qualevel.gamesdk.callback.CallbackInstance;
import com.qualevel.gm99.crop.data.LoginData;
import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;
import com.qualevel.gm99.crop.utils.ApplicationPrefUtils;
import com.qualevel.gm99.crop.utils.NetUtil;
import com.qualevel.gm99.crop.widget.WelcomeToast;
import com.gc.materialdesign.widgets.SnackBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BusinessLoginCallBack extends BaseCallBack implements NetUtil.DataCallback<JSONObject> {
	
	/**
	 * This shadows the base class's mContext and holds the same value. The Activity casts below
	 * only work if the constructor received an Activity.
	 */
	private Context mContext;
	private String mPasswd;
	
	public BusinessLoginCallBack(Context context , String passwd){
		super(context);
		mContext = context ;
		mPasswd = passwd ;
	}

	@Override
    void success(Map<String, String> params) {
    }

	@Override
    void failed() {
    }

	@Override
	public void callbackSuccess(JSONObject json) {
		int retValue = json.optInt("result");
		
		// The progress dialog is closed before the branch, so it goes away on both success and
		// failure.
		dialogDismiss();
		
		// 判断登录结果是否成功
		if (retValue == LoginData.SUCCESS) {
			// 获取返回结果的中"data"包含的内容
			JSONObject content = json.optJSONObject("data");
			try {
				// 存储一部分用户信息
				UserInformation.getInstance().updateUserProfile(content);
			} catch (Exception e) {
				e.printStackTrace();
				// If the profile cannot be stored, the method returns without invoking the
				// callback, without saving credentials and without finishing the activity.
				return;
			}
			
			UserInformation.getInstance().setLoginStatus( true );
			
			ApplicationPrefUtils.setUserType(mContext, UserInformation.getInstance().getUserType().toString());
			// 保存账户和密码
			
			ApplicationPrefUtils.setRememberUserData(mContext, UserInformation.getInstance().getUserName());
			// The password saved here is the one given to the constructor, not a value from the
			// reply; auto-login reads it back later.
			ApplicationPrefUtils.setRememberPwdData(mContext, mPasswd);
			ApplicationPrefUtils.setAutoLoginFlag(mContext, true);
			
			// Every value except sign is read from the singleton that was just updated. sign is
			// read directly from the reply's data object.
			Map<String, String> params = new HashMap<String, String>();
			// 用户类型
			params.put("userType", UserInformation.getInstance().getUserType()
					.toString());
			// 用户UID
			params.put("userId", UserInformation.getInstance().getUserId());
			// 用户token
			params.put("sign", content.optString("GAME_TOKEN"));
			// 时间戳
			params.put("timeStamp", UserInformation.getInstance().getTimeStamp());
			// 平台
			params.put("dev", "android");
			// 游戏code
			params.put("gameCode", AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE"));
			// 渠道号
			params.put("channelId", "googlePlay");

			UserInformation.getInstance().setDeeplinkType( 0 );
			UserInformation.getInstance().setFirstRunFlag(0);
			
			// 回调
			CallbackInstance.getInstance().getLoginCallback().onResult(1, params);
			
			//退出登录界面 
			Activity sdkLoginActivity = (Activity)mContext ;			
			
			//完成登录后，显示一个登录成功的toast
			WelcomeToast toast = new WelcomeToast( mContext ) ;
			toast.show() ;
						
			sdkLoginActivity.finish() ;
			
		} else {
			// 显示错误信息
			String message = json.optString("msg");
			new SnackBar((Activity) mContext, message).show();
		}
	}

	@Override
	public void callbackError(String error) {
		dialogDismiss();
		new SnackBar((Activity) mContext, error).show();
	}
}
