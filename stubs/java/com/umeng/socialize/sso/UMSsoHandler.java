package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for the Umeng share SDK's com.umeng.socialize.sso.UMSsoHandler (not served by any
 * registry): a platform's single sign-on. Sign-in services are not here: a handler starts no
 * authorization and a result handed back is dropped.
 */
public abstract class UMSsoHandler {

	/** 将该平台加入分享配置（这里没有分享平台可加） */
	public void addToSocialSDK() {
	}

	/** SSO授权结果回调（这里没有授权在等结果） */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
