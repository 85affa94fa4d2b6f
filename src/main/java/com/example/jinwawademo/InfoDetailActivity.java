/*
 * Shows an announcement or news item in a WebView, with sharing for news. onCreate reads the
 * title, picture path and item id from the intent and sets up the WebView. It then asks
 * ProtocolTest for notice detail (type 1, share hidden) or info detail (type 2), passing this
 * activity. A share tap downloads the picture on a worker thread and returns to the UI thread to
 * build the share.
 */
package com.example.jinwawademo;

import com.example.network.BaseProtocol;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.protocol.ProtocolTest;
import com.lc.umeng.UmengShareUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 *  公告 ，资讯详情及分享
 *
 */
public class InfoDetailActivity extends Activity {

	public WebView show_wv;
	public TextView tv_title;
	public  TextView shareTv;
	String picturePath;
	private UmengShareUtils umengShareUtils;
	Bitmap bitmap = null;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.announcements_information);
		
		show_wv = (WebView) findViewById(R.id.show_wv);
		tv_title = (TextView) findViewById(R.id.tv_title);
		shareTv = (TextView) findViewById(R.id.textView1);

		String noticeTitle = getIntent().getStringExtra("noticeTitle");//分享标题
		picturePath = getIntent().getStringExtra("picturePath");
		// The same id is used for the detail request and for the share link's infoid parameter.
		String noticeId = getIntent().getStringExtra("noticeId");//分享连接


		shareTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("-------","0000");
				final String url = BaseProtocol.IMG_BASE+picturePath;
				//url是上诉图片的服务器网络地址，在子线程下载，再回主线程分享
				new Thread() {
					@Override
					public void run() {
						bitmap = returnBitmap(url);
						// UmengShareUtils is built on the UI thread once the download has
						// finished.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								umengShareUtils = new UmengShareUtils(InfoDetailActivity.this,"小星星保驾护航",noticeTitle,bitmap,"http://www.share-site.example/soldiery/news.htm?infoid="+noticeId);
								umengShareUtils.share();
							}
						});
					}
				}.start();
			}
		});
		
		WebSettings setting = show_wv.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setSupportZoom(true); 
		setting.setBuiltInZoomControls(true);
		setting.setDisplayZoomControls(false);
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);
		// Shows text at 300% of the default size.
		setting.setTextZoom(300);
		
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		
		// The type extra defaults to 1, so a missing type loads a notice. INVISIBLE hides the
		// share button but keeps its space.
		if(getIntent().getIntExtra("type", 1) == 1){
			ProtocolTest.doProNoticeDetail(getIntent().getStringExtra("noticeId"), this);
			shareTv.setVisibility(View.INVISIBLE);
			
		}
		if(getIntent().getIntExtra("type", 1) == 2){
			ProtocolTest.doProInfoDetail(getIntent().getStringExtra("noticeId"), this);
		}
		
		// An empty or missing title leaves the layout's own text in place.
		if(!TextUtils.isEmpty(noticeTitle)){
			tv_title.setText(noticeTitle);
		}
		
		
	}

	/**
	 * Runs on the share worker thread and falls back to the app logo when no image was decoded.
	 */
	private Bitmap returnBitmap(String url) {
		URL imageUrl = null;
		HttpURLConnection conn = null;
		try {
			imageUrl = new URL(url);
			conn = (HttpURLConnection) imageUrl.openConnection();
			conn.connect();
			bitmap = BitmapFactory.decodeStream(conn.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			conn.disconnect();
		}

		if(bitmap == null){
			bitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.logo);
		}
		return bitmap;
	}

}
