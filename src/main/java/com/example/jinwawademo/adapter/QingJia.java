/*
 * Grid adapter that puts the studentname of each on-leave entry into the single text view of
 * grid_item. WeiDao uses the same cell layout.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;

import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;
import com.example.protocol.ProStudentsAttendance;

import java.util.List;

/**
 * 考勤页“请假”学生的格子，每格显示学生名
 */
public class QingJia extends CommonBaseAdapter<ProStudentsAttendance.HappyStudents> {

	public QingJia(List<ProStudentsAttendance.HappyStudents> list, Context context) {
		super(context, list, R.layout.grid_item);
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		// The name is shown exactly as it arrives in the entry.
		holder.setText(R.id.textView_grid_item, getItem(position).studentname);
	}
}
