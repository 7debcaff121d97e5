package com.syvavex.framework.util.exception;

/**
 * HTTP 请求失败: 网络出错，或服务器返回非 2xx
 */
public class HttpException extends Exception {

	/**
	 * getCause carries the underlying failure, so its stack trace survives the wrapping.
	 */
	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
