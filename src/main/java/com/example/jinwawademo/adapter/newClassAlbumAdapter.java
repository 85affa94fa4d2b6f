package com.example.jinwawademo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.jinwawademo.AlbumImageBrowserActivityc;
import com.example.jinwawademo.R;
import com.example.network.BaseProtocol;
import com.example.protocol.ProClassSpecificAlbum;

import java.util.List;

/**
 * 新班级相册详情里的照片网格，点击照片进入大图浏览
 */
public class newClassAlbumAdapter extends BaseAdapter {
	Context context;
	List<ProClassSpecificAlbum.C> alist;

	public newClassAlbumAdapter(Context context, List<ProClassSpecificAlbum.C> list) {
		this.context = context;
		this.alist = list;
	}

	@Override
	public int getCount() {
		return alist.size();
	}

	@Override
	public Object getItem(int position) {
		return alist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView img;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_xiangce_detail, parent, false);
			img = (ImageView) convertView.findViewById(R.id.imageView);
			convertView.setTag(img);
		} else {
			img = (ImageView) convertView.getTag();
		}
		Glide.with(context).load(BaseProtocol.IMG_BASE + alist.get(position).path)
				.error(R.drawable.logo).into(img);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 大图浏览从ImageListActivity.alist取照片，pos是第几张，kaishi是这张的完整地址
				Intent intent = new Intent(context, AlbumImageBrowserActivityc.class);
				intent.putExtra("pos", position);
				intent.putExtra("kaishi", BaseProtocol.IMG_BASE + alist.get(position).path);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
