/*
 * Lists the class's courses in a pull-to-refresh list for the class id that User returns, paging
 * with i as the notice list does. A header pull resets i to 1 before requesting, while a footer
 * pull requests page i. A tap opens the course's details with type 2, and a long press asks to
 * delete it. A successful delete posts DELETE_OK so the handler reloads page 1. onResume starts a
 * header refresh each time the screen shows.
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

import com.example.jinwawademo.adapter.CourseAdapter;
import com.example.jinwawademo.views.RefreshView;
import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.protocol.ProCourseDelete;
import com.example.protocol.ProCoursekList;
import com.example.protocol.ProtocolTest;
import com.lc.chaowenben.chaoCurriculumActivity;

import java.util.ArrayList;
import java.util.List;

public class CourseListActivity extends Activity implements
		RefreshView.OnHeaderRefreshListener, RefreshView.OnFooterRefreshListener {
	public RefreshView refresh;
	/**
	 * The adapter is built on this instance and updateData only notifies it, so loaded courses
	 * have to go into this same list object.
	 */
	public List<ProCoursekList.CourseItem> list = new ArrayList<ProCoursekList.CourseItem>();
	CourseAdapter adapter;
	ListView listview;

	/**
	 * Page number of the next list request; 1 after a header refresh or a delete.
	 */
	public int i = 1;
	TextView tv_back;
	/**
	 * Id of the course last long-pressed, read later by deleteCourse.
	 */
	int deleteId;
	private static final int DELETE_OK = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_table);

		refresh = (RefreshView) findViewById(R.id.refresh);
		refresh.setOnHeaderRefreshListener(this);
		refresh.setOnFooterRefreshListener(this);
		listview = (ListView) findViewById(R.id.economy_list);
		adapter = new CourseAdapter(list, this);
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent aa = new Intent();
				aa.setClass(CourseListActivity.this,
						AssignmentsAndCourseDetailsActivity.class);
				aa.putExtra("noticeId", "" + list.get(arg2).id);
				// The detail screen gets the title under "title" and type 2, both set per tapped
				// course.
				aa.putExtra("title", "" + list.get(arg2).title);
				aa.putExtra("type", 2);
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
				aa.setClass(CourseListActivity.this,
						chaoCurriculumActivity.class);
				aa.putExtra("type", "course");
				startActivity(aa);
			}
		});

	}
	protected void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("确定删除");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteCourse();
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

	protected void deleteCourse() {
		ProCourseDelete proCourseDelete = new ProCourseDelete(
				User.getUserLoginAccount(getApplication()), deleteId + "");
		NetworkUtil.getInstance().requestASyncDialogFg(
				proCourseDelete, new PostAdapter() {
					@Override
					public void onEndWhileMainThread(BaseProtocol pro) {
						super.onEndWhileMainThread(pro);
						ProCourseDelete.ProCourseDeleteResp resp = (ProCourseDelete.ProCourseDeleteResp) pro.resp;
						// Only code 0 shows the success toast and reloads; any other code shows
						// nothing.
						if (resp.code == 0) {
							Toast.makeText(CourseListActivity.this, "删除课程表成功",
									Toast.LENGTH_SHORT).show();
							handler.sendEmptyMessage(DELETE_OK);
						}
					}
					@Override
					public void onExceptionWhileMainThread(
							BaseProtocol baseProtocol) {
						// Every failure shows the same own-courses-only message, whatever its
						// cause.
						Toast.makeText(CourseListActivity.this,
								"只能删除自己发布的课程", Toast.LENGTH_SHORT).show();
						super.onExceptionWhileMainThread(baseProtocol);
					}
				});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DELETE_OK:
				// Resets paging so the reload after a delete starts from the first page.
				i = 1;
				ProtocolTest.doProCoursekList(User
						.getClassId(CourseListActivity.this.getApplication()), ""
						+ i, CourseListActivity.this);
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		// Starts the header refresh on every resume, including the first one after onCreate.
		refresh.headerRefreshing();
		super.onResume();
	}

	public void updateData() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFooterRefresh(RefreshView view) {
		// Loads page i; only the list callback in ProtocolTest moves i on to the next page.
		ProtocolTest.doProCoursekList(User.getClassId(this), "" + i,
				this);
	}

	@Override
	public void onHeaderRefresh(RefreshView view) {
		i = 1;
		ProtocolTest.doProCoursekList(User.getClassId(this), "" + i,
				this);
	}
}
