/*
 * Collects a request's headers, query parameters and body parameters in three insertion-ordered
 * maps.
 */
package com.syvavex.framework.util.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求头、url 参数和表单参数；null 值按 "" 发送
 */
public class RequestParams {

	/**
	 * LinkedHashMap keeps the order names were added; adding a name again replaces its value but
	 * keeps its first position.
	 */
	private final Map<String, String> mHeaders = new LinkedHashMap<String, String>();
	private final Map<String, String> mQueryStringParams = new LinkedHashMap<String, String>();
	private final Map<String, String> mBodyParams = new LinkedHashMap<String, String>();

	public void addHeader(String name, String value) {
		mHeaders.put(name, value == null ? "" : value);
	}

	public void addQueryStringParameter(String name, String value) {
		mQueryStringParams.put(name, value == null ? "" : value);
	}

	public void addBodyParameter(String name, String value) {
		mBodyParams.put(name, value == null ? "" : value);
	}

	/**
	 * Returns the live map, so changes made through it change these params.
	 */
	public Map<String, String> getHeaders() {
		return mHeaders;
	}

	public Map<String, String> getQueryStringParams() {
		return mQueryStringParams;
	}

	public Map<String, String> getBodyParams() {
		return mBodyParams;
	}

	@Override
	public String toString() {
		return "headers=" + mHeaders + " query=" + mQueryStringParams + " body=" + mBodyParams;
	}
}
