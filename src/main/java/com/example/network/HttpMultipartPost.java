/*
 * Runs one upload as an AsyncTask. onPreExecute shows a progress dialog on the UI thread,
 * doInBackground posts the file synchronously with xUtils, and onPostExecute closes the dialog and
 * then either broadcasts the returned names or shows a toast. The file path comes from the
 * constructor; the execute arguments are not read. As with any AsyncTask, an instance can be
 * executed only once.
 */
package com.example.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.File;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 视频上传：把录制或选取的视频以multipart方式传到UPLOAD_VIDEO，
 * 成功后发应用内广播(VIDEONAME、IMG_URL)，由BabyDiaryVideoUpLoadActivity再去发布
 */
public class HttpMultipartPost extends AsyncTask<String, Integer, String> {

	// BabyDiaryVideoUpLoadActivity注册的广播
	private static final String ACTION_UPLOADED = "com.shengde.kindergarten.model.grow.jyq";

	private Context context;
	private String filePath;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
	 */
	private ProgressDialog pd;

	public HttpMultipartPost(Context context, String filePath) {
		this.context = context;
		this.filePath = filePath;
	}

	@Override
	protected void onPreExecute() {
		pd = new ProgressDialog(context);
		pd.setMessage("视频上传中...");
		// The dialog cannot be cancelled, so the user waits for the result.
		pd.setCancelable(false);
		pd.show();
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			RequestParams request = new RequestParams(BaseProtocol.UPLOAD_VIDEO);
			request.setMultipart(true);
			request.addBodyParameter("file", new File(filePath));
			// Blocks the background thread until the server answers, and returns the response body
			// as raw text.
			String result = x.http().postSync(request, String.class);
			Log.e("netdebug", "upload response: " + result);
			return result;
		} catch (Throwable e) {
			e.printStackTrace();
			// Any failure, such as a missing file or a network error, becomes null, which
			// onPostExecute treats as a failed upload.
			return null;
		}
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
		// Only a parsed response with code 0 counts as success. A null result, unparsable JSON or
		// a non-zero code all show the toast.
		if (resp != null && resp.code == 0) {
			// 服务器返回的视频文件名和缩略图名，交给页面去发布
			Intent intent = new Intent(ACTION_UPLOADED);
			intent.putExtra("VIDEONAME", resp.mv_url);
			intent.putExtra("IMG_URL", resp.img_url);
			// Delivered only to receivers registered through LocalBroadcastManager in this
			// process.
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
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
