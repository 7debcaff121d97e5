package com.syvavex.framework.util.task;

/**
 * @ClassName: Priority
 * @Description: 该类主要是优先级枚举
 */
public enum Priority{

	/**
	 * Declaration order fixes ordinal() and compareTo(), so reordering these constants changes any
	 * comparison made on them.
	 */
	UI_TOP , UI_NORMAL , UI_LOW , DEFAULT , BG_TOP , BG_NORMAL, BG_LOW

}
