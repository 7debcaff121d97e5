package com.alvelor.game;

import android.content.Context;

/**
 * 按名称查找资源id
 */
public class MResource {

	/**
	 * @param type 资源类型，如 "string"、"drawable"
	 * @return 资源id，找不到时为 0
	 */
	public static int getIdByName(Context context, String type, String name) {
		// Looks only in this app's own package; callers must treat 0 as not found.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
