package com.example.jinwawademo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows whether the installed version code equals serverVersionCode, the server version an earlier check stored.
 */
public class UpdateActivity extends Activity{
	static int serverVersionCode;
	TextView vertionTv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gengxin);
		vertionTv = (TextView) findViewById(R.id.vertionTv);
		int appVersionCode = MainActivity.getAppVersionCode(this);
		// serverVersionCode stays 0 until it is set, so before that the screen says an update is needed.
		if (appVersionCode == serverVersionCode){
			vertionTv.setText("当前版本已是最新版本");
		}else {
			vertionTv.setText("当前版本是: "+MainActivity.getAppVersionCode(this)+"   请更新");
		}
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Starts a new update check after the label is set, so this label reflects the previously
		// stored serverVersionCode.
		MainActivity.checkUpdate(this);
	}
	/**
	 * Stores the server version code for the comparison in onCreate.
	 */
	public static void setServerVersionCode(int serverVersion) {
		serverVersionCode = serverVersion;
	}
}
