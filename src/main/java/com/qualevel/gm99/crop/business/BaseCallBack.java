/*
 * Base for request callbacks that keep the calling Context and an optional progress dialog.
 * showDilalogWithCallBack and showDialogMsgOnly both call showDilalogWithCallBackAndMsg, passing
 * null for whichever of params or msg they lack, and that method does nothing unless a subclass
 * overrides it.
 */
package com.qualevel.gm99.crop.business;

import android.content.Context;

import com.qualevel.gm99.crop.widget.CustomProgressDialog;

import java.util.Map;

public abstract class BaseCallBack {

	protected Context mContext;
	protected CustomProgressDialog dialog;

	public BaseCallBack(Context context) {
		this.mContext = context;
	}

	abstract void success(Map<String, String> params);

	abstract void failed();

	/**
	 * 设置进度框
	 * @param dialog 传递CustomProgressDialog进来
	 */
	public void setDialog(CustomProgressDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * 关闭显示框
	 */
	protected void dialogDismiss() {
		// The dialog is dismissed only if one was set and it is still showing, so calling this
		// before setDialog or more than once does nothing.
		if (dialog != null) {
			if (dialog.isShowing())
				dialog.dismiss();
		}
	}

	/**
	 * 带回传参数的结果处理，不带文字内容
	 * @param result 判断是否成功
	 * @param params 回传参数
	 */
	public void showDilalogWithCallBack(boolean result, Map<String, String> params) {
		showDilalogWithCallBackAndMsg(result, params, null);
	}

	/**
	 * 只带文字内容的结果处理
	 * @param result 判断是否成功
	 * @param msg    显示的文字内容
	 */
	public void showDialogMsgOnly(boolean result, String msg) {
		showDilalogWithCallBackAndMsg(result, null, msg);
	}

	//默认不做任何处理，子类可重写
	public void showDilalogWithCallBackAndMsg(boolean result, Map<String, String> params, String msg) {
	}
}
