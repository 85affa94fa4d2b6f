/*
 * Sets up a WebView with JavaScript and zoom controls enabled, plus a back button that finishes
 * the activity; no page is loaded in this code.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class TwoNewsDetail extends Activity{
	WebView show_wv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.two_news_detai);
		show_wv = (WebView) findViewById(R.id.show_wv);
		WebSettings webSettings=show_wv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
