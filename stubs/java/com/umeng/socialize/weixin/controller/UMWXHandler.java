package com.umeng.socialize.weixin.controller;

import android.app.Activity;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for the Umeng share SDK's com.umeng.socialize.weixin.controller.UMWXHandler (not served by
 * any registry): WeChat sharing to a chat or the circle of friends, which does nothing here.
 */
public class UMWXHandler extends UMSsoHandler {

	public UMWXHandler(Activity activity, String appId, String appSecret) {
	}

	/** 是否分享到朋友圈 */
	public void setToCircle(boolean toCircle) {
	}
}
