package com.qualevel.gm99.crop.data;

import android.content.Context;

import java.util.Map;

/**
 * One POST for NetAsyncTask: the url and the form fields.
 */
public class RequestModel {

	private String requestUrl;
	private Map<String, Object> params;

	public RequestModel(String requestUrl, Context context, Map<String, Object> params) {
		this.requestUrl = requestUrl;
		// The map is stored as given, so later changes by the caller show in the request.
		this.params = params;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public Map<String, Object> getParams() {
		return params;
	}
}
