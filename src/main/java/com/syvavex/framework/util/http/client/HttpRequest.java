/*
 * Declares HttpMethod, whose constant names are the HTTP method names.
 */
package com.syvavex.framework.util.http.client;

public class HttpRequest {

	/**
	 * 请求方式，名字即 HTTP 方法名
	 */
	public enum HttpMethod {
		GET, POST, PUT, HEAD, MOVE, COPY, DELETE, OPTIONS, TRACE, CONNECT
	}
}
