/*
 * Fills each news row from the caller's list with the title, lasttime formatted as a date by
 * CalendarUtil, and an image. The image address is BaseProtocol.IMG_BASE followed by the item's
 * picturePath.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;
import com.example.network.BaseProtocol;
import com.example.protocol.ProInfoList;
import com.example.util.CalendarUtil;

import java.util.Date;
import java.util.List;

/**
 * 资讯列表（今日资讯）：图片、标题、日期。
 * 持有调用者的 list 本身，调用者改了 list 后 notifyDataSetChanged 即可
 */
public class NewsAdapter extends CommonBaseAdapter<ProInfoList.News> {
	Context context;

	public NewsAdapter(List<ProInfoList.News> list, Context context) {
		super(context, list, R.layout.item_fragment_news);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		ProInfoList.News news = getItem(position);
		holder.setText(R.id.title, news.title);
		// lasttime is taken as milliseconds since the epoch, which is what the Date constructor
		// expects.
		holder.setText(R.id.time, CalendarUtil.convertDateToString4(new Date(news.lasttime)));
		// Unlike the other image rows in these adapters, no placeholder or error drawable is set
		// here.
		Glide.with(context).load(BaseProtocol.IMG_BASE + news.picturePath).into((ImageView) holder.getView(R.id.imageView1));
	}
}
