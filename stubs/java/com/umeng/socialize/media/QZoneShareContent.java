package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's com.umeng.socialize.media.QZoneShareContent (not served by any
 * registry): the share content for QZone.
 */
public class QZoneShareContent extends BaseShareContent {
}
