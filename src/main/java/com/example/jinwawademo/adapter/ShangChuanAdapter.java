/*
 * Grid adapter over Bitmaps the caller already holds in memory. Each cell only sets its bitmap, so
 * no loading or decoding happens at bind time.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;

import java.util.ArrayList;

/**
 * 上传班级相册界面的预览网格：每格一张压缩后的图片
 */
public class ShangChuanAdapter extends CommonBaseAdapter<Bitmap> {

	/**
	 * The context goes only to the base class, because nothing else here needs it.
	 */
	public ShangChuanAdapter(Context context, ArrayList<Bitmap> list) {
		super(context, list, R.layout.item_published_grida);
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		((ImageView) holder.getView(R.id.item_grida_image)).setImageBitmap(getItem(position));
	}
}
