/*
 * Binds guide entries and wires two buttons per row. show_detail opens aJinriDetailActivity with
 * the guide's link as url. send passes the guide's id, cover, link, brief and title, with the
 * current class and teacher ids, to ProtocolTest.doProAddLearnToday.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;
import com.example.jinwawademo.User;
import com.example.jinwawademo.aJinriDetailActivity;
import com.example.protocol.ProtocolTest;
import com.example.protocol.xiaoshuidi.ProGuideList;

import java.util.List;

/**
 * 发布今日学习的指南列表：点“查看”看指南内容，点“添加”把指南加到本班的今日学习
 */
public class JinriFabuAdapter extends CommonBaseAdapter<ProGuideList.GuideInfo> {
	Context context;

	public JinriFabuAdapter(List<ProGuideList.GuideInfo> list, Context context) {
		super(context, list, R.layout.item_fragment_two_day_send);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		// Declared final so the click listeners below capture this row's item. Both listeners are
		// set again on every bind, so a recycled row acts on its current item.
		final ProGuideList.GuideInfo info = getItem(position);
		Glide.with(context).load(info.cover).placeholder(R.drawable.imgbg).into((ImageView) holder.getView(R.id.imageView));
		holder.setText(R.id.title, info.title);
		holder.setText(R.id.describe, info.brief);
		holder.setOnclickListener(R.id.show_detail, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Uses the context given to the constructor. Starting an activity from a
				// non-activity context needs FLAG_ACTIVITY_NEW_TASK, so an Activity is expected
				// here.
				intent.setClass(context, aJinriDetailActivity.class);
				intent.putExtra("url", info.link);
				context.startActivity(intent);
			}
		});
		holder.setOnclickListener(R.id.send, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 今日学习列表只查type为1的
				ProtocolTest.doProAddLearnToday("1", User.getClassId(context), User.getTeacherId(context),
						"" + info.id, info.cover, info.link, info.brief, info.title);
			}
		});
	}
}
