package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for the Umeng share SDK's com.umeng.socialize.weixin.media.CircleShareContent (not
 * served by any registry): the share content for the WeChat circle of friends.
 */
public class CircleShareContent extends BaseShareContent {
}
