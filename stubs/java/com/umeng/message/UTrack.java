package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng push SDK's com.umeng.message.UTrack (not served by any registry). The real
 * class reports clicks and dismissals of pushes to Umeng's statistics server. There is no such
 * server here, so each event is only written to the log.
 */
public class UTrack {
	private static final String TAG = "UTrack";
	private static UTrack instance;

	private UTrack() {
	}

	public static synchronized UTrack getInstance(Context context) {
		if (instance == null) {
			instance = new UTrack();
		}
		return instance;
	}

	/** 统计消息的点击 */
	public void trackMsgClick(UMessage msg) {
		Log.i(TAG, "click: " + msg.title);
	}

	/** 统计消息的忽略 */
	public void trackMsgDismissed(UMessage msg) {
		Log.i(TAG, "dismissed: " + msg.title);
	}
}
