package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK's com.umeng.message.IUmengRegisterCallback (not served by any
 * registry): told the device's push token once the device is registered.
 */
public interface IUmengRegisterCallback {

	void onRegistered(String registrationId);
}
