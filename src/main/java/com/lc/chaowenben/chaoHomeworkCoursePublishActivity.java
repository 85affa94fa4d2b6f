/*
 * Screen for writing a title and body and posting them to the current class. publish checks that
 * both fields are filled, turns the body into HTML, and hands both to send. Subclasses override
 * send to post other kinds of content through the same form.
 */
package com.lc.chaowenben;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jinwawademo.HomeApplication;
import com.example.jinwawademo.R;
import com.example.jinwawademo.User;
import com.example.protocol.ProtocolTest;

/**
 * 发布作业：作业列表点“发布”进入，发给当前班级。
 * 正文按html发送（详情页用WebView显示），换行转成br标签。发布成功后ProtocolTest关闭本页。
 */
public class chaoHomeworkCoursePublishActivity extends Activity {
	EditText biaoti001;
	EditText richEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout also contains the fabubiaoti heading that subclasses rename, so they may only
		// look it up after this line.
		setContentView(R.layout.z_cchaowenben);

		((TextView) findViewById(R.id.fabubiaoti)).setText("发布作业");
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
		// Both fields are trimmed, so input made only of spaces counts as empty and is refused.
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
		// Escaping comes first, so the <br> tags added next are not escaped themselves. Example:
		// "a<b" then a new line then "c" becomes "a&lt;b<br>c".
		send(title, TextUtils.htmlEncode(content).replace("\n", "<br>"));
	}

	/**
	 * The method is package-private, so subclasses in this package can replace where the text is
	 * sent. The screen itself is left open here.
	 */
	void send(String title, String detail) {
		ProtocolTest.doProHomeworkCoursePublishActivity(User.getUserLoginAccount(this), title, detail,
				User.getClassId(this), this);
	}
}
