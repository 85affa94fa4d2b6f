/*
 * Runs the uploads on its own thread, one blocking request per path in list order, and collects
 * the url field of each answer. Only when every answer carries code 0 does it post the collected
 * list through a Handler bound to the main looper, so the callback never runs on the upload
 * thread.
 */
package com.misalia.photos;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.example.network.BaseProtocol;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片上传线程：把本地图片逐张以multipart方式上传到服务器（/parent/ImageUpload，见ProImageUploadPath），
 * 全部成功后在主线程回调onComplete，参数是服务器返回的文件名（相对BaseProtocol.IMG_BASE），顺序同传入的列表。
 * 有一张失败就不回调。
 */
public class ProImageUploadThread extends Thread {

	private static final String UPLOAD_URL = BaseProtocol.HOST_BASE + "/parent/ImageUpload";

	private List<String> localPaths;
	private UploadCompleteCallback callback;
	private Handler handler;

	public ProImageUploadThread(List<String> localPaths, Context context,
			UploadCompleteCallback callback) {
		// 复制一份：调用者的列表可能随后被清空或继续增加
		this.localPaths = new ArrayList<String>(localPaths);
		this.callback = callback;
		// The main looper is taken from the context, so the thread can be constructed from any
		// thread.
		this.handler = new Handler(context.getMainLooper());
	}

	@Override
	public void run() {
		final List<String> serverFileList = new ArrayList<String>();
		try {
			for (String path : localPaths) {
				File file = new File(path);
				RequestParams params = new RequestParams(UPLOAD_URL);
				params.setMultipart(true);
				params.addBodyParameter("filename", file.getName());
				params.addBodyParameter("file", file);
				String result = x.http().postSync(params, String.class);
				JSONObject json = new JSONObject(result);
				// A missing code counts as -1, so an answer without one stops the uploads like any
				// failure, and urls already collected are dropped.
				if (json.optInt("code", -1) != 0) {
					Log.e("ProImageUploadThread", "上传失败: " + path + " -> " + result);
					return;
				}
				serverFileList.add(json.getString("url"));
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onComplete(serverFileList);
			}
		});
	}

	/**
	 * 上传完成的回调，在主线程执行
	 */
	public interface UploadCompleteCallback {
		void onComplete(List<String> serverFileList);
	}
}
