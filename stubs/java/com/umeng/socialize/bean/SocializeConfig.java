package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for the Umeng share SDK's com.umeng.socialize.bean.SocializeConfig (not served by any
 * registry): the share configuration. No share board or sign-on is here, so it keeps nothing, and no
 * handler ever waits for an authorization result.
 */
public class SocializeConfig {

	/** 设置分享面板上显示的平台 */
	public void setPlatforms(SHARE_MEDIA... medias) {
	}

	public void setSsoHandler(UMSsoHandler handler) {
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
