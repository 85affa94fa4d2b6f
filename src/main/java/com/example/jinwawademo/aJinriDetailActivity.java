/*
 * Loads the address passed in the "url" extra into a WebView with JavaScript and zoom enabled, and
 * releases that view in onDestroy.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

public class aJinriDetailActivity extends Activity{
	WebView show_wv;
	TextView bt_fabu;
	String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aeconomy_detai);
		bt_fabu= (TextView) findViewById(R.id.bt_fabua);
		// The header text is emptied, and its click listener below does nothing.
		bt_fabu.setText("");
		show_wv = (WebView) findViewById(R.id.show_wv);
		WebSettings webSettings=show_wv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		url = getIntent().getStringExtra("url");
		show_wv.loadUrl(url);
		bt_fabu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
	
	@Override
	protected void onDestroy() {
		// Loading is stopped before destroy, and both run before super.onDestroy.
		show_wv.stopLoading();
		show_wv.destroy();
		super.onDestroy();
	}
}
