package com.lc.chaowenben;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.jinwawademo.HomeApplication;
import com.example.jinwawademo.R;
import com.example.jinwawademo.User;
import com.example.protocol.ProtocolTest;

/**
 * 发布班级通知：班级通知列表点“发布”进入（extra type 为 "class"）。
 * 按班级通知发布：type 5、id 为当前班级；不带图片；innerflag 0（发给家长，不是内部通知）。
 * 正文按html发送（详情页用WebView显示），换行转成br标签。发布成功后ProtocolTest关闭本页。
 */
public class chaoClassInformActivity extends Activity {
	EditText biaoti001;
	EditText richEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z_chaowenben);
		biaoti001 = (EditText) findViewById(R.id.biaoti001);
		richEditor = (EditText) findViewById(R.id.richEditor);

		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				publish();
			}
		});
	}

	private void publish() {
		String title = biaoti001.getText().toString().trim();
		String content = richEditor.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			HomeApplication.showToast("标题不能为空");
			return;
		}
		if (TextUtils.isEmpty(content)) {
			HomeApplication.showToast("内容不能为空");
			return;
		}
		String detail = TextUtils.htmlEncode(content).replace("\n", "<br>");
		ProtocolTest.doProNoticePublish(User.getUserLoginAccount(this), title, "", detail,
				"5", User.getClassId(this), "0", this);
	}
}
