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
	public NetAsyncTask(Context mContext,NetUtil.DataCallback<JSONObject> mSendCallback) {
		super();
		this.mContext = mContext;
		this.mCallback = mSendCallback;
	}

	@Override
	protected UjoyResponse doInBackground(RequestModel... params) {
		if (params.length > 0) {
			UjoyResponse mResponse = new UjoyResponse();
			if (NetUtil.hasNetwork(mContext)) {
				mResponse.setFlag(2);
				mResponse.setResponse(doPost(params[0]));
				
			} else {
				mResponse.setFlag(1);
				mResponse.setResponse(null);	
			}
			return mResponse;
		}
		return null;
	}

	private JSONObject doPost(RequestModel u) {
		JSONObject res = null;
		try {
			if (u.getParams() != null && !TextUtils.isEmpty(u.getRequestUrl())) {
			    HttpRequest request = HttpRequest.post(u.getRequestUrl()).form(u.getParams()); 
			    request.connectTimeout(15000);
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
