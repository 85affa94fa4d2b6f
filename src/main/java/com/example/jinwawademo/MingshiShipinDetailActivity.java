/*
 * Loads the url extra into show_wv once in onCreate and releases the WebView in onDestroy. The
 * back button only finishes the activity, so that release runs through the normal destroy path.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 示范课视频详情：把"url"页面装进WebView，可执行JavaScript、可缩放
 */
public class MingshiShipinDetailActivity extends Activity {
	WebView show_wv;
	String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_video);
		show_wv = (WebView) findViewById(R.id.show_wv);
		WebSettings webSettings = show_wv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		url = getIntent().getStringExtra("url");
		show_wv.loadUrl(url);

		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// 先停止加载并销毁WebView，再关闭页面
		show_wv.stopLoading();
		// destroy runs before super.onDestroy, and show_wv must not be used after this call.
		show_wv.destroy();
		super.onDestroy();
	}
}
