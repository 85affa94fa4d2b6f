/*
 * Grid screen that lists every image on the device and lets the user tick some. Taps are checked
 * against getMaxCount. The confirm button passes the ticks to onSelected, which by default uploads
 * them with ProImageUploadThread and reports to the static callback. Subclasses change the limit
 * and the hand-off by overriding those two methods.
 */
package com.misalia.photos;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.HomeApplication;
import com.example.jinwawademo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 从手机相册选图片：网格显示手机里的全部图片，点击选中/取消，点"确定"后上传选中的图片，
 * 上传结果交给打开本界面的相册（callback），由它把图片加入相册。
 */
public class LocalAlbumsActivity extends Activity {

	/**
	 * 上传完成后接收服务器文件名的界面，打开本界面前设置
	 */
	public static ProImageUploadThread.UploadCompleteCallback callback;

	GridView gridView;
	CommonBaseAdapter<String> adapter;
	/** 手机里的全部图片路径，新的在前 */
	List<String> images = new ArrayList<String>();
	/** 选中的图片路径，按点选的顺序 */
	ArrayList<String> selectedList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_images);
		gridView = (GridView) findViewById(R.id.gridView1);

		// images must be filled before the adapter is built, because the adapter is given this
		// same list.
		loadImages();
		adapter = new CommonBaseAdapter<String>(this, images, R.layout.local_images_item) {
			@Override
			public void convert(ViewHolder holder, int position) {
				String path = images.get(position);
				Glide.with(LocalAlbumsActivity.this).load(path).centerCrop()
						.into((ImageView) holder.getView(R.id.imageView));
				// Each row's tick is set again on every bind, because grid cells are recycled and
				// would otherwise show the state of another picture.
				boolean selected = selectedList.contains(path);
				CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox1);
				checkBox.setChecked(selected);
				checkBox.setButtonDrawable(selected ? R.drawable.selected : R.drawable.select_un);
			}
		};
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = images.get(position);
				if (selectedList.contains(path)) {
					// Tapping a selected picture deselects it, even when the limit has been
					// reached, so the user can always make room.
					selectedList.remove(path);
				} else if (selectedList.size() >= getMaxCount()) {
					HomeApplication.showToast("亲,最多可传9张图片哦");
					return;
				} else {
					selectedList.add(path);
				}
				// The whole grid is redrawn, so the tapped cell shows its new tick.
				adapter.notifyDataSetChanged();
			}
		});

		findViewById(R.id.tv_backx).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.button2000).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With nothing selected, the button only closes the screen: nothing is uploaded or
				// sent.
				if (!selectedList.isEmpty()) {
					onSelected(selectedList);
				}
				finish();
			}
		});
	}

	/**
	 * 用MediaStore查出手机里的全部图片
	 */
	private void loadImages() {
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// If the query returns no cursor, the list stays empty and the grid shows nothing.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				images.add(cursor.getString(0));
			}
			cursor.close();
		}
	}

	/**
	 * 最多能选几张
	 */
	protected int getMaxCount() {
		// The base screen sets no practical limit.
		return Integer.MAX_VALUE;
	}

	/**
	 * 选好了：上传选中的图片，完成后回调callback
	 */
	protected void onSelected(ArrayList<String> paths) {
		new ProImageUploadThread(paths, this, callback).start();
		// The thread was already given the callback. Clearing the static field means this screen
		// no longer holds a reference to it after use.
		callback = null;
	}
}
