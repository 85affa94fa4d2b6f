package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for the Umeng share SDK's com.umeng.socialize.sso.UMQQSsoHandler (not served by any
 * registry): QQ sign-on and sharing, which do nothing here.
 */
public class UMQQSsoHandler extends UMSsoHandler {

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
	}

	public void setTitle(String title) {
	}
}
