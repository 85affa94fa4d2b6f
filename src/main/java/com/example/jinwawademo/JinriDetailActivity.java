/*
 * Opens the page in the intent extra "url" in a WebView with JavaScript and zoom enabled, and
 * closes on back. It also stores the keyField, title, cover and id extras in fields.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

public class JinriDetailActivity extends Activity {

	WebView show_wv;
	TextView bt_fabu;
	String url;
	String keyField;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.economy_detai);
		
		bt_fabu = (TextView) findViewById(R.id.bt_fabu);
		
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				
			}
		}, 1500);
		
		show_wv = (WebView) findViewById(R.id.show_wv);
		WebSettings setting = show_wv.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setSupportZoom(true); 
		setting.setBuiltInZoomControls(true);
		
		url = getIntent().getStringExtra("url");
		keyField = getIntent().getStringExtra("keyField");
		title = getIntent().getStringExtra("title");
		cover = getIntent().getStringExtra("cover");
		id = getIntent().getStringExtra("id");
		show_wv.loadUrl(url);
		
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	String title;
	String cover;
	String id;
	

	
	
	@Override
	protected void onDestroy() {
		// Stops and destroys the WebView before the activity is torn down, so it does not keep
		// loading after this screen is closed.
		show_wv.stopLoading();
		show_wv.destroy();
		super.onDestroy();
	}
	
}
