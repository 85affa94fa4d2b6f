/*
 * Rows come from CommonBaseAdapter's recycled ViewHolder, and convert only fills three text views
 * for each course item.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;

import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;
import com.example.protocol.ProCoursekList;
import com.example.util.CalendarUtil;

import java.util.Date;
import java.util.List;

/**
 * 课程表列表：标题、发布人、发布时间。
 * 持有调用者的 list 本身，调用者改了 list 后 notifyDataSetChanged 即可
 */
public class CourseAdapter extends CommonBaseAdapter<ProCoursekList.CourseItem> {

	public CourseAdapter(List<ProCoursekList.CourseItem> list, Context context) {
		super(context, list, R.layout.item_work_table);
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		ProCoursekList.CourseItem course = getItem(position);
		holder.setText(R.id.title01, course.title);
		// The publisher text is a fixed label followed by username, so a null username shows as
		// the text "null".
		holder.setText(R.id.detail01, "发布人：" + course.username);
		// lasttime is read as milliseconds since the epoch and formatted by convertDateToString5.
		holder.setText(R.id.time01, CalendarUtil.convertDateToString5(new Date(course.lasttime)));
	}
}
