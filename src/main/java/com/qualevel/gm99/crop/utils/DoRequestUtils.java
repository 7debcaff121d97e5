/*
 * Creates a new NetAsyncTask for each call and runs it on the given request model, passing along
 * the callback that receives its JSONObject result.
 */
package com.qualevel.gm99.crop.utils;

import android.content.Context;

import com.qualevel.gm99.crop.data.RequestModel;

import org.json.JSONObject;

public class DoRequestUtils {
	public static void doRequest(Context context, NetUtil.DataCallback<JSONObject> callback,RequestModel requestModel){
		NetAsyncTask netAsyncTask = new NetAsyncTask(context, callback);
		netAsyncTask.execute(requestModel);
	}
}
