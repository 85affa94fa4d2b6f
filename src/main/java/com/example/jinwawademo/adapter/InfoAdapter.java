/*
 * Each row's picture URL is built by appending picturePath to BaseProtocol.IMG_BASE. The date
 * comes from lasttime through convertDateToString4.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;
import com.example.network.BaseProtocol;
import com.example.protocol.ProNewMessage;
import com.example.util.CalendarUtil;

import java.util.Date;
import java.util.List;

/**
 * 首页最新资讯（经济、教育）列表：图片、标题、日期
 */
public class InfoAdapter extends CommonBaseAdapter<ProNewMessage.Info> {
	Context context;

	public InfoAdapter(List<ProNewMessage.Info> list, Context context) {
		super(context, list, R.layout.item_fragment_news);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		ProNewMessage.Info info = getItem(position);
		holder.setText(R.id.title, info.title);
		// lasttime is read as epoch milliseconds and uses format 4, not the format 5 of the
		// homework and course lists.
		holder.setText(R.id.time, CalendarUtil.convertDateToString4(new Date(info.lasttime)));
		// The path is relative and is joined to IMG_BASE before loading, unlike the covers in the
		// study and book lists.
		Glide.with(context).load(BaseProtocol.IMG_BASE + info.picturePath).into((ImageView) holder.getView(R.id.imageView1));
	}
}
