/*
 * Looks up Android resource ids by name through reflection on the generated R inner classes of the
 * package held in AtlasGameSDK.PACKAGENAME, so callers can refer to resources by string. Each
 * public getter picks the inner class for one resource type and passes it to the private lookup,
 * which gives 0 when anything fails.
 */
package com.qualevel.gm99.crop.utils;

import android.content.Context;

import com.qualevel.gm99.crop.framework.AtlasGameSDK;

import java.lang.reflect.Field;

public class ResourceMan {

	/**
	 * This is a prefix such as "<package>.R$". Appending a type name such as "string" gives the
	 * binary inner-class name that Class.forName needs.
	 */
	public static String PACKAGENAME = AtlasGameSDK.PACKAGENAME + ".R$";
	
	
	public static int getLayoutId(Context ctx, String resName) {
		String classPath = PACKAGENAME + "layout";
		return getResourceId(classPath, resName);
	}

	public static int getStringId(Context ctx, String resName) {
		String classPath = PACKAGENAME + "string";
		return getResourceId(classPath, resName);
	}

	public static int getDrawableId(Context ctx, String resName) {
		String classPath = PACKAGENAME + "drawable";
		return getResourceId(classPath, resName);
	}

	public static int getStyleId(Context ctx, String resName) {
		String classPath = PACKAGENAME + "style";
		return getResourceId(classPath, resName);
	}

	/**
	 * This overload resolves view ids from the R$id class only.
	 */
	public static int getResourceId(Context ctx, String resName) {
		String classPath = PACKAGENAME + "id";
		return getResourceId(classPath, resName);
	}

	public static int getColorId(Context ctx, String resName) {
		String classPath = PACKAGENAME + "color";
		return getResourceId(classPath, resName);
	}

	public static int getArrayId(Context ctx, String resName) {
		String classPath = PACKAGENAME + "array";
		return getResourceId(classPath, resName);
	}

	public static int getAnimId(Context ctx, String resName) {
		String classPath = PACKAGENAME + "anim";
		return getResourceId(classPath, resName);
	}
	
	// Reads a static int field from the generated R inner class; 0 if not found
	private static int getResourceId(String classPath, String resName){
		Class<?> clazz;
		int ret = 0;
		try {
			clazz = Class.forName(classPath);
			Field id = clazz.getDeclaredField(resName);
			// R fields are static, so null is passed as the instance.
			ret = id.getInt(null);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
}
