/*
 * Shows the names of people who viewed one album. onCreate reads the album id from the "id" extra,
 * and getData requests its viewers. On code 0 the names collect in mList, and message 0 makes the
 * handler build a list adapter over them. The adapter is created only once data has arrived, so
 * the list is empty until then.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.protocol.ProViewThePhotoAlbumInformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowLookPeopleActivity extends Activity {
	private ListView lv_look_people;
	private CommonBaseAdapter<String> adapter;
	private List<Map<String, Object>> list;
	private TextView fill_add,tv_title;
	/**
	 * Stays 0 when the "id" extra is missing, and is then sent as "0".
	 */
	private int albumId = 0;
	private List<String> mList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_look_people);
		findViews();
		init();
		getData();
	}

	private void findViews() {
		fill_add = (TextView) findViewById(R.id.fill_add);
		tv_title = (TextView) findViewById(R.id.tv_title);
		lv_look_people = (ListView) findViewById(R.id.lv_look_people);
	}

	private void init() {
		// The right header button is hidden; the layout is reused with a fixed title.
		fill_add.setVisibility(View.INVISIBLE);
		tv_title.setText("浏览记录");
		albumId = getIntent().getIntExtra("id", 0);
	}

	private List<Map<String, Object>> getData() {
		// list is filled next to mList, but only mList reaches the adapter, and onCreate ignores
		// the returned value.
		list = new ArrayList<Map<String, Object>>();
		NetworkUtil.getInstance().requestASyncDialogFg(
				new ProViewThePhotoAlbumInformation("1", albumId + ""), new PostAdapter() {
					@Override
					public void onEndWhileMainThread(BaseProtocol pro) {
						super.onEndWhileMainThread(pro);
						ProViewThePhotoAlbumInformation.ProViewThePhotoAlbumInformationResp resp = (ProViewThePhotoAlbumInformation.ProViewThePhotoAlbumInformationResp) pro.resp;
						// Only code 0 fills the names; any other code leaves the list view without
						// an adapter.
						if (resp.code == 0) {
							List<ProViewThePhotoAlbumInformation.Viewer> cs = resp.data;
							for (ProViewThePhotoAlbumInformation.Viewer c : cs) {
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("name", c.name);
								list.add(map);
								mList.add(c.name);
							}
							// Sent after every name is added, so the adapter sees the full list.
							handler.sendEmptyMessage(0);
						}
					}
				});

		return list;
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Each time message 0 arrives a new adapter is created; convert writes each row's
				// name from mList by position.
				adapter = new CommonBaseAdapter<String>(ShowLookPeopleActivity.this, mList,
						R.layout.lookpeople_item) {
					public void convert(ViewHolder holder, final int position) {
						holder.setText(R.id.tv_lookpeople_name, mList.get(position));
					}
				};
				lv_look_people.setAdapter(adapter);
				break;
			default:
				break;
			}
		}

	};
}
