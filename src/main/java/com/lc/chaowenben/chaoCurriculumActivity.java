/*
 * Reuses the publish screen to post a class timetable. It changes the heading and sends the title
 * and HTML body through doProCurriculumActivity.
 */
package com.lc.chaowenben;

import android.os.Bundle;
import android.widget.TextView;

import com.example.jinwawademo.R;
import com.example.jinwawademo.User;
import com.example.protocol.ProtocolTest;

/**
 * 发布课程表：课程表列表点“发布”进入，发给当前班级；编辑页与发布作业相同。
 */
public class chaoCurriculumActivity extends chaoHomeworkCoursePublishActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first, because it sets the layout and writes the heading that is
		// replaced next.
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.fabubiaoti)).setText("发布课程表");
	}

	@Override
	void send(String title, String detail) {
		// Goes to the same class id and sends the same arguments as a homework post. Only the
		// ProtocolTest call differs.
		ProtocolTest.doProCurriculumActivity(User.getUserLoginAccount(this), title, detail,
				User.getClassId(this), this);
	}
}
