package com.lc.hello;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在子线程里用HttpURLConnection下载一张网络图片，下载成功(HTTP 200)后回到主线程显示到ImageView上。
 * 不缓存；失败时ImageView保持原样。
 */
public class NormalLoadPictrue {

	private String uri;
	private ImageView imageView;
	private byte[] picByte;

	public void getPicture(String uri, ImageView imageView) {
		this.uri = uri;
		this.imageView = imageView;
		new Thread(runnable).start();
	}

	private Handler handle = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (picByte != null) {
					Bitmap bitmap = BitmapFactory.decodeByteArray(picByte, 0, picByte.length);
					imageView.setImageBitmap(bitmap);
				}
			}
		}
	};

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				URL url = new URL(uri);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				conn.setReadTimeout(10000);

				if (conn.getResponseCode() == 200) {
					InputStream fis = conn.getInputStream();
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] bytes = new byte[1024];
					int length;
					while ((length = fis.read(bytes)) != -1) {
						bos.write(bytes, 0, length);
					}
					picByte = bos.toByteArray();
					bos.close();
					fis.close();

					Message message = new Message();
					message.what = 1;
					handle.sendMessage(message);
				}
				conn.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
