package com.syvavex.for37tw;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * @Description: TODO(插件插件公共方法)
 *
 */
public class PluginBase {
	/** 
	* @Description: TODO(返回登陆验证时的参数格式)
	* @param @param openid
	* @param @param token
	*/
	public static String assembleLoginPlatformParam(String openid , String token)
	{
		// Returns "{}" when both openid and token are null; the keys are only written if at least
		// one of them is non-null.
		JSONObject jsonObj = new JSONObject();
		try
		{
			if (openid != null ||token != null )
			{
				jsonObj.put("platfrom_user_id", openid);
				jsonObj.put("token", token);
			}
		}
		catch (JSONException e)
		{
			// On a JSON failure the caller gets an empty string rather than a partial object.
			e.printStackTrace();
			return "";
		}
		return jsonObj.toString();
	}
	
	/** 
	* @Description: TODO(各平台返回的相关信息组装)
	* @param @param timeStamp
	* @param @param sign_37
	* @param @param userId
	* @param @return
	*/
	public static String getTokenStr(String timeStamp,String sign_37,String userId)
	{

		//{"checkSign":{"timeStamp":"12345678","sign":"xxx"},"userId":"00002"}

		String str = "{\"checkSign\":{\"timeStamp\":\"" + timeStamp
				+ "\",\"sign\":\"" + sign_37 + "\"},\"userId\":\""
				+ userId + "\"}";
		// Values are spliced in unescaped, so a quote or backslash in any argument yields invalid
		// JSON.
		return str;
	}
}
