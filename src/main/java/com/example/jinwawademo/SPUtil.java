/*
 * Static wrapper over one private SharedPreferences file. Each call opens the file by FILE_NAME
 * and reads or writes a single key.
 */
package com.example.jinwawademo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写工具，User的各项数据都存在这里
 */
public class SPUtil {

	/**
	 * Changing this name points every read at a new, empty file, so values stored earlier would no
	 * longer be found.
	 */
	public static final String FILE_NAME = "jinwawa_config";

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static boolean putString(Context context, String key, String value) {
		// commit writes synchronously and returns whether the write succeeded, so callers can
		// check the boolean.
		return getSp(context).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key) {
		return getString(context, key, null);
	}

	public static String getString(Context context, String key, String defValue) {
		return getSp(context).getString(key, defValue);
	}

	public static boolean putBoolean(Context context, String key, boolean value) {
		return getSp(context).edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getSp(context).getBoolean(key, defValue);
	}

	public static boolean remove(Context context, String key) {
		return getSp(context).edit().remove(key).commit();
	}
}
