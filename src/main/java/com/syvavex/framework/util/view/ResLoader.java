/*
 * Loads one Android resource of the kind named by a ResType and returns it as a plain Object, so
 * the caller casts it to the type it asked for.
 */
package com.syvavex.framework.util.view;

import android.content.Context;
import android.view.animation.AnimationUtils;

/**
 * @ClassName: ResLoader
 * @Description: 该类主要是加载资源文件
 */
public class ResLoader {

	/**
	 * Covers the theme-less getColor, getColorStateList and getDrawable calls below, which Android
	 * marks deprecated.
	 */
	@SuppressWarnings ( "deprecation" )
	public static Object loadRes ( ResType type , Context context , int resId ) {
		Object result = null;

		// A null context or an id below 1 skips loading and returns null; for example, resId 0
		// yields null. An unknown positive id still makes the Resources getter throw.
		if ( ( context != null ) && ( resId >= 1 ) ) {
			switch ( type ) {
				case Animation :
					result = AnimationUtils.loadAnimation ( context , resId );
					break;
				case Boolean :
					result = context.getResources ( ).getBoolean ( resId );
					break;
				case Color :
					result = context.getResources ( ).getColor ( resId );
					break;
				case ColorStateList :
					result = context.getResources ( ).getColorStateList ( resId );
					break;
				case Dimension :
					// Returns the raw float; the two cases after it convert to whole pixels,
					// truncating and rounding respectively.
					result = context.getResources ( ).getDimension ( resId );
					break;
				case DimensionPixelOffset :
					result = context.getResources ( ).getDimensionPixelOffset ( resId );
					break;
				case DimensionPixelSize :
					result = context.getResources ( ).getDimensionPixelSize ( resId );
					break;
				case Drawable :
					result = context.getResources ( ).getDrawable ( resId );
					break;
				case Integer :
					result = context.getResources ( ).getInteger ( resId );
					break;
				case IntArray :
					result = context.getResources ( ).getIntArray ( resId );
					break;
				case Movie :
					result = context.getResources ( ).getMovie ( resId );
					break;
				case String :
					result = context.getResources ( ).getString ( resId );
					break;
				case StringArray :
					result = context.getResources ( ).getStringArray ( resId );
					break;
				case Text :
					result = context.getResources ( ).getText ( resId );
					break;
				case TextArray :
					result = context.getResources ( ).getTextArray ( resId );
					break;
				case Xml :
					result = context.getResources ( ).getXml ( resId );
					break;
				// Any ResType constant without a case here leaves the result null.
				default :
					break;
			}
		}

		return result;
	}
}
