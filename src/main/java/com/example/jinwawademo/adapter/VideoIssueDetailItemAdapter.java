/*
 * Binds each comment to a row: an avatar loaded from IMG_BASE plus logo, a fallback name when none
 * is given, the URL-decoded text and the time. Here lasttime arrives as a String and is parsed to
 * a long before formatting.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;
import com.example.network.BaseProtocol;
import com.example.protocol.ProIssueList;
import com.example.util.CalendarUtil;

import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

/**
 * 视频详情页的评论列表：头像、名字、评论内容、时间
 */
public class VideoIssueDetailItemAdapter extends CommonBaseAdapter<ProIssueList.Comment> {
	Context context;

	public VideoIssueDetailItemAdapter(Context context, List<ProIssueList.Comment> list) {
		super(context, list, R.layout.video_issue_list_item);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		ProIssueList.Comment e = getItem(position);
		// touxiang is shown if the avatar fails to load.
		Glide.with(context).load(BaseProtocol.IMG_BASE + e.logo).error(R.drawable.touxiang).into((ImageView) holder.getView(R.id.iv_parent_head));
		// Only a null name is replaced with 匿名用户; an empty string is shown as it is.
		if (e.name == null) {
			holder.setText(R.id.tv_parent_name, "匿名用户");
		} else {
			holder.setText(R.id.tv_parent_name, e.name);
		}
		// 评论发送时做了URLEncoder编码，显示时解码
		String content = "";
		try {
			// URLDecoder also turns '+' into a space, so "a+b" shows as "a b". If decoding throws,
			// content stays the empty string and the row shows no text.
			content = URLDecoder.decode(e.content, "UTF-8");
		} catch (Exception ex) {
		}
		holder.setText(R.id.tv_video_content, content);
		// lasttime must contain only digits, or Long.parseLong throws NumberFormatException. The
		// parsed value is used as epoch milliseconds.
		holder.setText(R.id.tv_video_time, CalendarUtil.convertDateToString5(new Date(Long.parseLong(e.lasttime))));
	}
}
