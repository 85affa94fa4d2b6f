package com.umeng.socialize.sso;

/**
 * Stand-in for the Umeng share SDK's com.umeng.socialize.sso.SinaSsoHandler (not served by any
 * registry): Sina Weibo sign-on, which does nothing here.
 */
public class SinaSsoHandler extends UMSsoHandler {
}
