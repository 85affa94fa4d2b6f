package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's com.umeng.socialize.media.QQShareContent (not served by any
 * registry): the share content for QQ.
 */
public class QQShareContent extends BaseShareContent {
}
