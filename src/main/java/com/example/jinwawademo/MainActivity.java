/*
 * Home screen with four fragments in fl_content. All four are added once, and showTab switches
 * among them by showing one, hiding the rest and recolouring the tabs. The static instance and
 * position, together with classes, let other code reach the current class. updateChangClass uses
 * them to store the class id and update the fragments that have loaded. checkUpdate compares the
 * server's version with this app's version.
 */
package com.example.jinwawademo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.protocol.ProTeacherMapClassList;
import com.example.protocol.ProVertionUpdate;
import com.example.protocol.ProtocolTest;

import java.util.List;

/**
 * 主页：首页、资源、工作、我的 四个标签
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Set in onCreate and never cleared here, so it refers to the most recently created
	 * MainActivity.
	 */
	public static MainActivity instance;
	// 当前班级在classes中的位置
	public static int position;
	// 老师所带的班级
	public List<ProTeacherMapClassList.ClassItem> classes;
	public MainFragment mainFragment;
	public ResourceFragment resourceFragment;
	public JobFragment jobFragment;
	public MyFragment myFragment;
	TextView[] tabs;
	Fragment[] fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_main);
		mainFragment = new MainFragment();
		resourceFragment = new ResourceFragment();
		jobFragment = new JobFragment();
		myFragment = new MyFragment();
		// The order matches tabs, so fragments[i] belongs to tabs[i].
		fragments = new Fragment[] { mainFragment, resourceFragment, jobFragment, myFragment };
		tabs = new TextView[] { (TextView) findViewById(R.id.bt_one), (TextView) findViewById(R.id.bt_two),
				(TextView) findViewById(R.id.bt_three), (TextView) findViewById(R.id.bt_four) };
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Every fragment is added up front and only visibility is toggled later, so switching tabs
		// never re-adds a fragment.
		for (Fragment f : fragments) {
			ft.add(R.id.fl_content, f);
		}
		ft.commit();
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		// The first fragment is shown and the other three are hidden before any tab is clicked.
		showTab(0);
		// 加载老师所带的班级
		ProtocolTest.doProTeacherMapClassList(User.getTeacherId(this));
	}

	@Override
	public void onClick(View v) {
		// Matches the clicked view against the four tabs by reference. A view that is not one of
		// them changes nothing.
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				showTab(i);
			}
		}
	}

	private void showTab(int index) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			if (i == index) {
				ft.show(fragments[i]);
			} else {
				ft.hide(fragments[i]);
			}
			// The selected tab gets app_color and the others get black_color.
			tabs[i].setTextColor(getResources().getColor(i == index ? R.color.app_color : R.color.black_color));
		}
		ft.commit();
	}

	/**
	 * 切换班级或班级列表到达后：保存班级id，刷新班级名称和首页考勤，显示考勤和切换班级
	 */
	public void updateChangClass() {
		// classes must already be loaded and position must be within it, or get throws.
		String classId = "" + classes.get(position).classid;
		User.setClassId(this, classId);
		// Each fragment's views are touched only when its isLoad flag is set. A fragment that has
		// not loaded yet is skipped.
		if (mainFragment.isLoad) {
			mainFragment.class_name.setText(classes.get(position).classname);
			mainFragment.attendanceLayout.setVisibility(View.VISIBLE);
			ProtocolTest.doProHomepageStudents(classId, mainFragment);
		}
		if (jobFragment.isLoad) {
			jobFragment.classnameTv.setText(classes.get(position).classname);
			jobFragment.selectClassTv.setVisibility(View.VISIBLE);
		}
	}

	public static int getAppVersionCode(Context context) {
		try {
			// The catch returns 0, which makes any server version above 0 count as newer.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * 向服务器查询最新版本，有新版本时提示下载
	 */
	public static void checkUpdate(final Context context) {
		NetworkUtil.getInstance().requestASyncDialogFg(new ProVertionUpdate("1"), new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				final ProVertionUpdate.ProVertionUpdateResp resp = (ProVertionUpdate.ProVertionUpdateResp) req.resp;
				// Both screens receive the server version before the comparison, so they get it
				// even when no update is offered.
				MyFragment.setServerVersionCode(resp.vertion);
				UpdateActivity.setServerVersionCode(resp.vertion);
				// Example: server 5 against app 5 shows the toast and opens no dialog, while
				// server 6 against app 5 opens the dialog.
				if (resp.vertion <= getAppVersionCode(context)) {
					HomeApplication.showToast("当前版本已是最新版本");
					return;
				}
				final Dialog dialog = new Dialog(context, R.style.dialog);
				dialog.setContentView(R.layout.custom_dialog);
				((TextView) dialog.findViewById(R.id.dailog_title)).setText("发现新版本");
				((TextView) dialog.findViewById(R.id.dialog_hint_message_tv)).setText(resp.content);
				dialog.findViewById(R.id.dialog_cancle_but).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.findViewById(R.id.dialog_sure_but).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// resp.path is opened with ACTION_VIEW, so the system picks an app that
						// can handle that URI.
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(resp.path)));
					}
				});
				dialog.show();
			}
		});
	}
}
