/*
 * Shows a teacher's class dashboard: a class-name header and a grid of tiles, each opening a class
 * screen with the selected class id. onCreateView builds or reuses the view, initView binds the
 * tiles and red dots, and on the first view build in the process the launching intent's "type"
 * extra swaps matching tiles to their alternate icon. Tapping a tile restores its normal icon.
 * Class data is read from MainActivity.instance.classes at MainActivity.position on every view
 * build and click. EventBus messages, received between onCreate and onDestroy, recompute the two
 * red dots from HomeApplication.stuQusList.
 */
package com.example.jinwawademo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jinwawademo.bean.MessageEvent;
import com.example.jinwawademo.fragment.StudentsListActivity;
import com.example.protocol.ProtocolTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JobFragment extends Fragment implements View.OnClickListener{
	Intent intent;
	
	public TextView classnameTv;

	TextView homeworkTv;
	TextView courseTv;
	TextView albumTv;
	TextView dailyRecipes;
	TextView attendanceTv;
	TextView videoTv;
	TextView selectClassTv;

	Drawable videoIcon;
	
	Drawable noticeIcon;
	Drawable homeworkIcon;
	Drawable courseIcon;
	Drawable albumIcon;
	Drawable attendanceIcon;
	/**
	 * Alternate tile icons, applied only on first entry according to the "type" extra; the plain
	 * icons above are put back when the tile is tapped.
	 */
	Drawable newNoticeIcon;
	Drawable newHomeworkIcon;
	Drawable newCourseIcon;
	Drawable newAlbumIcon;
	Drawable newAttendanceIcon;
	Drawable newVideoIcon;
	public ImageView iv_red_point;
	public ImageView iv_red_point_class;
	private View rootView;
	
	public boolean isLoad;
	/**
	 * Static, so it survives new fragment instances for the life of the process; once true, no
	 * later view build reads the intent extra again.
	 */
	private static boolean firstFlag=false;
	String noti_type;
	boolean isClickOrDismissed = true;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Registered for the whole fragment lifetime, not just while the view exists; the
		// unregister in onDestroy must stay paired with this call, or EventBus keeps a reference
		// to the dead fragment.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		newNoticeIcon = getResources().getDrawable(R.drawable.iconfont_tongzhixiao);
		newHomeworkIcon = getResources().getDrawable(R.drawable.iconfont_zuoyexiaoxiao);
		newCourseIcon = getResources().getDrawable(R.drawable.iconfont_wodekechengxiao);
		newAlbumIcon = getResources().getDrawable(R.drawable.iconfont_chongfuzhaopianxiao);
		newAttendanceIcon = getResources().getDrawable(R.drawable.iconfont_dongtaixiao);
		newVideoIcon = getResources().getDrawable(R.drawable.iconfont_icon9xiao);

		noticeIcon = getResources().getDrawable(R.drawable.iconfont_tongzhi);
		homeworkIcon = getResources().getDrawable(R.drawable.iconfont_zuoye);
		courseIcon = getResources().getDrawable(R.drawable.iconfont_wodekecheng);
		albumIcon = getResources().getDrawable(R.drawable.iconfont_chongfuzhaopian);
		attendanceIcon = getResources().getDrawable(R.drawable.iconfont_dongtai);
		
		videoIcon = getResources().getDrawable(R.drawable.iconfont_icon9);
		
		// The inflated view is kept across onCreateView calls, so a recreated view reuses the same
		// widgets and their current icons.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fragment_thee, null);
		}
		// Runs on every view build, even for a reused root, so views are looked up again,
		// listeners re-set and the red-dot source may be requested again.
		initView();
		listener();
		
		// A reused view can still be attached to the container it was last returned into;
		// returning it while it has a parent would make the framework's addView throw.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (null != parent) {
			parent.removeView(rootView);
		}
		
		isLoad = true;
		
		// With no classes the header keeps its layout text.
		if(MainActivity.instance.classes != null && MainActivity.instance.classes.size()>0){
			classnameTv.setText(MainActivity.instance.classes.get(MainActivity.position).classname);
		}
		
		if(!firstFlag){  // 判断是首次进入，
			noti_type = getActivity().getIntent().getStringExtra("type");// 只有首次进来，页面才判断红点信息
			
			if("5".equals(noti_type)){
				newNoticeIcon.setBounds(0, 0, newNoticeIcon.getMinimumHeight(), newNoticeIcon.getMinimumWidth());
				classNoticeTv.setCompoundDrawables(null, newNoticeIcon, null, null);
			}
			if("4".equals(noti_type)){
				newHomeworkIcon.setBounds(0, 0, newHomeworkIcon.getMinimumHeight(), newHomeworkIcon.getMinimumWidth());
				homeworkTv.setCompoundDrawables(null, newHomeworkIcon, null, null);
			}
			if("3".equals(noti_type)){
				newCourseIcon.setBounds(0, 0, newCourseIcon.getMinimumHeight(), newCourseIcon.getMinimumWidth());
				courseTv.setCompoundDrawables(null, newCourseIcon, null, null);
			}
			// The same value also matches the video check below, so both the album and video tiles
			// switch together.
			if("999999".equals(noti_type)){
				newAlbumIcon.setBounds(0, 0, newAlbumIcon.getMinimumHeight(), newAlbumIcon.getMinimumWidth());
				albumTv.setCompoundDrawables(null, newAlbumIcon, null, null);
			}
			if("2".equals(noti_type)){
				newAttendanceIcon.setBounds(0, 0, newAttendanceIcon.getMinimumHeight(), newAttendanceIcon.getMinimumWidth());
				attendanceTv.setCompoundDrawables(null, newAttendanceIcon, null, null);
			}
			if("999999".equals(noti_type)){
				newVideoIcon.setBounds(0, 0, newVideoIcon.getMinimumHeight(), newVideoIcon.getMinimumWidth());
				videoTv.setCompoundDrawables(null, newVideoIcon, null, null);
			}
			
			firstFlag = true;
			
		}
		
		return rootView;
	}
	
	private void listener() {
		classnameTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intent = new Intent();
				intent.setClass(getActivity(), StudentsListActivity.class);
				// Passes the header text as shown, which is the selected class's name once a class
				// list exists.
				intent.putExtra("classname", classnameTv.getText().toString().trim());
				getActivity().startActivity(intent);
			}
		});
	}
	
	public void initView() {
		
		classnameTv = (TextView) rootView.findViewById(R.id.class_name);

		classNoticeTv = (TextView) rootView.findViewById(R.id.one);
		homeworkTv = (TextView) rootView.findViewById(R.id.two);
		courseTv = (TextView) rootView.findViewById(R.id.three);
		albumTv = (TextView) rootView.findViewById(R.id.four); 
		attendanceTv = (TextView) rootView.findViewById(R.id.five);
		videoTv = (TextView) rootView.findViewById(R.id.six);
		dailyRecipes = (TextView) rootView.findViewById(R.id.seven);

		selectClassTv = (TextView) rootView.findViewById(R.id.edit_tv);
		
		// With no stored class id there is nothing to switch, so the select-class button is
		// hidden.
		if(User.getClassId(getActivity())==null)
			selectClassTv.setVisibility(View.GONE);
		
		iv_red_point_class = (ImageView)rootView.findViewById(R.id.iv_red_point_class);
		
		iv_red_point = (ImageView) rootView.findViewById(R.id.iv_red_point);
		// An empty list triggers a fetch that receives this fragment; otherwise the dots are drawn
		// from the cached list straight away.
		if(HomeApplication.stuQusList.size()==0){
			ProtocolTest.doProNewStuQueList(User.getTeacherId(getActivity().getApplication()), this);
		}else
			setRedPoint();

		selectClassTv.setOnClickListener(this);
		
		classNoticeTv.setOnClickListener(this);
		homeworkTv.setOnClickListener(this);
		courseTv.setOnClickListener(this);
		albumTv.setOnClickListener(this);
		attendanceTv.setOnClickListener(this);
		videoTv.setOnClickListener(this);
		dailyRecipes.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Every tile except the select-class button needs at least one class; the button stays
		// usable so a class can be picked first.
		if(v.getId() != R.id.edit_tv && (MainActivity.instance.classes == null || MainActivity.instance.classes.size() <1)){
			Toast.makeText(getActivity(), "没有与老师关联的班级", Toast.LENGTH_SHORT).show();
			return ;
		}
		
		// 选择班级时可能还没有班级列表
		String classid = "";
		if(MainActivity.instance.classes != null && MainActivity.instance.classes.size() > 0)
			classid = ""+MainActivity.instance.classes.get(MainActivity.position).classid;
		
		switch (v.getId()) {
		case R.id.edit_tv:
			 intent = new Intent();
 			 intent.setClass(getActivity(),SelectClassActivity.class);
 			 // Started through the activity with request code 1, so the result arrives in the
 			 // activity's onActivityResult rather than in this fragment.
 			 getActivity().startActivityForResult(intent, 1);
 			break;
		case R.id.one:// 班级通知
			intent = new Intent();
			intent.setClass(getActivity(), ClassNoticeListActivity.class);
			intent.putExtra("classid",classid);
			getActivity().startActivity(intent);
			
			// Opening the screen counts as seeing the update, so the alternate icon is replaced by
			// the normal one.
			noticeIcon.setBounds(0, 0, noticeIcon.getMinimumHeight(), noticeIcon.getMinimumWidth());
	     	classNoticeTv.setCompoundDrawables(null, noticeIcon, null, null);
			break;
		case R.id.two:// 作业
			intent = new Intent();
			intent.setClass(getActivity(), HomeworkListActivity.class);
			intent.putExtra("classid",classid);
			getActivity().startActivity(intent);
			
			homeworkIcon.setBounds(0, 0, homeworkIcon.getMinimumHeight(), homeworkIcon.getMinimumWidth());
	     	homeworkTv.setCompoundDrawables(null, homeworkIcon, null, null);
			break;
		case R.id.three:// 课程表
			intent = new Intent();
			intent.setClass(getActivity(), CourseListActivity.class);
			intent.putExtra("classid",classid);
			getActivity().startActivity(intent);
			
			courseIcon.setBounds(0, 0, courseIcon.getMinimumHeight(), courseIcon.getMinimumWidth());
	     	courseTv.setCompoundDrawables(null, courseIcon, null, null);
			break;
		case R.id.four:// 班级相册
			intent = new Intent();
			intent.setClass(getActivity(), MyClassAlbumActivity.class);
			intent.putExtra("classid",classid);
			getActivity().startActivity(intent);
			
			albumIcon.setBounds(0, 0, albumIcon.getMinimumHeight(), albumIcon.getMinimumWidth());
	     	albumTv.setCompoundDrawables(null, albumIcon, null, null);
			break;
		case R.id.five:// 考勤
			intent = new Intent();
			intent.setClass(getActivity(), AttendanceActivity.class);
			intent.putExtra("classid",classid);
			getActivity().startActivity(intent);
			
			attendanceIcon.setBounds(0, 0, attendanceIcon.getMinimumHeight(), attendanceIcon.getMinimumWidth());
	     	attendanceTv.setCompoundDrawables(null, attendanceIcon, null, null);
			break;
		case R.id.six:// 班级视频
			intent = new Intent();
			intent.setClass(getActivity(), MyClassVideoActivity.class);
			intent.putExtra("classid",classid);
			getActivity().startActivity(intent);

			videoIcon.setBounds(0, 0, videoIcon.getMinimumHeight(), videoIcon.getMinimumWidth());
	     	videoTv.setCompoundDrawables(null, videoIcon, null, null);

			break;
			
		// No icon change here, because this tile has no alternate icon.
		case R.id.seven:// 每日食谱
			intent = new Intent();
			intent.setClass(getActivity(), DailyRecipesActivity.class);
			intent.putExtra("classid",classid);
			getActivity().startActivity(intent);
			break;
			
		default:
			break;
		}
	}
	/**
	 * Static, so it holds the notice tile of the most recently bound view and outlives the
	 * fragment instance.
	 */
	public static TextView classNoticeTv;
	
	@Subscribe
	public void onMessageEvent(MessageEvent event){
		// All three messages lead to the same recalculation, because each can change either the
		// list counts or the current class.
		if("approvalOk".equals(event.message)){
			setRedPoint();
		}else if(MessageEvent.CHANGE_CLASS.equals(event.message)){
			setRedPoint();
		}else if(MessageEvent.EVERYTIME_CLICK.equals(event.message)){
			setRedPoint();
		}
	}
	
	/**
	 * Both dots start hidden; the first entry with a non-zero count shows the general dot, and
	 * scanning goes on until a non-zero entry matches the current class, which also shows the
	 * class dot. Example: counts 0 for class 7, 3 for class 8 and 2 for class 7, with current
	 * class "7": entry 0 is skipped, entry 1 shows the general dot, and entry 2 shows the class
	 * dot and stops.
	 */
	public void setRedPoint(){
		iv_red_point.setVisibility(View.GONE);
    	iv_red_point_class.setVisibility(View.GONE);
		for(int i=0;i<HomeApplication.stuQusList.size();i++){
			if(HomeApplication.stuQusList.get(i).getCount()!=0){
				iv_red_point.setVisibility(View.VISIBLE);
				// The class id is turned into a string to compare with the stored id; when the
				// stored id is null, equals is false and the class dot stays hidden.
				if((HomeApplication.stuQusList.get(i).getClassid()+"").equals(User.getClassId(getActivity().getApplication())))
					iv_red_point_class.setVisibility(View.VISIBLE);
				else continue;
				break;
			}
		}
	}
}
