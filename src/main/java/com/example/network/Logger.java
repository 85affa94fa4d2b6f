/*
 * Logs content at error level under tag, ignoring extraTag.
 */
package com.example.network;

import android.util.Log;

public class Logger {

	public static void e(String tag, String extraTag, String content) {
		Log.e(tag, content);
	}
}
