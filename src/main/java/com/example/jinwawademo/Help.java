/*
 * Shows the static help layout. Tapping tv_back finishes the activity and returns to the previous
 * screen.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * 帮助
 */
public class Help extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
