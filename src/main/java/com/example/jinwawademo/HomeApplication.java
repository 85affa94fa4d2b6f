/*
 * Sets up process-wide statics in onCreate. These are the instance used by showToast, a
 * main-thread Handler, xUtils initialisation, and the LruCacheUtil whose fileUtils is exposed.
 * Code that reads these statics must not run before the application's onCreate.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.jinwawademo.bean.TeachersClassList;
import com.example.util.FileUtils;
import com.example.util.LruCacheUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.x;

public class HomeApplication extends Application {

	public static HomeApplication instance;
	// 主线程的Handler，网络回调经它回到主线程
	public static Handler mHander;
	// 网络请求线程池
	public static ExecutorService sGloabHttpExecutorService = Executors.newFixedThreadPool(5);
	// 老师所带班级及各班待审核学生数
	public static List<TeachersClassList.ClassesEntity> stuQusList = new ArrayList<TeachersClassList.ClassesEntity>();
	public static LruCacheUtil lruCacheUtil;
	public static FileUtils fileUtils;
	private Map<String, Activity> activityMap = new HashMap<String, Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mHander = new Handler(Looper.getMainLooper());
		x.Ext.init(this);
		lruCacheUtil = new LruCacheUtil(this);
		fileUtils = lruCacheUtil.fileUtils;
	}

	public static HomeApplication getInstance() {
		return instance;
	}

	public static void showToast(String msg) {
		// Uses the application instance as its context, so no activity is needed. Call it on the
		// main thread.
		Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
	}

	public void putActivity(String name, Activity activity) {
		// A second put with the same name replaces the activity stored earlier.
		activityMap.put(name, activity);
	}
}
