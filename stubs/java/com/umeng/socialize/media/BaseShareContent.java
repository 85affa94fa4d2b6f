package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's share contents (not served by any registry): the text, title,
 * link and picture of one platform's share, which nothing sends here.
 */
public abstract class BaseShareContent {

	public void setShareContent(String shareContent) {
	}

	public void setTitle(String title) {
	}

	public void setTargetUrl(String targetUrl) {
	}

	public void setShareMedia(UMImage image) {
	}
}
