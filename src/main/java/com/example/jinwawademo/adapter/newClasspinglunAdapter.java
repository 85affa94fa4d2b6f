/*
 * Binds album comments: the commenter's name, the URL-decoded text and the time. Unlike
 * VideoIssueDetailItemAdapter, lasttime is already numeric and a null name is passed straight
 * through.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;

import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;
import com.example.protocol.ProGetComments;
import com.example.util.CalendarUtil;

import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

/**
 * 新班级相册的评论列表：评论人、评论内容、时间
 */
public class newClasspinglunAdapter extends CommonBaseAdapter<ProGetComments.Comment> {

	public newClasspinglunAdapter(Context context, List<ProGetComments.Comment> list) {
		super(context, list, R.layout.album_issue_list_item);
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		ProGetComments.Comment c = getItem(position);
		holder.setText(R.id.text_name, c.name);
		// 评论是URL编码后发出的，显示前解码
		String content = "";
		try {
			// If decoding throws, content stays empty and the row shows no text.
			content = URLDecoder.decode(c.content, "UTF-8");
		} catch (Exception e) {
		}
		holder.setText(R.id.tv_content, content);
		// lasttime is epoch milliseconds.
		holder.setText(R.id.text_time, CalendarUtil.convertDateToString5(new Date(c.lasttime)));
	}
}
