/*
 * School notice list. The RefreshView header and footer callbacks request pages through
 * ProtocolTest.doProNoticeList, passing this activity. onResume starts a header refresh so page 1
 * is loaded again whenever the screen returns. A tap opens InfoDetailActivity with the notice's
 * id, title and picture path as strings.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.jinwawademo.adapter.NoticeAdapter;
import com.example.jinwawademo.views.RefreshView;
import com.example.protocol.ProNewMessage;
import com.example.protocol.ProtocolTest;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校通知列表（首页“更多”、资源页进入）：下拉刷新第一页，上拉加载下一页，点击进入通知详情。
 */
public class NoticeListActivity extends Activity implements
		RefreshView.OnHeaderRefreshListener, RefreshView.OnFooterRefreshListener {
	public RefreshView refresh;
	/**
	 * 适配器持有同一个list，只能就地修改后调用updateData
	 */
	public List<ProNewMessage.Notice> list = new ArrayList<ProNewMessage.Notice>();
	NoticeAdapter adapter;
	ListView listview;

	/**
	 * 下一次请求的页码；头部刷新置为1，每拿到非空的一页由ProtocolTest加1
	 */
	public int i = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_more);

		refresh = (RefreshView) findViewById(R.id.refresh);
		refresh.setOnHeaderRefreshListener(this);
		refresh.setOnFooterRefreshListener(this);
		listview = (ListView) findViewById(R.id.economy_list);
		adapter = new NoticeAdapter(list, this);
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent aa = new Intent();
				aa.setClass(NoticeListActivity.this, InfoDetailActivity.class);
				// Each value is prefixed with an empty string, so a null title or picturepath
				// arrives as the text "null" rather than as a missing extra.
				aa.putExtra("noticeId", "" + list.get(arg2).id);
				aa.putExtra("noticeTitle", "" + list.get(arg2).title);
				aa.putExtra("picturePath", "" + list.get(arg2).picturepath);
				// type 1：详情页按通知加载
				aa.putExtra("type", 1);
				startActivity(aa);
			}
		});

		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * Only redraws rows from list; it fetches nothing.
	 */
	public void updateData() {
		adapter.notifyDataSetChanged();
	}

	// 学校通知：type 6（与推送的schoolnotice一致），id 为学校id，teacherflag 1
	@Override
	public void onFooterRefresh(RefreshView view) {
		// Does not reset i, so successive pull-ups ask for successive pages once i has advanced.
		ProtocolTest.doProNoticeList("6", User.getSchoolId(this), "1", "" + i, this);
	}

	@Override
	public void onHeaderRefresh(RefreshView view) {
		// Resetting i before the request makes a pull-down always fetch page 1.
		i = 1;
		ProtocolTest.doProNoticeList("6", User.getSchoolId(this), "1", "" + i, this);
	}

	@Override
	protected void onResume() {
		// 每次回到本页都从第一页重新加载
		refresh.headerRefreshing();
		super.onResume();
	}
}
