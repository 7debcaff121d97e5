/*
 * Keeps one spinner for the whole process in a static field. show adds it only when none exists,
 * and hide removes it from whatever parent it has. Both post their work to the UI thread, so the
 * field is read and written only there, in the order the calls were posted.
 */
package com.syvavex.framework.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 网络请求期间在 activity 内容区中央显示一个转圈进度条
 */
public class ProgressBarUtil {

	private static ProgressBar sProgressBar = null;

	public static void showProgressBar(final Activity activity) {
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Repeated show calls do not stack spinners, and one hide removes the single
				// spinner.
				if (sProgressBar != null) {
					return;
				}
				ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
				if (content == null) {
					return;
				}
				sProgressBar = new ProgressBar(activity);
				content.addView(sProgressBar, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			}
		});
	}

	public static void hideProgressBar(Activity activity) {
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (sProgressBar == null) {
					return;
				}
				ViewGroup parent = (ViewGroup) sProgressBar.getParent();
				if (parent != null) {
					parent.removeView(sProgressBar);
				}
				// Cleared even when the spinner had no parent, so the next show can add a new one.
				sProgressBar = null;
			}
		});
	}
}
