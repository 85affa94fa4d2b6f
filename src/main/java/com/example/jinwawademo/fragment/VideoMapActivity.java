/*
 * Finds the .mp4 videos in the external storage camera folder and shows them in a grid, and
 * tapping one hands its path back to the caller and closes the screen. onCreate builds the views
 * and listeners, then starts a worker thread that scans the folder into ivData. If nothing is
 * found, the worker shows a toast on the UI thread; otherwise it sends SHOWMOVIE to the handler,
 * which builds the adapter there. ivData and checkedPositions are shared by the worker, the
 * handler's adapter and the click listener.
 */
package com.example.jinwawademo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;
import com.example.jinwawademo.bean.Picture;
import com.example.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 展示视频列表
 */
public class VideoMapActivity extends Activity {

	/**
	 * Message code the scan thread sends so that the handler builds and attaches the grid adapter.
	 */
	private static final int SHOWMOVIE = 0;
	private GridView gv_photo_pager;
	/**
	 * Replaced by each scan; the adapter and the click listener index into it by grid position.
	 */
	private List<Picture> ivData = new ArrayList<Picture>();
	private CommonBaseAdapter<Picture> adapter;
	private LinearLayout ll_pb;
	/**
	 * Grid positions shown as checked, stored as boxed Integers; the click listener toggles them
	 * and convert redraws icons from them.
	 */
	private List<Integer> checkedPositions = new ArrayList<>();
	private TextView tv_title;
	private TextView fill_add;
	private TextView tv_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baby_video_map);
		initView();
		initListener();
		showVideoList();
	}

	/**
	 * Only the top level of DCIM/Camera is read, and the suffix test is case-sensitive, so
	 * "clip.MP4" is skipped.
	 */
	private void showVideoList() {
		new Thread() {

			@Override
			public void run() {
				File[] files = new File(Environment
						.getExternalStorageDirectory().toString()
						+ "/DCIM/Camera/").listFiles();
				// A new list is assigned before filling, so a repeated scan starts empty rather
				// than appending.
				ivData = new ArrayList<Picture>();
				// listFiles() returns null when the directory is missing
				if (files != null) {
					for (int i = 0; i < files.length; i++) {
						if (files[i].toString().endsWith(".mp4")) {
							Picture p = new Picture();
							p.setPath(files[i].getPath());
							ivData.add(p);
						}

					}
				}
				// With no videos, no message is sent, so the grid never gets an adapter and only
				// the spinner is hidden.
				if (ivData.size() == 0) {
					// a Toast needs a Looper, so show it on the UI thread
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(VideoMapActivity.this, "没有发现视频",
									Toast.LENGTH_SHORT).show();
							ll_pb.setVisibility(View.GONE);
						}
					});
				} else {
					// The adapter touches views, so building it is handed to the handler instead
					// of being done on this worker thread.
					handler.sendEmptyMessage(SHOWMOVIE);
				}

			}

		}.start();
	}

	private void initListener() {

		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		// The check icon toggles, but the screen closes right away, so each visit returns exactly
		// one path.
		gv_photo_pager.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ImageView iv = (ImageView) view
						.findViewById(R.id.iv_item_photo_load_check);
				if (checkedPositions.contains(position)) {
					// The cast picks remove(Object), which removes the value; with [5, 3] and
					// position 3, remove(int) would instead throw on index 3.
					checkedPositions.remove((Integer) position);
					iv.setImageResource(R.drawable.blue_unselected);

				} else {
					checkedPositions.add(position);
					iv.setImageResource(R.drawable.blue_selected);
				}

				Intent intent = new Intent(VideoMapActivity.this,
						BabyDiaryVideoUpLoadActivity.class);

				intent.putExtra("videoPath", ivData.get(position).getPath());
				// setResult only passes the intent back to the caller as data; the named class is
				// not started here.
				setResult(RESULT_OK, intent);
				finish();
			}
		});

	}

	/**
	 * The spinner stays visible until the scan ends, either in the empty-list runnable or in the
	 * handler.
	 */
	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		fill_add = (TextView) findViewById(R.id.fill_add);
		tv_back = (TextView) findViewById(R.id.tv_back);
		gv_photo_pager = (GridView) findViewById(R.id.gv_photo_pager);
		ll_pb = (LinearLayout) findViewById(R.id.ll_pb);
		ll_pb.setVisibility(View.VISIBLE);

		fill_add.setVisibility(View.GONE);

		tv_title.setText("视频列表");
	}

	/**
	 * Built with the activity, so its messages run on the thread that created it, the UI thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOWMOVIE:

				adapter = new CommonBaseAdapter<Picture>(VideoMapActivity.this,
						ivData, R.layout.item_pre_file_photo) {

					@Override
					public void convert(ViewHolder holder, int position) {
						ImageView chooseIcon = (ImageView) holder
								.getView(R.id.iv_item_photo_load_check);

						// Rows are recycled, so the icon is set in both branches to avoid showing
						// a stale check.
						if (checkedPositions.contains(position)) {
							chooseIcon
									.setImageResource(R.drawable.blue_selected);

						} else {
							chooseIcon
									.setImageResource(R.drawable.blue_unselected);
						}
						Picture info = ivData.get(position);
						ImageView iv = (ImageView) holder
								.getView(R.id.iv_item_photo_load);
						Glide.with(VideoMapActivity.this).load(info.getPath())
								.into(iv);
						// The caption is the text after the last "/", e.g. ".../Camera/a.mp4"
						// gives "a.mp4", passed through Utils.formatFileName.
						holder.setText(
								R.id.tv_item_pre_file_photo,
								Utils.formatFileName(info.getPath()
										.substring(
												info.getPath().lastIndexOf("/") + 1)));
					}
				};

				gv_photo_pager.setAdapter(adapter);
				ll_pb.setVisibility(View.GONE);
				break;

			}
		}
	};
}
