/*
 * Lists each class item's classname in an item_select_group row. The view id tv_address is reused
 * here to hold the class name.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;

import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;
import com.example.protocol.ProTeacherMapClassList;

import java.util.List;

/**
 * 选择班级列表：每行一个老师所带的班级名称
 */
public class SelectClassAdapter extends CommonBaseAdapter<ProTeacherMapClassList.ClassItem> {

	public SelectClassAdapter(List<ProTeacherMapClassList.ClassItem> list, Context context) {
		super(context, list, R.layout.item_select_group);
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		// classname is the only field bound, so each row shows nothing but the class name.
		holder.setText(R.id.tv_address, getItem(position).classname);
	}
}
