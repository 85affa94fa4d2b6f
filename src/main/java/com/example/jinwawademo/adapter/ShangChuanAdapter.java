package com.example.jinwawademo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.jinwawademo.R;

import java.util.ArrayList;

/**
 * 上传班级相册界面的预览网格：每格一张压缩后的图片
 */
public class ShangChuanAdapter extends BaseAdapter {
	Context context;
	ArrayList<Bitmap> list;

	public ShangChuanAdapter(Context context, ArrayList<Bitmap> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView img;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_published_grida, parent, false);
			img = (ImageView) convertView.findViewById(R.id.item_grida_image);
			convertView.setTag(img);
		} else {
			img = (ImageView) convertView.getTag();
		}
		img.setImageBitmap(list.get(position));
		return convertView;
	}
}
