package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Umeng push SDK's com.umeng.message.UmengBaseIntentService (not served by any
 * registry). The real SDK starts this service with each arriving push, the message JSON in the
 * "body" extra. Here it is a plain IntentService: every intent it is started with goes to onMessage
 * on the service's worker thread. No push channel exists, so only an explicit startService delivers
 * a message.
 */
public class UmengBaseIntentService extends IntentService {

	public UmengBaseIntentService() {
		super("UmengBaseIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		onMessage(this, intent);
	}

	/**
	 * Called for each push. Subclasses handle the message and call super; the base has nothing left
	 * to do with it.
	 */
	protected void onMessage(Context context, Intent intent) {
	}
}
