package com.example.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 视频上传：把录制或选取的视频以multipart方式传到UPLOAD_VIDEO，
 * 成功后发广播(VIDEONAME、IMG_URL)，由BabyDiaryVideoUpLoadActivity再去发布
 */
public class HttpMultipartPost extends AsyncTask<String, Integer, String> {

	// BabyDiaryVideoUpLoadActivity注册的广播
	private static final String ACTION_UPLOADED = "com.shengde.kindergarten.model.grow.jyq";
	private static final String BOUNDARY = "----JinwawaVideoUpload";

	private Context context;
	private String filePath;
	private ProgressDialog pd;

	public HttpMultipartPost(Context context, String filePath) {
		this.context = context;
		this.filePath = filePath;
	}

	@Override
	protected void onPreExecute() {
		pd = new ProgressDialog(context);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("视频上传中...");
		pd.setMax(100);
		pd.setCancelable(false);
		pd.show();
	}

	@Override
	protected String doInBackground(String... params) {
		File file = new File(filePath);
		HttpURLConnection conn = null;
		try {
			byte[] head = ("--" + BOUNDARY + "\r\n"
					+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
					+ "Content-Type: video/mp4\r\n\r\n").getBytes("UTF-8");
			byte[] tail = ("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8");
			long totalSize = head.length + file.length() + tail.length;

			conn = (HttpURLConnection) new URL(BaseProtocol.UPLOAD_VIDEO).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			conn.setFixedLengthStreamingMode(totalSize);

			OutputStream out = conn.getOutputStream();
			out.write(head);
			long sent = head.length;
			InputStream in = new FileInputStream(file);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				sent += n;
				publishProgress((int) (sent * 100 / totalSize));
			}
			in.close();
			out.write(tail);
			out.flush();
			out.close();

			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			while ((n = is.read(buf)) > 0) {
				bos.write(buf, 0, n);
			}
			is.close();
			String result = bos.toString("UTF-8");
			Log.e("netdebug", "upload response: " + result);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		pd.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		pd.dismiss();
		UploadResp resp = null;
		if (result != null) {
			try {
				resp = new Gson().fromJson(result, UploadResp.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (resp != null && resp.code == 0) {
			// 服务器返回的视频文件名和缩略图名，交给页面去发布
			Intent intent = new Intent(ACTION_UPLOADED);
			intent.putExtra("VIDEONAME", resp.mv_url);
			intent.putExtra("IMG_URL", resp.img_url);
			context.sendBroadcast(intent);
		} else {
			Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 上传接口的返回：mv_url视频文件名(在/resource/mv/下)，img_url缩略图名(在/resource/mvimg/下)
	 */
	static class UploadResp extends BaseProtocol.BaseResponse {
		public String mv_url;
		public String img_url;
	}
}
