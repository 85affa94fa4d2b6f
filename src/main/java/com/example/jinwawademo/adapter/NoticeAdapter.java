/*
 * Shows each notice as a title and a date. The constructor passes the context only to the base
 * class, because no image is loaded.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;

import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;
import com.example.protocol.ProNewMessage;
import com.example.util.CalendarUtil;

import java.util.Date;
import java.util.List;

/**
 * 通知列表（首页的学校通知、班级通知）：标题、日期。
 * 持有调用者的 list 本身，调用者改了 list 后 notifyDataSetChanged 即可
 */
public class NoticeAdapter extends CommonBaseAdapter<ProNewMessage.Notice> {

	public NoticeAdapter(List<ProNewMessage.Notice> list, Context context) {
		super(context, list, R.layout.item_fragment_notice);
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		ProNewMessage.Notice notice = getItem(position);
		holder.setText(R.id.title, notice.title);
		// lasttime is read as epoch milliseconds and formatted by convertDateToString4, the same
		// formatter the news rows use.
		holder.setText(R.id.time, CalendarUtil.convertDateToString4(new Date(notice.lasttime)));
	}
}
