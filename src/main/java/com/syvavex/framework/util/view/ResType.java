package com.syvavex.framework.util.view;

/**
 * 资源类型，ResLoader.loadRes 按它选择 Resources 的读取方法
 */
public enum ResType {
	/**
	 * Sixteen constants in all; each name follows a Resources getter, such as
	 * getDimensionPixelSize or getTextArray.
	 */
	Animation, Boolean, Color, ColorStateList, Dimension, DimensionPixelOffset, DimensionPixelSize,
	Drawable, Integer, IntArray, Movie, String, StringArray, Text, TextArray, Xml
}
