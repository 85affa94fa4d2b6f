/*
 * Sends a BaseProtocol over Apache HttpClient, either blocking with requestSync or on the
 * application's shared executor with _requestASync. The async path drops a request whose path plus
 * parameters match one still in flight, shows the loading dialog on the current IBaseActivity if
 * asked, parses the reply into respType with Gson, and reports the result. Each outcome calls the
 * worker-thread callback first, then posts its main-thread twin. The static paths list is the only
 * state shared between calls.
 */
package com.example.network;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

import com.example.jinwawademo.HomeApplication;
import com.example.util.ActivityStackUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtil {

	private static NetworkUtil instance = null;
	private static final int ID_DIALOG = 1;

	/**
	 * Waits 5 s for a pooled connection, 20 s to connect and 15 s per socket read, with a 10 KB
	 * buffer and redirects followed.
	 */
	public static HttpParams getHttpParams() {
		HttpParams mHttpParams = new BasicHttpParams();
		ConnManagerParams.setTimeout(mHttpParams, 5000);
		HttpConnectionParams.setConnectionTimeout(mHttpParams, 20000);
		HttpConnectionParams.setSoTimeout(mHttpParams, 15000);
		HttpConnectionParams.setSocketBufferSize(mHttpParams, 1024 * 10);
		HttpClientParams.setRedirecting(mHttpParams, true);

		return mHttpParams;
	}

	public synchronized static NetworkUtil getInstance() {
		if (instance == null) {
			instance = new NetworkUtil();
		}
		return instance;
	}

	/**
	 * Keys (path plus serialized request) of async requests still running, used to drop
	 * duplicates.
	 */
	private static List<String> paths = new LinkedList<String>();

	/**
	 * A new client is made and shut down for each call. Returns null on any non-200 status, and
	 * logs then rethrows any exception.
	 */
	public JSONObject requestSync(BaseProtocol pro) throws ClientProtocolException, IOException, JSONException, Exception {
		JSONObject retJson = null;
		HttpClient httpClient = null;
		try {
			HttpRequestBase httpReq = null;
			if (pro.req.getFlag) {
				// For GET, the query string from req.toString() is appended straight to path.
				httpReq = new HttpGet(pro.path + pro.req.toString());
			} else {
				httpReq = new HttpPost(pro.path);
				String jsonStr = pro.req.toString();

				((HttpPost) httpReq).setEntity(new StringEntity(jsonStr, "utf-8"));
			}

			httpClient = new DefaultHttpClient(getHttpParams());
			HttpResponse httpResponse = httpClient.execute(httpReq);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResponse.getEntity();
				String retStr = EntityUtils.toString(httpEntity);
				Log.e("netdebug", "nomal response: " + retStr);
				// A top-level array is wrapped so that JSONObject can parse it: "[1,2]" becomes
				// {"guidList":[1,2]}.
				if (retStr.startsWith("[") && retStr.endsWith("]")) {
					retStr = "{\"guidList\":" + retStr + "}";
				}
				retJson = new JSONObject(retStr);
			} else {
				Log.e("netdebug", "error response: " + httpResponse.getStatusLine().getStatusCode());
			}
			return retJson;
		} catch (Exception ex) {
			Log.e("netdebug", "exception response: " + ex.getMessage());
			throw ex;
		} catch (OutOfMemoryError oe) {
			throw oe;
		} finally {
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}
	}

	public void runInMainThread(Runnable r) {
		HomeApplication.mHander.post(r);
	}

	/**
	 * A null protocol returns quietly, with no callback.
	 */
	public void _requestASync(final BaseProtocol pro, final PostCallback callback, final boolean showDialogFlag) {
		if (pro == null) {
			return;
		}

		Runnable r = new Runnable() {

			@Override
			public void run() {
				// A second identical call made while the first runs returns here with no callbacks
				// and no dialog.
				if (!paths.contains(pro.path + pro.toString())) {
					paths.add(pro.path + pro.toString());
				} else {
					return;
				}
				// The dialog opens only on an IBaseActivity when showDialogFlag is set, but
				// removal is tried on any current activity.
				final Activity curAct = ActivityStackUtil.getCurActivity();
				final Runnable showDialogRunnable = new Runnable() {

					@Override
					public void run() {
						try {
							if (curAct != null && curAct instanceof IBaseActivity && showDialogFlag) {
								curAct.showDialog(ID_DIALOG);
							}
						} catch (WindowManager.BadTokenException e) {
							e.printStackTrace();
						}

					}
				};
				final Runnable closeDialogRunnable = new Runnable() {

					@Override
					public void run() {
						try {
							if (curAct != null) {
								curAct.removeDialog(ID_DIALOG);
							}
						} catch (WindowManager.BadTokenException e) {
							e.printStackTrace();
						}
					}
				};
				try {
					// Showing is only posted, so the request may start before the dialog appears.
					runInMainThread(showDialogRunnable);

					Log.e("netdebug", "normal request: " + pro.path);
					JSONObject jsonObj = requestSync(pro);

					// A null JSON object means a non-200 reply, reported as an exception.
					if (jsonObj == null) {
						if (callback != null) {
							callback.onException(pro);
							runInMainThread(new Runnable() {
								@Override
								public void run() {
									callback.onExceptionWhileMainThread(pro);
								}
							});
						}
						return;
					}

					Gson gson = new Gson();
					// A reply like {"code":1} parses but fails the check below, so onException
					// runs, not onEnd.
					BaseProtocol.BaseResponse respObj = (BaseProtocol.BaseResponse) gson.fromJson(jsonObj.toString(), pro.respType);
					pro.resp = respObj;
					if (pro.resp == null || pro.resp.code != 0) {
						if (callback != null) {
							callback.onException(pro);
							runInMainThread(new Runnable() {
								@Override
								public void run() {
									callback.onExceptionWhileMainThread(pro);
								}
							});
						}
					} else {
						if (callback != null) {
							callback.onEnd(pro);
							runInMainThread(new Runnable() {
								@Override
								public void run() {
									callback.onEndWhileMainThread(pro);
								}
							});
						}
					}
				} catch (Exception ex) {
					if (callback != null) {
						callback.onException(pro);
						runInMainThread(new Runnable() {
							@Override
							public void run() {
								callback.onExceptionWhileMainThread(pro);
							}
						});
					}
					ex.printStackTrace();
				} catch (OutOfMemoryError oe) {
					if (callback != null) {
						callback.onException(pro);
						runInMainThread(new Runnable() {
							@Override
							public void run() {
								callback.onExceptionWhileMainThread(pro);
							}
						});
					}
					oe.printStackTrace();
				} finally {
					// The key is removed on every path so that the same request can be sent again,
					// then the dialog is closed.
					if (paths.contains(pro.path + pro.toString())) {
						paths.remove(pro.path + pro.toString());
					}
					runInMainThread(closeDialogRunnable);
				}
			}
		};
		HomeApplication.sGloabHttpExecutorService.submit(r);
	}

	/**
	 * Foreground variant that shows the loading dialog.
	 */
	public void requestASyncDialogFg(final BaseProtocol req, final PostCallback callback) {
		_requestASync(req, callback, true);
	}

	/**
	 * Background variant with no dialog.
	 */
	public void requestASyncBg(final BaseProtocol req, final PostCallback callback) {
		_requestASync(req, callback, false);
	}
}
