package com.umeng.common.message;

/**
 * Stand-in for the Umeng push SDK's log helper com.umeng.common.message.Log (not served by any
 * registry): writes to the Android log. A null message is written as "null".
 */
public class Log {

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}
}
