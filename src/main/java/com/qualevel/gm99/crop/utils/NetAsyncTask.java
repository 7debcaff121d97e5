/*
 * Runs one form-encoded HTTP POST off the main thread and hands the parsed JSON to a
 * NetUtil.DataCallback on the main thread. doInBackground checks connectivity, sets a flag and
 * calls doPost, and onPostExecute reads the flag and the response to choose callbackSuccess or
 * callbackError. A failure to post or to parse comes back as a null response, so it reaches the
 * callback as the same network error as having no network.
 */
package com.qualevel.gm99.crop.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.qualevel.gm99.crop.business.UjoyResponse;
import com.qualevel.gm99.crop.data.RequestModel;

import com.github.kevinsawicki.http.HttpRequest;
import org.json.JSONException;
import org.json.JSONObject;

public class NetAsyncTask extends AsyncTask<RequestModel, Void, UjoyResponse> {

	private Context mContext;
	private NetUtil.DataCallback<JSONObject> mCallback;
	public NetAsyncTask(Context context,NetUtil.DataCallback<JSONObject> callback) {
		super();
		this.mContext = context;
		this.mCallback = callback;
	}

	@Override
	protected UjoyResponse doInBackground(RequestModel... params) {
		// Only the first RequestModel is used, and an empty argument list gives a null result.
		if (params.length > 0) {
			UjoyResponse response = new UjoyResponse();
			if (NetUtil.hasNetwork(mContext)) {
				response.setFlag(2);
				response.setResponse(doPost(params[0]));
				
			} else {
				response.setFlag(1);
				response.setResponse(null);	
			}
			return response;
		}
		return null;
	}

	private JSONObject doPost(RequestModel requestModel) {
		JSONObject res = null;
		try {
			// The request needs both form params and a non-empty URL; otherwise nothing is sent
			// and null is returned.
			if (requestModel.getParams() != null && !TextUtils.isEmpty(requestModel.getRequestUrl())) {
			    HttpRequest request = HttpRequest.post(requestModel.getRequestUrl()).form(requestModel.getParams()); 
			    request.connectTimeout(15000);
			    // ok() is true only for HTTP 200. Other status codes, transport errors and bodies
			    // that are not a JSON object all leave res null.
			    if(request.ok()){
			    	String result = request.body();
			    	System.out.println("-------888----------"+result);
					res = new JSONObject(result);
                }else{
                	System.out.println("-------888----------"+request.code());
                }

			}
		}catch(HttpRequest.HttpRequestException e){
			System.out.println("-------HttpRequestException----------"+e.getMessage());
		} catch (JSONException e) {
			System.out.println("-------JSONException----------"+e.getMessage());
		}
		return res;
	}

	@Override
	protected void onPostExecute(UjoyResponse result) {
		super.onPostExecute(result);
		// 2: request finished, 1: no network
		if (2 == result.getFlag()) {
			// A null response here means doPost failed, so it gets the same notice text as the
			// no-network case.
			if (result.getResponse() == null) {
				if (mCallback != null) {
					mCallback.callbackError(mContext
							.getString(ResourceMan.getStringId(mContext, "network_error_notice")));
				}
			}else{
				if (mCallback != null) {
					mCallback.callbackSuccess(result.getResponse());
				}
 			}
			
		}
		if(1 == result.getFlag() && mCallback != null){
			mCallback.callbackError(mContext
					.getString(ResourceMan.getStringId(mContext, "network_error_notice")));
		}
	}
}
