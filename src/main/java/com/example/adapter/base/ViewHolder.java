/*
 * Caches one inflated row and its child views. get reuses the holder stored as the recycled view's
 * tag, or inflates a new row. getView looks up each child by id only once and keeps it in a
 * SparseArray for later binds.
 */
package com.example.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 通用适配器的条目缓存：一个条目布局一个ViewHolder，按id缓存子控件
 */
public class ViewHolder {

	private SparseArray<View> views = new SparseArray<View>();
	private View convertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// Storing the holder as the tag is what lets get recover it when ListView passes this view
		// back as convertView.
		convertView.setTag(this);
	}

	/**
	 * 复用convertView里的ViewHolder，没有时新建
	 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId);
		}
		return (ViewHolder) convertView.getTag();
	}

	public View getView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return view;
	}

	public View getConvertView() {
		return convertView;
	}

	public void setText(int id, String text) {
		((TextView) getView(id)).setText(text);
	}

	public void setOnclickListener(int id, View.OnClickListener listener) {
		getView(id).setOnClickListener(listener);
	}
}
