/*
 * Shows one class's attendance for the day: counts in text views plus two grids, one of absent
 * students and one of students on leave. Tapping an absent student opens a dialog to phone them or
 * mark them on leave. Tapping a student on leave shows the reason and date and offers to phone
 * them or cancel the leave. Each tap copies the chosen student into fields that the dialog and its
 * request then read. After a leave change succeeds, onCreate(null) runs again, rebuilding the
 * screen and reloading the counts and lists.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.example.jinwawademo.adapter.QingJia;
import com.example.jinwawademo.adapter.WeiDao;
import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.protocol.ProCancelQinjia;
import com.example.protocol.ProStudentHappy;
import com.example.protocol.ProStudentsAttendance;
import com.example.protocol.ProtocolTest;
import com.example.util.CalendarUtil;

import java.util.Date;
import java.util.List;

public class AttendanceActivity extends Activity {
	GridView qingjia_gv;
	TextView tv_class, tv_zong, tv_yi, tv_wei, tv_qing, tv_rqi, tv_back;
	GridView weidao_gv;
	/**
	 * Public so the attendance load can fill it; updateData wraps it in the absent grid's adapter,
	 * so grid positions are indices into this list.
	 */
	public List<ProStudentsAttendance.UnSigninStudents> weidaoList;
	WeiDao weidaoAdapter;// 未到
	public List<ProStudentsAttendance.HappyStudents> qingjiaList;
	QingJia qingjiaAdapter;// 请假
	public int i = 1;
	Context context;
	String studentid;
	/**
	 * Fields starting with w hold the student last tapped in the absent grid; the matching
	 * unprefixed fields hold the student last tapped in the leave grid.
	 */
	String wstudentid;
	String wstudentname;
	String studentname;
	/**
	 * Date of the last loaded attendance, set in studentsAttendance and sent with a leave request.
	 */
	String adate;
	/**
	 * date is the leave time as the raw string from the list; leaveDate is that time formatted for
	 * the dialog.
	 */
	String tel, reason, wtel, date, leaveDate;
	HomeApplication homeApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.out_in_state);
		homeApp = HomeApplication.getInstance();
		tv_class = (TextView) findViewById(R.id.tv_class);
		tv_zong = (TextView) findViewById(R.id.tv_zong);
		tv_yi = (TextView) findViewById(R.id.tv_yi);
		tv_wei = (TextView) findViewById(R.id.tv_wei);
		tv_qing = (TextView) findViewById(R.id.tv_qing);
		tv_rqi = (TextView) findViewById(R.id.tv_rqi);

		// The request reports back through studentsAttendance and updateData, which fill weidaoList
		// and qingjiaList; until then the grids have no adapter, so no item can be tapped.
		ProtocolTest.doProStudentsAttendance(User.getClassId(this), this);

		weidao_gv = (GridView) findViewById(R.id.weidao_gv);
		weidao_gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		weidao_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped position, which indexes weidaoList because the grid's adapter
				// was built on it.
				wstudentname = weidaoList.get(arg2).studentname;
				wstudentid = weidaoList.get(arg2).studentid;
				wtel = weidaoList.get(arg2).tel;
				showAbsentDialog();
			}
		});
		qingjia_gv = (GridView) findViewById(R.id.qingjia_gv);
		qingjia_gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		qingjia_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				studentname = qingjiaList.get(arg2).studentname;
				reason = qingjiaList.get(arg2).reason;
				date = qingjiaList.get(arg2).time;
				tel = qingjiaList.get(arg2).tel;
				studentid=qingjiaList.get(arg2).studentid;
				System.out.println("DEVLOG " + date);
				// The leave time is read as milliseconds since the epoch, the unit new Date(long)
				// takes; a value that is not a whole number makes parseLong throw.
				leaveDate = CalendarUtil
						.convertDateToString5(new Date(Long.parseLong(date)));
				System.out.println(leaveDate);
				showLeaveDialog();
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
	 * Title is the absent student's name; the buttons phone them, mark them on leave, or close.
	 */
	protected void showAbsentDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(wstudentname);
		builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (wtel != null) {
					// ACTION_CALL places the call at once rather than opening the dialer, and
					// Android allows it only with the CALL_PHONE permission; with no number the
					// button just closes the dialog.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" + wtel));
					startActivity(intent);
				}

			}
		});
		builder.setNeutralButton("请假", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				askleave();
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

	/**
	 * Marks the selected absent student as on leave for adate, the date from the last attendance
	 * load; before that load adate is null. Once the server has the leave (code 0, or code 2 when
	 * the student is already on leave) onCreate reinflates the layout and loads the attendance again.
	 */
	protected void askleave() {
		ProStudentHappy proStudentHappy = new ProStudentHappy(adate,
				User.getTeacherId(getApplication()), "标记请假", wstudentid);
		NetworkUtil.getInstance().requestASyncDialogFg(proStudentHappy,
				new PostAdapter() {
					@Override
					public void onEndWhileMainThread(BaseProtocol pro) {
						super.onEndWhileMainThread(pro);
						ProStudentHappy.ProStudentHappyResp rsp = (ProStudentHappy.ProStudentHappyResp) pro.resp;
						if (rsp.code == 0) {
							homeApp.showToast("请假成功");
							// Rerunning onCreate sets the layout again, looks up fresh views and
							// listeners, and reloads the attendance, so both grids show the new
							// leave.
							onCreate(null);
						}
						// This is PostAdapter's exception callback, which only logs; the override
						// below runs only when the request fails or the code is not 0.
						super.onExceptionWhileMainThread(pro);
					}

					@Override
					public void onExceptionWhileMainThread(BaseProtocol baseProtocol) {
						try {
							ProStudentHappy.ProStudentHappyResp resp = (ProStudentHappy.ProStudentHappyResp) baseProtocol.resp;
							// With no parsed response nothing is shown and the base callback is
							// skipped.
							if (resp == null)
								return;
							// Code 2 reloads the screen just as a success does; any other code
							// only reaches the base callback.
							if (resp.code == 2) {
								homeApp.showToast("你的学生已经请过假");
								onCreate(null);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						super.onExceptionWhileMainThread(baseProtocol);

					}
				});
	}

	/**
	 * Shows the student last tapped in the leave grid with their reason and formatted leave date;
	 * the buttons phone them, cancel the leave, or close.
	 */
	protected void showLeaveDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("请假:  " + reason + "\n" + "日期:  " + leaveDate);
		builder.setTitle(studentname);
		builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (tel != null) {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" + tel));
					startActivity(intent);
				}

			}
		});

		builder.setNeutralButton("撤销", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelQinjia();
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

	protected void cancelQinjia() {
		// Only the student id is sent, so unlike askleave the request names no date.
		ProCancelQinjia proCancelQinjia = new ProCancelQinjia(studentid);
		NetworkUtil.getInstance().requestASyncDialogFg(proCancelQinjia,
				new PostAdapter() {
					@Override
					public void onEndWhileMainThread(BaseProtocol pro) {
						super.onEndWhileMainThread(pro);
						ProCancelQinjia.ProCancelQinjiaResp rsp = (ProCancelQinjia.ProCancelQinjiaResp) pro.resp;
						// Only code 0 reloads the screen; other codes show nothing, and with no
						// exception override a failed request gets PostAdapter's own handling.
						if (rsp.code == 0) {
							homeApp.showToast("取消请假");
							onCreate(null);
						}
						// As in askleave, PostAdapter's logging exception callback is also called
						// after a normal end.
						super.onExceptionWhileMainThread(pro);
					}
				});
	}

	/**
	 * New adapters are built on the current lists each time rather than notifying the old ones, so
	 * the lists may be replaced between loads.
	 */
	public void updateData() {
		weidaoAdapter = new WeiDao(weidaoList, this);
		weidao_gv.setAdapter(weidaoAdapter);
		qingjiaAdapter = new QingJia(qingjiaList, this);
		qingjia_gv.setAdapter(qingjiaAdapter);
	}

	public void studentsAttendance(String date, String classname, int total,
			int happyStudents, int unsigninStudents) {
		// Prefixing "" turns each value into text; an int passed straight to setText would be
		// looked up as a string resource id.
		tv_class.setText("" + classname);
		tv_zong.setText("" + total);
		adate = date;
		tv_rqi.setText("" + adate);
		tv_qing.setText("" + happyStudents);
		tv_wei.setText("" + unsigninStudents);
		// Arrived is what is left of the total, e.g. a total of 30 with 2 on leave and 3 absent
		// gives 25 arrived.
		int arrivedStudents = total - happyStudents - unsigninStudents;
		tv_yi.setText("" + arrivedStudents);
	}

}
