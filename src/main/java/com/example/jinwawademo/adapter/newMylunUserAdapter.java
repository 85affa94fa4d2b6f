/*
 * Binds the uploader rows of an album. Each row shows an avatar from IMG_BASE plus logo (touxiang
 * on error), the name, the time string as received, and a sentence with the photo count.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;
import com.example.network.BaseProtocol;
import com.example.protocol.ProClassSpecificAlbum;

import java.util.List;

/**
 * 新班级相册详情里的发布人：头像、姓名、发布时间、照片张数
 */
public class newMylunUserAdapter extends CommonBaseAdapter<ProClassSpecificAlbum.Uploader> {
	Context context;

	public newMylunUserAdapter(Context context, List<ProClassSpecificAlbum.Uploader> list) {
		super(context, list, R.layout.lun_user_item);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		ProClassSpecificAlbum.Uploader b = getItem(position);
		Glide.with(context).load(BaseProtocol.IMG_BASE + b.logo)
				.error(R.drawable.touxiang).into((ImageView) holder.getView(R.id.image_logo));
		holder.setText(R.id.text_name, b.name);
		// time is shown unformatted, unlike the comment adapters, which convert a millisecond
		// value.
		holder.setText(R.id.text_time, b.time);
		// count is joined into the text, so a count of 3 gives 上传了3张照片.
		holder.setText(R.id.tv_content, "上传了" + b.count + "张照片");
	}
}
