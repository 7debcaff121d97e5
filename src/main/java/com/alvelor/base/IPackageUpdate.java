/*
 * Declares one check that takes an info string and an activity and answers with a boolean.
 */
package com.alvelor.base;

import android.app.Activity;

/**
 * 安装包更新检测
 */
public interface IPackageUpdate {
	boolean checkUpdate(String strInfo, Activity ctx);
}
