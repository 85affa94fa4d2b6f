/*
 * Picture picker for the class-album upload screen. It limits the selection to what is left of 9
 * pictures, counting those already in ShangChuanActivity.fileList, and hands the chosen paths over
 * through EventBus instead of uploading them.
 */
package com.misalia.photos;

import com.example.jinwawademo.ShangChuanActivity;
import com.example.jinwawademo.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 上传班级相册（ShangChuanActivity）用的选图界面：和LocalAlbumsActivity一样选图，
 * 选好后通过EventBus把图片路径交给ShangChuanActivity，连同已选的最多9张。
 */
public class LaocalAlbumsActivity extends LocalAlbumsActivity {

	private static final int MAX_COUNT = 9;

	@Override
	protected int getMaxCount() {
		// Example: with 3 pictures already chosen, 6 more may be picked. With 9 or more, every tap
		// that would add a picture is refused.
		return MAX_COUNT - ShangChuanActivity.fileList.size();
	}

	@Override
	protected void onSelected(ArrayList<String> paths) {
		// 在主线程发出，ShangChuanActivity收到后显示进度框
		EventBus.getDefault().post(new MessageEvent(MessageEvent.SELECT_LOCAL_PHOTO_OK,
				new ArrayList<String>(paths)));
	}
}
