/*
 * Binds book entries into item_fragment_two_mingshi rows through CommonBaseAdapter. Each cover URL
 * is loaded as given with Glide, and imgbg is shown until it arrives.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;
import com.example.protocol.xiaoshuidi.ProBookList;

import java.util.List;

/**
 * 名师堂书目列表：封面、书名、年级、简介
 */
public class MingshiAdapter extends CommonBaseAdapter<ProBookList.BookInfo> {
	Context context;

	public MingshiAdapter(List<ProBookList.BookInfo> list, Context context) {
		super(context, list, R.layout.item_fragment_two_mingshi);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		// getItem reads the caller's list by position, so changes to that list appear only after
		// notifyDataSetChanged.
		ProBookList.BookInfo info = getItem(position);
		Glide.with(context).load(info.cover).placeholder(R.drawable.imgbg).into((ImageView) holder.getView(R.id.imageView));
		holder.setText(R.id.title, info.name);
		holder.setText(R.id.num, info.gradename);
		holder.setText(R.id.describe, info.desc);
	}
}
