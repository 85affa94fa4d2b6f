/*
 * Binds each ProVideoList video into an item_shifanke row: the cover through Glide with a
 * placeholder, then the title, then the brief text in the describe view.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;
import com.example.protocol.xiaoshuidi.ProVideoList;

import java.util.List;

/**
 * 示范课视频列表：封面、标题、简介
 */
public class MingshiShipinAdapter extends CommonBaseAdapter<ProVideoList.VideoInfo> {
	/**
	 * Needed by Glide.with on each bind.
	 */
	Context context;

	public MingshiShipinAdapter(List<ProVideoList.VideoInfo> list, Context context) {
		super(context, list, R.layout.item_shifanke);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		ProVideoList.VideoInfo info = getItem(position);
		// imgbg stays in the view until info.cover has loaded.
		Glide.with(context).load(info.cover).placeholder(R.drawable.imgbg).into((ImageView) holder.getView(R.id.imageView));
		holder.setText(R.id.title, info.title);
		holder.setText(R.id.describe, info.brief);
	}
}
