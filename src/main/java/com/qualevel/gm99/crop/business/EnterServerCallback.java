/*
 * Handles the server-selection reply. When result is 1, it asks a second endpoint for the player's
 * VIP data, identified by product id, the server code stored before the request, and the login
 * account. The inner callback stores the reply's "code" as the user level and, when a data object
 * is present, its SID. Errors from both requests are ignored, and no progress dialog is dismissed
 * here.
 */
package com.qualevel.gm99.crop.business;

import android.app.Activity;

import com.qualevel.gm99.crop.data.PersonData;
import com.qualevel.gm99.crop.data.RequestModel;
import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;
import com.qualevel.gm99.crop.utils.ApplicationPrefUtils;
import com.qualevel.gm99.crop.utils.DoRequestUtils;
import com.qualevel.gm99.crop.utils.NetUtil;

import java.util.Map;

import org.json.JSONObject;

public class EnterServerCallback extends BaseCallBack implements NetUtil.DataCallback<JSONObject> {
	
	private Activity mContext ;
	
	public EnterServerCallback(Activity context) {
		super(context);
		mContext = context ; 
	}

	@Override
	void success(Map<String, String> params) {
	}

	@Override
	void failed() {
	}

	@Override
	public void callbackSuccess(JSONObject json) 
	{
		System.out.println("back data:" + json);
		int retValue = json.optInt("result") ;		
		// Any other result, including a missing field that optInt reads as 0, ends here with no
		// feedback.
		if (retValue == 1) {
			//获取用户级别
			String gameId = AtlasGameSDK.reflectValueSDKConfigValue( "PRODUCTID" ) ; 
			String serverId = ApplicationPrefUtils.getServerCode( mContext );
			String account = UserInformation.getInstance().getLOGIN_ACCOUNT() ;

			//请求客服的接口，获取用户情况
			PersonData personVipStatus = new PersonData( gameId, serverId, account ) ; 
			System.out.println("requst data:" + personVipStatus );
			NetUtil.DataCallback<JSONObject> callback = new NetUtil.DataCallback<JSONObject>() {
				
				@Override
				public void callbackSuccess(JSONObject json) {
					System.out.println("paramObject:"+ json);
					//根据code码设置相关的本地存储
					int level = json.optInt("code") ;
					//将用户的级别存储起来供游戏中使用
					ApplicationPrefUtils.setUserLevel(mContext, level);
					//获取sid，user vip 支付
					JSONObject data = json.optJSONObject( "data" ) ;
					
					if( data != null ){
						
						// A data object without SID still overwrites the stored SID, using
						// optString's default.
						String SID = data.optString("SID") ;
						ApplicationPrefUtils.setSID( mContext ,SID ) ;
					}
					
				}
				@Override
				public void callbackError(String error) {
				}
			};

			DoRequestUtils.doRequest(mContext,
					callback ,new RequestModel("https://vip-api.example/controller/api/mvip.php?action=stored",
					mContext, personVipStatus)) ;
		}
	}

	@Override
	public void callbackError(String error) {
	}
}
