/*
 * Base for list adapters. It wraps a list owned by the caller and one row layout. getView gets a
 * recycled or new ViewHolder through ViewHolder.get and passes it to the subclass's convert, which
 * binds the row at that position.
 */
package com.example.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器：传入数据和条目布局，子类只在convert里给条目填数据
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {

	private Context context;
	private List<T> list;
	private int layoutId;

	public CommonBaseAdapter(Context context, List<T> list, int layoutId) {
		this.context = context;
		this.list = list;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an item's id changes when items are inserted or
		// removed before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
		convert(holder, position);
		return holder.getConvertView();
	}

	public abstract void convert(ViewHolder holder, int position);
}
