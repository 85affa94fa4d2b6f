/*
 * Lists class notices in a pull-to-refresh list for the class id passed in the launching intent,
 * starting a header refresh each time the screen resumes. Pulling the header resets page i to 1
 * and requests it; pulling the footer requests page i as it stands. A tap opens the notice's
 * details, and a long press asks to delete it. A successful delete posts DELETE_OK to the handler,
 * which reloads page 1. The adapter wraps the public list, and updateData only tells it the data
 * changed.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jinwawademo.adapter.NoticeAdapter;
import com.example.jinwawademo.views.RefreshView;
import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.protocol.ProClassAdvertisingDelete;
import com.example.protocol.ProNewMessage;
import com.example.protocol.ProtocolTest;
import com.lc.chaowenben.chaoClassInformActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassNoticeListActivity extends Activity implements
		RefreshView.OnHeaderRefreshListener, RefreshView.OnFooterRefreshListener {
	public RefreshView refresh;
	/**
	 * The adapter is built on this instance in onCreate and updateData only notifies it, so loaded
	 * notices have to go into this same list object.
	 */
	public List<ProNewMessage.Notice> list = new ArrayList<ProNewMessage.Notice>();
	NoticeAdapter adapter;
	ListView listview;

	/**
	 * Page number sent, as a string, with each list request; set back to 1 by a header refresh or
	 * a delete.
	 */
	public int i = 1;
	TextView tv_back;
	String classid = null;
	/**
	 * Id of the notice last long-pressed, read later by deleteNotice.
	 */
	int deleteId;
	private static final int DELETE_OK = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_group_notice);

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
				aa.setClass(ClassNoticeListActivity.this,
						InfoDetailActivity.class);
				aa.putExtra("noticeId", "" + list.get(arg2).id);
				aa.putExtra("noticeTitle", "" + list.get(arg2).title);
				// Type 1 is sent as an int extra, while the id and title go as strings.
				aa.putExtra("type", 1);
				startActivity(aa);
			}
		});
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				deleteId = list.get(arg2).id;
				showDeleteDialog();
				// Returning true consumes the long press, so the item's click does not also open
				// the details.
				return true;
			}
		});

		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent aa = new Intent();
				aa.setClass(ClassNoticeListActivity.this,
						chaoClassInformActivity.class);
				aa.putExtra("type", "class");
				startActivity(aa);
			}
		});

		classid = getIntent().getStringExtra("classid");
		// Without a class id the activity closes, since every list request here sends classid.
		if (TextUtils.isEmpty(classid)) {
			finish();
		}
	}

	protected void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("确定删除");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteNotice();
			}

		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		});

		builder.create().show();
	}

	protected void deleteNotice() {
		ProClassAdvertisingDelete proClassAdvertisingDelete = new ProClassAdvertisingDelete(
				User.getUserLoginAccount(getApplication()), deleteId + "");
		NetworkUtil.getInstance().requestASyncDialogFg(
				proClassAdvertisingDelete, new PostAdapter() {
					@Override
					public void onEndWhileMainThread(BaseProtocol pro) {
						super.onEndWhileMainThread(pro);
						ProClassAdvertisingDelete.ProClassAdvertisingDeleteResp resp = (ProClassAdvertisingDelete.ProClassAdvertisingDeleteResp) pro.resp;
						// Only code 0 shows the success toast and reloads; any other code shows
						// nothing.
						if (resp.code == 0) {
							Toast.makeText(ClassNoticeListActivity.this,
									"删除班级通知成功", Toast.LENGTH_SHORT).show();
							handler.sendEmptyMessage(DELETE_OK);
						}
					}
					@Override
					public void onExceptionWhileMainThread(
							BaseProtocol baseProtocol) {
						// Every failure shows the same own-notices-only message, whatever its
						// cause.
						Toast.makeText(ClassNoticeListActivity.this,
								"只能删除自己发布的通知", Toast.LENGTH_SHORT).show();
						super.onExceptionWhileMainThread(baseProtocol);
					}
				});
	}

	/**
	 * The no-argument Handler binds to the thread that builds the activity, the main thread, so
	 * the reload after a delete runs there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DELETE_OK:
				// After a delete the list restarts from the first page.
				i = 1;
				ProtocolTest.doProNoticeListClass("5", classid, "1", ""
						+ i, ClassNoticeListActivity.this);
				break;
			}
		}
	};

	public void updateData() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFooterRefresh(RefreshView view) {
		// Requests page i without changing it here.
		ProtocolTest.doProNoticeListClass("5", classid, "1", "" + i,
				this);
	}

	@Override
	public void onHeaderRefresh(RefreshView view) {
		i = 1;
		ProtocolTest.doProNoticeListClass("5", classid, "1", "" + i,
				this);
	}

	@Override
	protected void onResume() {
		// Starts the header refresh on every resume, including the first one after onCreate.
		refresh.headerRefreshing();
		super.onResume();
	}
}
