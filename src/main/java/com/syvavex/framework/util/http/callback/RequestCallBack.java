package com.syvavex.framework.util.http.callback;

import com.syvavex.framework.util.exception.HttpException;
import com.syvavex.framework.util.http.ResponseInfo;

/**
 * 请求结果回调，在主线程调用
 */
public abstract class RequestCallBack<T> {

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	/**
	 * Only these two outcomes must be implemented. onCancelled is optional and does nothing by
	 * default.
	 */
	public abstract void onFailure(HttpException error, String msg);

	/**
	 * Called once when the request is cancelled; no other result follows.
	 */
	public void onCancelled() {
	}
}
