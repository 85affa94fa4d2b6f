/*
 * Lists videos and opens a tapped one in MingshiShipinDetailActivity, passing its link. onCreate
 * wires the list and sends the video request, but the list view gets no adapter until updateData
 * builds one over the public list field. Item taps index that same list, so it must be set before
 * updateData runs.
 */
package com.example.jinwawademo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.jinwawademo.MingshiShipinDetailActivity;
import com.example.jinwawademo.R;
import com.example.jinwawademo.adapter.MingshiShipinAdapter;
import com.example.protocol.ProtocolTest;
import com.example.protocol.xiaoshuidi.ProVideoList;

import java.util.List;

public class MingshiShipinListActivity extends Activity{
	
	ListView listview;
	MingshiShipinAdapter adapter;
	
	public List<ProVideoList.VideoInfo> list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shifanke);
		
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		listview = (ListView)findViewById(R.id.today_list);

		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes list, the same list the adapter was built on.
				show_video(list.get(position).link);
			}
		});
		
		ProtocolTest.doProVideoList("30", "1", this);
	}
	
	protected void show_video(String link) {
		Intent aa = new Intent();
		aa.setClass(this, MingshiShipinDetailActivity.class);
		// The link travels under the key "url".
		aa.putExtra("url", link);
		startActivity(aa);
	}

	public void updateData()
	{
		// A new adapter is made on each call, bound to whatever list holds at that moment.
		adapter= new MingshiShipinAdapter(list,this);
		listview.setAdapter(adapter);
		
	}

}
