package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Umeng push SDK's com.umeng.message.PushAgent (not served by any registry). There is
 * no push channel here. enable() gives the device a push token of its own (made once and kept in the
 * app's preferences, as the SDK keeps its registration id) and hands it to the callback at once.
 * setPushIntentServiceClass keeps the service a push would start with its message in the "body" extra;
 * no push ever arrives, so only an explicit startService delivers a message.
 */
public class PushAgent {

	private final Context context;
	private Class<? extends UmengBaseIntentService> pushIntentServiceClass;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static PushAgent getInstance(Context context) {
		return new PushAgent(context);
	}

	/** 设置处理推送消息的服务 */
	public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> serviceClass) {
		pushIntentServiceClass = serviceClass;
	}

	/** 开启推送：注册成功后把设备号交给callback */
	public void enable(IUmengRegisterCallback callback) {
		SharedPreferences sp = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
		String token = sp.getString("device_token", null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("device_token", token).commit();
		}
		if (callback != null) {
			callback.onRegistered(token);
		}
	}
}
