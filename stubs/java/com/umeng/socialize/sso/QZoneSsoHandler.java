package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for the Umeng share SDK's com.umeng.socialize.sso.QZoneSsoHandler (not served by any
 * registry): QZone sign-on and sharing, which do nothing here.
 */
public class QZoneSsoHandler extends UMSsoHandler {

	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
	}
}
