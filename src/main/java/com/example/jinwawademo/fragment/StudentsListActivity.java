/*
 * Shows the students of the stored class in a list and opens the pending-approval screen when
 * there are pending students. On create it registers with EventBus, binds the views and sets the
 * red point from the shared HomeApplication.stuQusList counts. It then fetches the class's student
 * list over HTTP. The list adapter is built once, after that first request ends, and later reloads
 * reuse it. An "approvalOk" event refills the list in place and re-checks the red point, and
 * EVERYTIME_CLICK asks the server again for pending students. Registration in onCreate is paired
 * with unregistration in onDestroy.
 */
package com.example.jinwawademo.fragment;

import com.example.network.BaseProtocol;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.HomeApplication;
import com.example.jinwawademo.R;
import com.example.jinwawademo.User;
import com.example.jinwawademo.bean.MessageEvent;
import com.example.jinwawademo.bean.StudentsInfo;
import com.example.protocol.ProtocolTest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class StudentsListActivity extends Activity {
    private TextView tv_title;
    private TextView fill_add;
    private ListView lv;
    /**
     * Starts as an empty list, so the adapter can still be built if the first request fails. init
     * replaces it with a new list on success, while onMessageEvent refills it in place.
     */
    private List<StudentsInfo.DataEntity> data = new ArrayList<>();
    private CommonBaseAdapter<StudentsInfo.DataEntity> adapter;
    private TextView tv_back;
    private ImageView iv_red_point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. EventBus needs at least one @Subscribe method on a
        // registered class, and onMessageEvent is that method.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_students_list);
        // Must run first, because init and listener dereference the view fields it assigns.
        initViews();
        init();
        listener();
    }

    private void initViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        fill_add = (TextView) findViewById(R.id.fill_add);
        lv = (ListView) findViewById(R.id.lv);
        tv_back = (TextView) findViewById(R.id.tv_back);
        iv_red_point = (ImageView) findViewById(R.id.iv_red_point);
    }

    private void init() {
        setRedPoint();
        String classname = getIntent().getStringExtra("classname");
        tv_title.setText(classname);
        fill_add.setText("待审");

        String path = BaseProtocol.HOST_BASE1 + "/teacher/stuList";
        // The stored class id goes in as the classid query parameter. onMessageEvent rebuilds the
        // same URL for reloads.
        RequestParams entity = new RequestParams(path + "?classid=" + User.getClassId(getApplication()));
        x.http().get(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                StudentsInfo studentsInfo = gson.fromJson(result, StudentsInfo.class);
                // Only code 0 is taken as success. Any other code keeps the current list, which on
                // first load is the empty initial one.
                if (studentsInfo.getCode() == 0) {
                    data = studentsInfo.getData();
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
                // onFinished runs after success, error or cancel, so the list is attached even
                // when nothing was loaded. The null check keeps it to a single adapter instance.
                if (adapter == null) {
                    adapter = new CommonBaseAdapter<StudentsInfo.DataEntity>(StudentsListActivity.this, data, R.layout.item_students) {
                        @Override
                        public void convert(ViewHolder holder, int position) {
                            View convertView = holder.getConvertView();
                            ImageView civ_head = (ImageView) convertView.findViewById(R.id.civ_head);
                            // The avatar URL is IMG_BASE1 followed by the student's logo path. A
                            // failed load shows the touxiang drawable instead.
                            Glide.with(StudentsListActivity.this)
                                    .load(BaseProtocol.IMG_BASE1 + data.get(position).getLogo())
                                    .error(R.drawable.touxiang)
                                    .into(civ_head);
                            holder.setText(R.id.tv_name, data.get(position).getName());
                            holder.setText(R.id.tv_address, data.get(position).getAddress());
                            holder.setText(R.id.tv_parent, data.get(position).getGuardian());
                            holder.setText(R.id.tv_number, data.get(position).getGuardianContact());
                            TextView number = (TextView) convertView.findViewById(R.id.tv_number);
                            number.setTag(position);
                            holder.setOnclickListener(R.id.tv_number, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TextView mNumber = (TextView) v;
                                    // A blank number does nothing. ACTION_DIAL only opens the
                                    // dialer with the number filled in; it does not place the
                                    // call.
                                    if (!"".equals(mNumber.getText().toString().trim())) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data1 = Uri.parse("tel:" + mNumber.getText().toString().trim());
                                        intent.setData(data1);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    };
                    lv.setAdapter(adapter);
                }
            }
        });
    }

    private void listener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fill_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The red point serves as the pending flag. setRedPoint shows it only when this
                // class has a nonzero count, and only then does the tap open
                // RequestStudentListActivity.
                if (iv_red_point.getVisibility() != View.VISIBLE) {
                    Toast.makeText(StudentsListActivity.this, "没有待审学生", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(StudentsListActivity.this, RequestStudentListActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Scans stuQusList for the entry whose classid, as a string, equals the stored class id. If
     * that entry's count is nonzero, it shows the red point and stops; otherwise the last pass
     * hides it. Example with three entries: a match at index 1 with count 2 shows the point and
     * breaks before index 2. With no match, or a count of 0, index 2 sets GONE. An empty list
     * leaves the visibility as it was.
     */
    public void setRedPoint() {
        for (int i = 0; i < HomeApplication.stuQusList.size(); i++) {
            if (User.getClassId(getApplication()).equals("" + HomeApplication.stuQusList.get(i).getClassid())) {
                if (HomeApplication.stuQusList.get(i).getCount() != 0) {
                    iv_red_point.setVisibility(View.VISIBLE);
                    break;
                }
            }
            if (i == HomeApplication.stuQusList.size() - 1) {
                iv_red_point.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if ("approvalOk".equals(event.message)) {
            String path = BaseProtocol.HOST_BASE1 + "/teacher/stuList";
            RequestParams entity = new RequestParams(path + "?classid=" + User.getClassId(getApplication()));
            x.http().get(entity, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Gson gson = new Gson();
                    StudentsInfo studentsInfo = gson.fromJson(result, StudentsInfo.class);
                    if (studentsInfo.getCode() == 0) {
                        // Clearing and adding keeps data the same list object that was handed to
                        // the adapter, instead of assigning a new one as init does.
                        data.clear();
                        data.addAll(studentsInfo.getData());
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
                    // the adapter only exists once the first load has ended
                    if (adapter != null) {
                        // Runs after success, error or cancel, so the list is redrawn with
                        // whatever data now holds.
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            // Runs right after the request is queued, so it reads stuQusList as it is now, not
            // after the reload.
            setRedPoint();
        } else if (MessageEvent.EVERYTIME_CLICK.equals(event.message)) {
            //接口：查询是否有学生需要班级
            ProtocolTest.doProNewStuQueList(User.getTeacherId(getApplication()), this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
