package com.syvavex.framework.util.http;

/**
 * 请求成功的结果
 */
public class ResponseInfo<T> {

	/**
	 * 响应内容 (HttpUtils 给出响应体文本)
	 */
	public final T result;

	/**
	 * The result is final and can only be set here.
	 */
	public ResponseInfo(T result) {
		this.result = result;
	}
}
