/*
 * Lists a class's homework with pull-to-refresh paging, opening an item's details and deleting an
 * item on long press. Header refresh and the post-delete handler reset the page counter i to 1
 * before requesting that page with the class id, while footer refresh sends i as it stands. A long
 * press stores the item's id in selectedHomeworkId and asks for confirmation, then deleteHomework
 * sends the delete; on code 0 a message to handler reloads page 1. updateData only notifies the
 * adapter, which was built over this same list.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jinwawademo.adapter.HomeworkAdapter;
import com.example.jinwawademo.views.RefreshView;
import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.protocol.ProHomeDelete;
import com.example.protocol.ProHomeworkList;
import com.example.protocol.ProtocolTest;
import com.lc.chaowenben.chaoHomeworkCoursePublishActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeworkListActivity extends Activity implements
		RefreshView.OnHeaderRefreshListener, RefreshView.OnFooterRefreshListener {
	ListView listview;
	HomeworkAdapter adapter;
	public List<ProHomeworkList.HomeworkItem> list = new ArrayList<ProHomeworkList.HomeworkItem>();

	public RefreshView refresh;
	/**
	 * Page number, sent as a string; this class only ever sets it back to 1 and never advances it.
	 */
	public int i = 1;
	TextView tv_back;

	private static final int DELETE_OK = 0;

	/**
	 * Written on long press and read by deleteHomework, so it holds the id of the item most
	 * recently long-pressed.
	 */
	int selectedHomeworkId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_work);
		refresh = (RefreshView) findViewById(R.id.refresh);
		refresh.setOnHeaderRefreshListener(this);
		refresh.setOnFooterRefreshListener(this);

		listview = (ListView) findViewById(R.id.economy_list);
		adapter = new HomeworkAdapter(list, this);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(HomeworkListActivity.this,
						AssignmentsAndCourseDetailsActivity.class);
				// The id and title go as strings and the type as the int 1.
				intent.putExtra("noticeId", "" + list.get(position).id);
				intent.putExtra("title", "" + list.get(position).title);
				intent.putExtra("type", 1);
				startActivity(intent);
			}
		});
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Returning true consumes the long press, so the item click does not also fire.
				selectedHomeworkId = list.get(position).id;
				showDeleteDialog();
				return true;
			}
		});

		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HomeworkListActivity.this,
						chaoHomeworkCoursePublishActivity.class);
				intent.putExtra("type", "work");
				startActivity(intent);
			}
		});
	}

	protected void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("确定删除");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteHomework();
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

	protected void deleteHomework() {
		// The delete request carries the login account and the selected id turned into a string.
		NetworkUtil.getInstance().requestASyncDialogFg(
				new ProHomeDelete(
						User.getUserLoginAccount(getApplication()), ""
								+ selectedHomeworkId), new PostAdapter() {
					@Override
					public void onEndWhileMainThread(BaseProtocol pro) {
						super.onEndWhileMainThread(pro);
						ProHomeDelete.ProHomeDeleteResp resp = (ProHomeDelete.ProHomeDeleteResp) (pro.resp);
						// Only code 0 reaches this callback; any other code goes to
						// onExceptionWhileMainThread below and leaves the list as it is.
						if (resp.code == 0) {
							Toast.makeText(HomeworkListActivity.this,
									"删除班级作业成功", Toast.LENGTH_SHORT).show();
							// Routes the reload through handler, which queues it as a message
							// instead of sending the request from inside this callback.
							handler.sendEmptyMessage(DELETE_OK);
						}
					}

					@Override
					public void onExceptionWhileMainThread(BaseProtocol pro) {
						Toast.makeText(HomeworkListActivity.this, "只能删除自己发布的作业",
								Toast.LENGTH_SHORT).show();
						super.onExceptionWhileMainThread(pro);
					}

				});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DELETE_OK:
				// Resets to page 1 so the reload matches a header refresh; here the class id is
				// read through getApplication() while the refresh callbacks pass the activity.
				i = 1;
				ProtocolTest.doProHomeworkList(User.getClassId(getApplication()), i + "",
						HomeworkListActivity.this);
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onResume() {
		// onCreate makes no request of its own, so loading on open rests on this header refresh,
		// which runs on every resume.
		refresh.headerRefreshing();
		super.onResume();
	}

	public void updateData() {
		// Works only while list stays the same object given to the adapter in onCreate;
		// reassigning list would leave the adapter showing the old one.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFooterRefresh(RefreshView view) {
		// Sends the current value of i unchanged.
		ProtocolTest.doProHomeworkList(User.getClassId(this), i + "", this);
	}

	@Override
	public void onHeaderRefresh(RefreshView view) {
		i = 1;
		ProtocolTest.doProHomeworkList(User.getClassId(this), i + "", this);
	}
}
