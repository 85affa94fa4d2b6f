/*
 * Shows the title that was passed in right away. It then chooses the detail request by type and
 * hands noticeId and this activity to ProtocolTest.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.protocol.ProtocolTest;

/**
 * 作业、课程表详情：标题来自列表，正文(html)由服务器返回后显示在show_wv里。
 * extras：noticeId(String)、title(String)、type(int，1作业，2课程)
 */
public class AssignmentsAndCourseDetailsActivity extends Activity {
	public WebView show_wv;
	TextView tv_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assignmentsandcoursedetails);

		show_wv = (WebView) findViewById(R.id.show_wv);
		tv_title = (TextView) findViewById(R.id.tv_title);

		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		String title = getIntent().getStringExtra("title");
		// An empty or missing title leaves the layout's default text in place.
		if (!TextUtils.isEmpty(title)) {
			tv_title.setText(title);
		}

		String noticeId = getIntent().getStringExtra("noticeId");
		// A missing type defaults to 1, so the homework request is sent. Any value other than 1 or
		// 2 sends no request.
		int type = getIntent().getIntExtra("type", 1);
		if (type == 1) {
			ProtocolTest.doProJobDetails(noticeId, this);
		}
		if (type == 2) {
			ProtocolTest.doProCourseDetails(noticeId, this);
		}
	}
}
