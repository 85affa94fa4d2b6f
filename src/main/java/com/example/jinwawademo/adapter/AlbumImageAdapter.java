package com.example.jinwawademo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.jinwawademo.R;
import com.example.network.BaseProtocol;
import com.example.protocol.ProImageList;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册里的图片网格。delFlag为true时是删除模式：显示勾选框，点击图片选中/取消，选中的图片id记在selectedList里。
 */
public class AlbumImageAdapter extends BaseAdapter {
	Context context;
	List<ProImageList.C> list;
	public boolean delFlag = false;
	/**
	 * 删除模式下选中的图片id
	 */
	public List<String> selectedList = new ArrayList<String>();

	public AlbumImageAdapter(Context context, List<ProImageList.C> list) {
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
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_xiangce_detail, parent, false);
			holder.img = (ImageView) convertView.findViewById(R.id.imageView);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final String id = "" + list.get(position).id;
		Glide.with(context).load(BaseProtocol.IMG_BASE + list.get(position).path)
				.error(R.drawable.logo).into(holder.img);

		if (delFlag) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(selectedList.contains(id));
			holder.img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 删除模式下点击图片：选中或取消
					if (selectedList.contains(id)) {
						selectedList.remove(id);
						holder.checkBox.setChecked(false);
					} else {
						selectedList.add(id);
						holder.checkBox.setChecked(true);
					}
				}
			});
		} else {
			// 不在删除模式时没有选中项
			selectedList.clear();
			holder.checkBox.setVisibility(View.GONE);
			holder.img.setOnClickListener(null);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView img;
		CheckBox checkBox;
	}
}
