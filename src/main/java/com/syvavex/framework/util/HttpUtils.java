/*
 * Each send call starts its own thread. The thread builds the url with the query parameters, adds
 * the headers and the form body, and makes the call. It then hands the body or an HttpException to
 * deliver, which posts the result to the main looper. The returned HttpHandler is checked only at
 * delivery time, so cancelling it stops the callback but not the network call. Only the timeout
 * differs between instances.
 */
package com.syvavex.framework.util;

import android.os.Handler;
import android.os.Looper;

import com.github.kevinsawicki.http.HttpRequest.HttpRequestException;
import com.syvavex.framework.util.exception.HttpException;
import com.syvavex.framework.util.http.HttpHandler;
import com.syvavex.framework.util.http.RequestParams;
import com.syvavex.framework.util.http.ResponseInfo;
import com.syvavex.framework.util.http.callback.RequestCallBack;
import com.syvavex.framework.util.http.client.HttpRequest.HttpMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 异步 http 请求: 在后台线程用 com.github.kevinsawicki.http.HttpRequest 发送，
 * 结果在主线程回调。2xx 时 onSuccess 收到响应体文本，网络出错或非 2xx 时 onFailure。
 */
public class HttpUtils {

	private static String sLogTag = HttpUtils.class.getSimpleName();

	/**
	 * Shared by all instances, so every callback runs on the main thread, whichever thread called
	 * send.
	 */
	private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Connect and read timeout, in milliseconds.
	 */
	private final int mTimeOut;

	public HttpUtils(int timeOut) {
		mTimeOut = timeOut;
	}

	public <T> HttpHandler<T> send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		// Created before the thread starts so the caller holds it and can cancel before the answer
		// arrives.
		final HttpHandler<T> handler = new HttpHandler<T>(callBack);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body = null;
				HttpException error = null;
				try {
					com.github.kevinsawicki.http.HttpRequest request = new com.github.kevinsawicki.http.HttpRequest(
							appendQuery(url, params.getQueryStringParams()), method.name())
							.connectTimeout(mTimeOut).readTimeout(mTimeOut);
					for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
						request.header(header.getKey(), header.getValue());
					}
					// A form body is written only when body parameters exist, so a request with
					// none is sent without a body.
					if (!params.getBodyParams().isEmpty()) {
						request.form(params.getBodyParams());
					}
					// code() performs the request; the body is read for every status, but a
					// non-2xx body is not passed on.
					int code = request.code();
					String text = request.body();
					if (code >= 200 && code < 300) {
						body = text;
					} else {
						// For example "404 Not Found".
						error = new HttpException(code + " " + request.message(), null);
					}
				} catch (HttpRequestException e) {
					// The library wraps the underlying IOException, and that cause's text becomes
					// the failure message.
					error = new HttpException(String.valueOf(e.getCause()), e.getCause());
				}
				deliver(handler, callBack, body, error);
			}
		}).start();
		return handler;
	}

	@SuppressWarnings("unchecked")
	private static <T> void deliver(final HttpHandler<T> handler, final RequestCallBack<T> callBack,
			final String body, final HttpException error) {
		sMainHandler.post(new Runnable() {
			@Override
			public void run() {
				// A cancelled handler or a null callback discards the finished result without any
				// call.
				if (handler.isCancelled() || callBack == null) {
					return;
				}
				if (error == null) {
					// The only result type callers use is the response text.
					callBack.onSuccess(new ResponseInfo<T>((T) body));
				} else {
					SyvaVexLog.d(sLogTag, "http failure: " + error.getMessage());
					callBack.onFailure(error, error.getMessage());
				}
			}
		});
	}

	/**
	 * url + "?" (或 "&") + 逐项 UTF-8 url 编码的 key=value
	 */
	private static String appendQuery(String url, Map<String, String> query) {
		// An empty query returns the url unchanged, without a trailing '?'.
		if (query.isEmpty()) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url);
		// Example: "/p?a=1" with {b="x y"} gives "/p?a=1&b=x+y", and "/p" with the same map gives
		// "/p?b=x+y", since URLEncoder turns a space into '+'.
		sb.append(url.indexOf('?') < 0 ? '?' : '&');
		try {
			boolean first = true;
			for (Map.Entry<String, String> entry : query.entrySet()) {
				if (!first) {
					sb.append('&');
				}
				first = false;
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
