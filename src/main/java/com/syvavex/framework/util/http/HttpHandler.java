/*
 * Pairs a request's callback with a cancelled flag: cancel sets the flag and notifies the
 * callback, and isCancelled reports the flag.
 */
package com.syvavex.framework.util.http;

import com.syvavex.framework.util.http.callback.RequestCallBack;

/**
 * 一次请求的句柄，用于取消请求
 */
public class HttpHandler<T> {

	private final RequestCallBack<T> mCallBack;

	/**
	 * Volatile so a cancel made on one thread is seen by a reader on another.
	 */
	private volatile boolean mCancelled = false;

	public HttpHandler(RequestCallBack<T> callBack) {
		mCallBack = callBack;
	}

	/**
	 * Calls onCancelled once; a result arriving afterwards is not delivered.
	 */
	public void cancel() {
		// A repeated cancel returns here without calling onCancelled again.
		if (mCancelled) {
			return;
		}
		mCancelled = true;
		if (mCallBack != null) {
			mCallBack.onCancelled();
		}
	}

	public boolean isCancelled() {
		return mCancelled;
	}
}
