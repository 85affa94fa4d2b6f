/*
 * PostCallback whose methods all do nothing except onExceptionWhileMainThread, so subclasses
 * override only the events they need.
 */
package com.example.network;

import android.util.Log;

public class PostAdapter implements PostCallback {

	public void onStart(BaseProtocol pro) {

	}

	@Override
	public void onEnd(BaseProtocol pro) {

	}

	@Override
	public void onException(BaseProtocol pro) {

	}

	public void onStartWhileMainThread(BaseProtocol pro) {

	}

	@Override
	public void onEndWhileMainThread(BaseProtocol pro) {

	}

	/**
	 * Logs the failed path under "netdebug"; an override that skips super loses this log.
	 */
	@Override
	public void onExceptionWhileMainThread(BaseProtocol pro) {
		Log.e("netdebug", "失败的请求: " + pro.path);
	}

	@Override
	public void onProgress(long count, long total) {

	}

	@Override
	public void onProgressWhileMainThread(long count, long total) {

	}
}
