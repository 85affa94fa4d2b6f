/*
 * Shows the chapter list for the item whose id and name arrive in the launching intent. Chapters
 * are requested through ProtocolTest with this activity, and updateData turns the filled list into
 * an adapter. Tapping a row opens JinriDetailActivity with that chapter's link, key field, title,
 * cover and id.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jinwawademo.adapter.MingshiDetailAdapter;
import com.example.protocol.ProtocolTest;
import com.example.protocol.xiaoshuidi.ProChapterList;

import java.util.List;

/**
 * 名师堂三级页面
 *
 */
public class MingshiDetailActivity extends Activity {
		TextView title,tv_back;//标题//返回按钮
		ListView listview;//listview
		/**
		 * Must be filled before updateData; the click handler reads it by row position.
		 */
		public List<ProChapterList.ChapterInfo> list;
		MingshiDetailAdapter adapter;
		
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mingshi_detail);
		// Defaults to -1 when the extra is absent, and is sent to the request as text.
		int Id=getIntent().getIntExtra("id", -1);
		String name =getIntent().getStringExtra("name");
		
		title =(TextView) findViewById(R.id.title);
		title.setText(name);
		listview = (ListView)findViewById(R.id.economy_list);
		
		 listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent aa = new Intent();
					aa.setClass(MingshiDetailActivity.this, JinriDetailActivity.class);
					aa.putExtra("url", list.get(position).link);
					aa.putExtra("keyField", list.get(position).keyField);
					aa.putExtra("title", list.get(position).title);
					aa.putExtra("cover", list.get(position).cover);
					aa.putExtra("id", list.get(position).id);
					startActivity(aa);
					
			
					
				}
			});

		 findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		// 请求网络数据
		 ProtocolTest.doProChapterList(Id+"","30","1",this);
	}
	/**
	 * Replaces the adapter each time, so calling it again shows the current contents of list.
	 */
	public void updateData(){
		adapter = new MingshiDetailAdapter(list,this);
		listview.setAdapter(adapter);
		
	}

}
