/*
 * Callback contract for a protocol request's completion, failure and progress, each paired with a
 * variant named for the main thread.
 */
package com.example.network;

public interface PostCallback {

	void onEnd(BaseProtocol protocol);

	void onEndWhileMainThread(BaseProtocol protocol);

	void onException(BaseProtocol protocol);

	void onExceptionWhileMainThread(BaseProtocol protocol);

	void onProgress(long loaded, long total);

	void onProgressWhileMainThread(long loaded, long total);

}
