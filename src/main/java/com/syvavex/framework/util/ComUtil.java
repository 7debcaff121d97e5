/*
 * Shows a two-button alert dialog from any thread by posting its construction to the activity's UI
 * thread.
 */
package com.syvavex.framework.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class ComUtil {

	/**
	 * 显示带确定/取消两个按钮的提示框
	 *
	 * @param icon 图标资源 id，0 表示不显示图标
	 */
	public static void showInfoDialog(final Activity activity, final String msg, final String title,
			final Integer icon, final DialogInterface.OnClickListener positiveListener, final String positiveText,
			final DialogInterface.OnClickListener negativeListener, final String negativeText,
			final boolean cancelable) {
		// The dialog must be built and shown on the UI thread, so this method returns before the
		// dialog appears.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With a null listener the button still shows and simply dismisses the dialog when
				// clicked.
				new AlertDialog.Builder(activity)
						.setTitle(title)
						.setMessage(msg)
						.setIcon(icon.intValue())
						.setPositiveButton(positiveText, positiveListener)
						.setNegativeButton(negativeText, negativeListener)
						.setCancelable(cancelable)
						.show();
			}
		});
	}
}
