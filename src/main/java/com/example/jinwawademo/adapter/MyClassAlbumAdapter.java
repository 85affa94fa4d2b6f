/*
 * Lists class-album days, each row showing the full date, its weekday and the day piece of the
 * date above a grid of that day's albums driven by MyClassAlbumGridAdapter. Every bind builds a
 * new grid adapter on the shared selectedIds list, and that adapter's constructor empties the
 * list.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jinwawademo.R;
import com.example.jinwawademo.views.MyGridView;
import com.example.protocol.ProNewClassAlbum;

import java.util.List;

public class MyClassAlbumAdapter extends BaseAdapter {
	Context context;
	List<ProNewClassAlbum.AlbumDay> alist;
	/**
	 * Shared with every grid adapter created here, which add and remove album ids in it; any row
	 * bind empties it.
	 */
	List<String> selectedIds;
	public boolean delFlag = false;
	public MyClassAlbumAdapter(Context context, List<ProNewClassAlbum.AlbumDay> list, List<String> selectedIds) {
		this.context = context;
		this.alist = list;
		this.selectedIds = selectedIds;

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
	/**
	 * Holder of the most recently bound row, kept as a field rather than a local.
	 */
	ViewHolder holder;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.class_photo_item, parent, false);
			holder = new ViewHolder();
			holder.dateTextview = (TextView) convertView
							.findViewById(R.id.textView_imglists_date);
			holder.text_rqi = (TextView) convertView
							.findViewById(R.id.text_rqi);
			holder.text_xingqi = (TextView) convertView
							.findViewById(R.id.text_xingqi);
			holder.albumGridview = (MyGridView) convertView.findViewById(R.id.gridView_imglists);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The date is split on '-' and the third piece is shown as the day, so a value shaped like
		// year-month-day shows its day number; fewer than three pieces throws.
		String[] spStr = alist.get(position).date.split("-");
		holder.dateTextview.setText(alist.get(position).date);
		date = alist.get(position).date;
		holder.text_xingqi.setText(alist.get(position).week);
		holder.text_rqi.setText(spStr[2]);
		// A new grid adapter is built on each bind, so delete mode and checked cells do not carry
		// over between binds.
		holder.albumGridview.setAdapter(new MyClassAlbumGridAdapter(
				context, alist.get(position).albums,selectedIds));
		// A transparent selector hides the grid's default press highlight.
		holder.albumGridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		return convertView;
	}

	String date;
	static class ViewHolder {
		TextView dateTextview,text_rqi, text_xingqi, txt;
		CheckBox checkBox;
		MyGridView albumGridview;
		ImageView img;
	}

}
