/*
 * Fills a photo grid from album images. Each image loads from IMG_BASE plus its path, with logo as
 * the error image. Tapping a photo opens AlbumImageBrowserActivityc with that photo's position and
 * full address.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.AlbumImageBrowserActivityc;
import com.example.jinwawademo.R;
import com.example.network.BaseProtocol;
import com.example.protocol.ProClassSpecificAlbum;

import java.util.List;

/**
 * 新班级相册详情里的照片网格，点击照片进入大图浏览
 */
public class newClassAlbumAdapter extends CommonBaseAdapter<ProClassSpecificAlbum.Image> {
	Context context;

	public newClassAlbumAdapter(Context context, List<ProClassSpecificAlbum.Image> list) {
		super(context, list, R.layout.item_xiangce_detail);
		this.context = context;
	}

	/**
	 * position is final so the click listener below can capture it.
	 */
	@Override
	public void convert(ViewHolder holder, final int position) {
		ImageView img = (ImageView) holder.getView(R.id.imageView);
		Glide.with(context).load(BaseProtocol.IMG_BASE + getItem(position).path)
				.error(R.drawable.logo).into(img);
		// The listener is set on every bind, replacing the one on a reused view, so a tap always
		// uses the position just bound.
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 大图浏览从ImageListActivity.alist取照片，pos是第几张，kaishi是这张的完整地址
				Intent intent = new Intent(context, AlbumImageBrowserActivityc.class);
				// For example, tapping the third cell sends pos 2.
				intent.putExtra("pos", position);
				intent.putExtra("kaishi", BaseProtocol.IMG_BASE + getItem(position).path);
				// No FLAG_ACTIVITY_NEW_TASK is added, so the context must be able to start
				// activities on its own, as an Activity can.
				context.startActivity(intent);
			}
		});
	}
}
