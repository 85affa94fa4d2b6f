/*
 * Fills item_work_work rows for homework items. CommonBaseAdapter supplies the recycled holder,
 * and convert sets three text views.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;

import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;
import com.example.protocol.ProHomeworkList;
import com.example.util.CalendarUtil;

import java.util.Date;
import java.util.List;

/**
 * 班级作业列表：标题、发布人、发布时间。
 * 持有调用者的 list 本身，调用者改了 list 后 notifyDataSetChanged 即可
 */
public class HomeworkAdapter extends CommonBaseAdapter<ProHomeworkList.HomeworkItem> {

	public HomeworkAdapter(List<ProHomeworkList.HomeworkItem> list, Context context) {
		super(context, list, R.layout.item_work_work);
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		ProHomeworkList.HomeworkItem homework = getItem(position);
		holder.setText(R.id.title01, homework.title);
		// The publisher label is followed by username, so a null username shows as the text
		// "null".
		holder.setText(R.id.detail01, "发布人：" + homework.username);
		// lasttime is read as epoch milliseconds and formatted by convertDateToString5, the same
		// format the course list uses.
		holder.setText(R.id.time01, CalendarUtil.convertDateToString5(new Date(homework.lasttime)));
	}
}
