/*
 * Reads files from the app's assets: key-value configuration through Tools, whole text files, and
 * images as drawables. The text and image readers log their failures and return "" or null instead
 * of throwing.
 */
package com.syvavex.framework.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvavex.framework.sdk.log.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

public class FileUtil {

	private static String sLogTag = FileUtil.class.getSimpleName();

	/**
	 * 读取 assets 中每行一个 &lt;key&gt;value&lt;/key&gt; 的配置文件，见 Tools.readXML
	 */
	public static Map<String, String> readXML(Context context, String fileName) {
		return Tools.readXML(context, fileName);
	}

	/**
	 * 以 UTF-8 读取 assets 中的整个文件；文件不存在或读取出错时返回 ""
	 */
	public static String readFileToString(Context context, String fileName) {
		// Try-with-resources closes the asset stream whether the read succeeds or fails.
		try (InputStream in = context.getAssets().open(fileName)) {
			return DeviceUtil.loadReaderAsString(new InputStreamReader(in, "UTF-8"));
		} catch (Exception e) {
			SyvaVexLog.e(sLogTag, "readFileToString: " + fileName + " " + e);
			return "";
		}
	}

	/**
	 * assets 中的图片转为 Drawable，图片不存在时返回 null
	 */
	public static Drawable getDrawableFromAsset(Context context, String fileName) {
		try (InputStream in = context.getAssets().open(fileName)) {
			// createFromStream can itself return null when the bytes do not decode as an image.
			return Drawable.createFromStream(in, fileName);
		} catch (IOException e) {
			// A missing image is logged at debug level, while text read failures above are logged
			// as errors.
			SyvaVexLog.d(sLogTag, "getDrawableFromAsset: " + fileName + " " + e);
			return null;
		}
	}
}
