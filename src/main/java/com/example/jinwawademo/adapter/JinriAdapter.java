/*
 * Binds today's-learning entries into item_fragment_two_day rows. Each cover URL is loaded as
 * given with Glide, with the imgbg placeholder shown while it loads.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;
import com.example.protocol.xiaoshuidi.ProFindLearnToday;
import com.example.util.CalendarUtil;

import java.util.Date;
import java.util.List;

/**
 * 今日学习列表：封面、标题、简介、添加日期。
 * JinriActivity把id当作list的下标用，CommonBaseAdapter的getItemId返回的正是位置
 */
public class JinriAdapter extends CommonBaseAdapter<ProFindLearnToday.Data> {
	Context context;

	public JinriAdapter(List<ProFindLearnToday.Data> list, Context context) {
		super(context, list, R.layout.item_fragment_two_day);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		ProFindLearnToday.Data data = getItem(position);
		// cover is used as a full URL and is not joined to IMG_BASE.
		Glide.with(context).load(data.cover).placeholder(R.drawable.imgbg).into((ImageView) holder.getView(R.id.imageView));
		holder.setText(R.id.title, data.title);
		holder.setText(R.id.describe, data.brief);
		// create_date is read as epoch milliseconds and formatted by convertDateToString4, so only
		// the date part shown by that format appears.
		holder.setText(R.id.time, CalendarUtil.convertDateToString4(new Date(data.create_date)));
	}
}
