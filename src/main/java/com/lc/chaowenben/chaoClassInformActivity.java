/*
 * Reuses the publish screen to send a class notice. It changes the heading after the parent has
 * built the layout and sends the title and body through doProNoticePublish.
 */
package com.lc.chaowenben;

import android.os.Bundle;
import android.widget.TextView;

import com.example.jinwawademo.R;
import com.example.jinwawademo.User;
import com.example.protocol.ProtocolTest;

/**
 * 发布班级通知：班级通知列表点“发布”进入，编辑页与发布作业相同。
 * 按班级通知发布：type 5、id 为当前班级；不带图片；innerflag 0（发给家长，不是内部通知）。
 */
public class chaoClassInformActivity extends chaoHomeworkCoursePublishActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first, because it sets the layout and writes its own heading,
		// which the next line then replaces.
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.fabubiaoti)).setText("发布班级通知");
	}

	@Override
	void send(String title, String detail) {
		// The image argument is an empty string.
		ProtocolTest.doProNoticePublish(User.getUserLoginAccount(this), title, "", detail,
				"5", User.getClassId(this), "0", this);
	}
}
