package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's com.umeng.socialize.media.SinaShareContent (not served by any
 * registry): the share content for Sina.
 */
public class SinaShareContent extends BaseShareContent {
}
