/*
 * Grid adapter for album images. In delete mode, convert wires each image tap to toggle that
 * image's id in selectedList and its CheckBox; otherwise it hides the box. A change to delFlag
 * shows only after rows are bound again.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;
import com.example.network.BaseProtocol;
import com.example.protocol.ProImageList;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册里的图片网格。delFlag为true时是删除模式：显示勾选框，点击图片选中/取消，选中的图片id记在selectedList里。
 */
public class AlbumImageAdapter extends CommonBaseAdapter<ProImageList.Image> {
	Context context;
	public boolean delFlag = false;
	/**
	 * 删除模式下选中的图片id
	 */
	public List<String> selectedList = new ArrayList<String>();

	public AlbumImageAdapter(Context context, List<ProImageList.Image> list) {
		super(context, list, R.layout.item_xiangce_detail);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		ImageView img = (ImageView) holder.getView(R.id.imageView);
		final CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox);
		// Ids are kept as strings, so contains and remove compare by equals. remove(Object) is
		// chosen because the argument is a String, not an int index.
		final String id = "" + getItem(position).id;
		Glide.with(context).load(BaseProtocol.IMG_BASE + getItem(position).path)
				.error(R.drawable.logo).into(img);

		if (delFlag) {
			checkBox.setVisibility(View.VISIBLE);
			// Setting the check from selectedList on every bind stops a recycled row from showing
			// another image's tick.
			checkBox.setChecked(selectedList.contains(id));
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 删除模式下点击图片：选中或取消
					if (selectedList.contains(id)) {
						selectedList.remove(id);
						checkBox.setChecked(false);
					} else {
						selectedList.add(id);
						checkBox.setChecked(true);
					}
				}
			});
		} else {
			// 不在删除模式时没有选中项
			selectedList.clear();
			checkBox.setVisibility(View.GONE);
			// Removing the listener stops a recycled view from still toggling selection.
			img.setOnClickListener(null);
		}
	}
}
