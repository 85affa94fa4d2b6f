/*
 * Binds each chapter of a ProChapterList into a row. Rows are numbered from the adapter position,
 * and each cover is loaded through Glide with the context kept in a field.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;
import com.example.protocol.xiaoshuidi.ProChapterList;

import java.util.List;

/**
 * 名师故事(一本书的章节)列表：序号、封面、标题、目标
 */
public class MingshiDetailAdapter extends CommonBaseAdapter<ProChapterList.ChapterInfo> {
	/**
	 * Kept because Glide.with needs a context every time a row is bound.
	 */
	Context context;

	public MingshiDetailAdapter(List<ProChapterList.ChapterInfo> list, Context context) {
		super(context, list, R.layout.item_fragment_mingshi_detail);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		ProChapterList.ChapterInfo info = getItem(position);
		// The number is one-based: position 0 shows "1", and position 4 shows "5".
		holder.setText(R.id.num, "" + (position + 1));
		// imgbg is shown until the cover at info.cover has loaded.
		Glide.with(context).load(info.cover).placeholder(R.drawable.imgbg).into((ImageView) holder.getView(R.id.imageView));
		holder.setText(R.id.title, info.title);
		holder.setText(R.id.describe, info.aim);
	}
}
