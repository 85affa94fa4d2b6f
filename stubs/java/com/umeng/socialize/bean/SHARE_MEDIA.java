package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's com.umeng.socialize.bean.SHARE_MEDIA (not served by any
 * registry): the platforms the app offers on the share board.
 */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
