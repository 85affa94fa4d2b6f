/*
 * Lists students waiting for approval into the user's class, fetched by GET from /teacher/stuAudit
 * and parsed with Gson. On code 0 it replaces the data list and binds a new adapter. Each row's
 * agree and refuse buttons POST to /teacher/Audit with class, student and teacher ids, and refuse
 * adds type=2. On code 0 the screen calls ProtocolTest.doProNewStuQueList and removes that student
 * locally, and every finished request refreshes the list. A MessageEvent from EventBus relaunches
 * this screen and finishes the current instance, so the list is fetched anew.
 */
package com.example.jinwawademo.fragment;

import com.example.network.BaseProtocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.R;
import com.example.jinwawademo.User;
import com.example.jinwawademo.bean.BaseRequestInfo;
import com.example.jinwawademo.bean.MessageEvent;
import com.example.protocol.ProNewStudentQuestList;
import com.example.protocol.ProNewStudentQuestList.DataEntity;
import com.example.protocol.ProtocolTest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RequestStudentListActivity extends Activity {

	private ListView lv;
	private TextView tv_title;
	private TextView tv_back;
	private TextView fill_add;
	public CommonBaseAdapter<DataEntity> adapter;
	/**
	 * Replaced wholesale by the server response, so the adapter must be built after that
	 * assignment to see the new list.
	 */
	private List<DataEntity> data = new ArrayList<DataEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration must be paired with the unregister in onDestroy, or EventBus keeps
		// delivering to a finished activity.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_request_student_list);
		initViews();
		init();
		listener();
	}

	/**
	 * find
	 */
	private void initViews() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		fill_add = (TextView) findViewById(R.id.fill_add);
		lv = (ListView) findViewById(R.id.lv);
		tv_back = (TextView) findViewById(R.id.tv_back);
		
	}

	private void init() {
		tv_title.setText("待审学生");
		fill_add.setVisibility(View.GONE);
		String path = BaseProtocol.HOST_BASE + "/teacher/stuAudit";
		// Class id is sent as a query parameter appended by hand to the URL.
		RequestParams entity = new RequestParams(path+"?classid="+User.getClassId(getApplication()));
		x.http().get(entity, new CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				ProNewStudentQuestList p = new Gson().fromJson(result, ProNewStudentQuestList.class);
				// A nonzero code, a network error or a cancel leaves no adapter set, so the list
				// simply stays empty.
				if(p.getCode()==0){
					data=p.getData();
					updateData();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});

	}

	private void listener() {
		tv_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	public void updateData() {
		// Each call makes a new adapter over the current data list; convert reads rows from data,
		// so later removals show after notifyDataSetChanged.
		adapter = new CommonBaseAdapter<DataEntity>(this, data,
				R.layout.item_request_students) {

			@Override
			public void convert(ViewHolder holder, int position) {
				try {
					 View convertView=holder.getConvertView();
					 ImageView civ_head=(ImageView) convertView.findViewById(R.id.civ_head);
					 Glide.with(RequestStudentListActivity.this).load(data.get(position).getLogo()).error(R.drawable.touxiang).into(civ_head);
					 holder.setText(R.id.tv_name, data.get(position).getName());
					 holder.setText(R.id.tv_parent, data.get(position).getGuardian());
					 holder.setText(R.id.tv_number, data.get(position).getGuardianContact());
					 Button bt_agree = (Button) convertView.findViewById(R.id.bt_agree);
					 // The row position is stored on the button because the click listener reads
					 // it back to find the student.
					 bt_agree.setTag(position);
					 Button bt_refuse = (Button) convertView.findViewById(R.id.bt_refuse);
					 bt_refuse.setTag(position);
					holder.setOnclickListener(R.id.bt_agree,
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									// The student object is captured at click time, so the later
									// removal targets that object even if positions shift
									// meanwhile.
									final DataEntity student = data.get((Integer) v.getTag());
									String classid = User.getClassId(getApplication());
									int studentid = student.getId();
									String path = BaseProtocol.HOST_BASE + "/teacher/Audit";
									// With no type parameter this request is the approval, and it
									// differs from refuse only by that missing type=2.
									RequestParams entity = new RequestParams(path+"?classid="+classid+"&studentid="+studentid+"&teacherid="+User.getTeacherId(getApplication()));
									x.http().post(entity, new CommonCallback<String>() {

										@Override
										public void onSuccess(String result) {
											BaseRequestInfo baseRequestInfo = new Gson().fromJson(result, BaseRequestInfo.class);
											if(baseRequestInfo.getCode()==0){
												ProtocolTest.doProNewStuQueList(User.getTeacherId(getApplication()),RequestStudentListActivity.this);
												// Removal is by object and happens only on code 0,
												// while onFinished refreshes the list on success,
												// error or cancel alike.
												data.remove(student);
											}
										}

										@Override
										public void onError(Throwable ex, boolean isOnCallback) {
											ex.printStackTrace();
										}

										@Override
										public void onCancelled(CancelledException cex) {
											cex.printStackTrace();
										}

										@Override
										public void onFinished() {
											// Runs after every outcome, so the view always matches
											// data once the request ends.
											adapter.notifyDataSetChanged();										
										}
									});
								}
							});

					holder.setOnclickListener(R.id.bt_refuse,
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									final DataEntity student = data.get((Integer) v.getTag());
									String classid = User.getClassId(getApplication());
									int studentid = student.getId();
									String path = BaseProtocol.HOST_BASE + "/teacher/Audit";
									// type=2 marks this as a refusal; all other parameters match
									// the approve request.
									RequestParams entity = new RequestParams(path+"?classid="+classid+"&studentid="+studentid+"&teacherid="+User.getTeacherId(getApplication())+"&type=2");
									x.http().post(entity, new CommonCallback<String>() {

										@Override
										public void onSuccess(String result) {
											BaseRequestInfo baseRequestInfo = new Gson().fromJson(result, BaseRequestInfo.class);
											if(baseRequestInfo.getCode()==0){
												ProtocolTest.doProNewStuQueList(User.getTeacherId(getApplication()),RequestStudentListActivity.this);
												data.remove(student);
											}
										}

										@Override
										public void onError(Throwable ex, boolean isOnCallback) {
											ex.printStackTrace();
										}

										@Override
										public void onCancelled(CancelledException cex) {
											cex.printStackTrace();
										}

										@Override
										public void onFinished() {
											adapter.notifyDataSetChanged();										
										}
									});
								}
							});
					
					
				} catch (Exception e) {
					// Any failure while binding a row is only logged, so that row may show partly
					// filled.
					e.printStackTrace();
				}
			}
		};
		// 设置adapter
		lv.setAdapter(adapter);

	}
	/**
	 * Relaunches this screen from a background thread and finishes the current one, so onCreate
	 * reloads the pending list from the server.
	 */
	@Subscribe
	public void onMessageEvent(MessageEvent event) {
		new Thread(){
			@Override
			public void run() {
				Intent intent = new Intent(RequestStudentListActivity.this, RequestStudentListActivity.class);
				startActivity(intent);
				finish();
			};
		}.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters after the superclass teardown so no later event reaches this destroyed
		// instance.
		EventBus.getDefault().unregister(this);
	}

}
