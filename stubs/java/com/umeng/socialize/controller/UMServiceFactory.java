package com.umeng.socialize.controller;

/**
 * Stand-in for the Umeng share SDK's com.umeng.socialize.controller.UMServiceFactory (not served by
 * any registry): hands out a share controller.
 */
public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
