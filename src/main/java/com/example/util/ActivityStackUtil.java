/*
 * Keeps opened Activities in order, newest last, so network code can find the Activity in front
 * for showing a loading dialog. Callers register an Activity with add, and getCurActivity drops
 * closed ones before answering.
 */
package com.example.util;

import android.app.Activity;

import java.util.LinkedList;

/**
 * 打开着的Activity栈，网络请求取栈顶的Activity显示加载框
 */
public class ActivityStackUtil {

	private static final LinkedList<Activity> stack = new LinkedList<Activity>();

	public static synchronized void add(Activity activity) {
		// Removing first means an Activity that is added again is moved to the top rather than
		// listed twice.
		stack.remove(activity);
		stack.addLast(activity);
	}

	public static synchronized Activity getCurActivity() {
		// 已关闭的Activity出栈
		while (!stack.isEmpty() && (stack.getLast().isFinishing() || stack.getLast().isDestroyed())) {
			stack.removeLast();
		}
		// null means no Activity is open.
		return stack.isEmpty() ? null : stack.getLast();
	}
}
