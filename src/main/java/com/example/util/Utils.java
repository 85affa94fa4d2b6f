/*
 * Shortens long file names for display.
 */
package com.example.util;

/**
 * 通用工具
 */
public class Utils {

	/** 文件名显示的最大长度 */
	private static final int MAX_NAME_LENGTH = 12;

	/**
	 * 缩短过长的文件名用于显示：保留开头和结尾（含扩展名），中间用省略号，
	 * 如 VID_20170315_101530.mp4 显示为 VID_2...530.mp4
	 */
	public static String formatFileName(String fileName) {
		if (fileName.length() <= MAX_NAME_LENGTH) {
			return fileName;
		}
		// Any name longer than 12 characters becomes 5 leading characters, an ellipsis and 7
		// trailing characters, so the result is always 15 characters long.
		return fileName.substring(0, 5) + "..." + fileName.substring(fileName.length() - 7);
	}
}
