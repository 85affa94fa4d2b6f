package com.umeng.socialize.controller;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for the Umeng share SDK's share controller com.umeng.socialize.controller.UMSocialService
 * (not served by any registry). The share board does nothing visible: the platforms' apps and servers
 * are not here, so openShare only logs that it was asked for.
 */
public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareMedia(BaseShareContent content) {
	}

	/** 弹出分享面板（这里不显示，只记日志） */
	public void openShare(Activity activity, boolean forceLogin) {
		Log.i("UMSocialService", "share board asked for; no share platforms here");
	}
}
