package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for the Umeng share SDK's com.umeng.socialize.weixin.media.WeiXinShareContent (not
 * served by any registry): the share content for a WeChat chat.
 */
public class WeiXinShareContent extends BaseShareContent {
}
