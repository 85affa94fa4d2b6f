/*
 * Builds the home screen: a looping image banner with dot indicators, an info list, a notice list
 * and attendance counts, with taps that open detail or list screens. onCreateView inflates the
 * layout only once and reuses it, wires the views through initView and initBanner, then starts the
 * message and homepage-student requests through ProtocolTest, passing this fragment. updateData
 * and homepageStudents are the public methods that put loaded lists and counts on screen. It also
 * enables push registration and hands the device token to the server, MyFragment and ModifySecret.
 * A Handler-posted Runnable advances the banner every four seconds, and onDestroyView stops it.
 */
package com.example.jinwawademo;

import com.example.network.BaseProtocol;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jinwawademo.adapter.FindViewPagerAdapter;
import com.example.jinwawademo.adapter.InfoAdapter;
import com.example.jinwawademo.adapter.NoticeAdapter;
import com.example.jinwawademo.fragment.InfoListActivity;
import com.example.protocol.ProNewMessage;
import com.example.protocol.ProtocolTest;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.protocol.ProDeviceToken;
import com.lc.umeng.MyPushIntentService;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页视显示模块
 * 
 */
public class MainFragment extends Fragment {
	/**
	 * Kept across onCreateView calls, so the inflated hierarchy is reused instead of being
	 * inflated again.
	 */
	private View rootView;//缓存Fragment
	/**
	 * Banner image URLs. Its size sets the number of dots, the modulo used to map pages to dots,
	 * and whether auto-rotation runs at all.
	 */
	private List<String> lists = new ArrayList<String>();
    private CustomizeViewpageView mViewPager;//自定义viewpager
    private LinearLayout mDotLayout;
    private static final int mDotResId = R.drawable.dot;
    private Handler mHandler;
    /**
     * While true, each tick of the rotation runnable only reschedules itself and does not change
     * the page.
     */
    private boolean isTouched;//用户不操作viewpage的时候自动切换
    private Runnable mRunnable;
    /**
     * Delay between automatic banner advances, in milliseconds (4000).
     */
    private static final int AD_SWITCH_TIME = 4*1000;//切换时间
    private PushAgent mPushAgent;
    FindViewPagerAdapter pagerAdapter;//viewpage的适配器
    InfoAdapter infoAdapter;//展示经济，教育
    NoticeAdapter noticeAdapter;//展示通知
	ListView infoListview,noticeListview;
	TextView totalTv,arrivedTv,leaveTv;
	 //各个模块的跳转
	TextView infoMoreTv,noticeMoreTv;
	LinearLayout attendanceLayout,attendanceLayouta;
	public TextView class_name;
	public static Handler OrderDispatchFragmentHandler;
	
	/**
	 * The item click handlers index these lists by the clicked row, so they must hold the same
	 * items the adapters were built from in updateData.
	 */
	public List<ProNewMessage.Info> infoList;
	public List<ProNewMessage.Notice> noticeList;
	public boolean isLoad;
	HomeApplication homeApplication;
	Intent intent;
	Dialog dialogLoading;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate with a null parent only the first time; later calls reuse the cached view.
        if (rootView == null) {
        	//获取fragment布局文件，并保存成局部变量，目的是所有类都能操作这个view
            rootView = inflater.inflate(R.layout.fragment_one, null);
        }
        homeApplication = HomeApplication.getInstance();  
        initView();
        initBanner();
        // A reused rootView can still be attached to its previous container. Returning it while
        // attached would make the framework throw when it adds the view again, so it is detached
        // first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        //请求网络数据
        ProtocolTest.doProNewMessage(User.getSchoolId(getActivity()),MainFragment.this);
        ProtocolTest.doProHomepageStudents(User.getClassId(getActivity()),MainFragment.this);
        //开启推送，设备号交给服务器，退出登录和修改密码时用它注销
        mPushAgent = PushAgent.getInstance(getActivity());
        mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
        // On registration the token is stored statically in MyFragment and ModifySecret, so logout
        // and password change can later cancel it. It is also posted to the server together with
        // "1" and the teacher id.
        mPushAgent.enable(new IUmengRegisterCallback() {
			@Override
			public void onRegistered(String registrationId) {
				MyFragment.device_token(registrationId);
				ModifySecret.device_token(registrationId);
				NetworkUtil.getInstance().requestASyncDialogFg(new ProDeviceToken("1", User.getTeacherId(HomeApplication.getInstance()), registrationId), new PostAdapter());
			}
		});
        isLoad = true;
        //显示班级名称
        if (MainActivity.instance.classes!=null&&MainActivity.instance.classes.size()>0) {
        	class_name.setText(MainActivity.instance.classes.get(MainActivity.position).classname);
		}
        // Without a class id, the attendance block is hidden.
        if(User.getClassId(getActivity())==null){
			attendanceLayout.setVisibility(View.GONE);
			System.out.println("张三"+User.getClassId(getActivity()));
		}
        return rootView;
    }
    
    /**
     * 初始化view
     */
    public void initView() {
    	 //学生考勤数目
        totalTv = (TextView) rootView.findViewById(R.id.class_name01);
        arrivedTv = (TextView) rootView.findViewById(R.id.class_name02);
        leaveTv = (TextView) rootView.findViewById(R.id.class_name03);
        //考勤的点击事件
        attendanceLayout = (LinearLayout) rootView.findViewById(R.id.group);
        attendanceLayouta = (LinearLayout) rootView.findViewById(R.id.class_LinearLayout);
        //通知，经济，教育的listview
        noticeListview =(ListView) rootView.findViewById(R.id.notice_list);
        infoListview =(ListView) rootView.findViewById(R.id.economy_list);
        class_name = (TextView)rootView.findViewById(R.id.class_name);
        noticeMoreTv = (TextView)rootView.findViewById(R.id.tv_notice_more);
        infoMoreTv = (TextView)rootView.findViewById(R.id.tv_economy_more);
        
        //item 的点击跳转，进入详细页面
        infoListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent aa = new Intent();
				// Concatenating with an empty string turns each value into text. Type 2 marks an
				// info item, while the notice handler below sends 1.
				aa.putExtra("noticeId",""+infoList.get(position).id);
				aa.putExtra("noticeTitle",""+infoList.get(position).title);
				aa.putExtra("picturePath",""+infoList.get(position).picturePath);
				aa.putExtra("type", 2);
				aa.setClass(getActivity(), InfoDetailActivity.class);
				startActivity(aa);

				
			}
		});
        noticeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent aa = new Intent();
				aa.putExtra("noticeId",""+noticeList.get(position).id);
				aa.putExtra("noticeTitle",""+noticeList.get(position).title);
				// Notice items expose the image path as picturepath, not picturePath.
				aa.putExtra("picturePath",""+noticeList.get(position).picturepath);
				aa.putExtra("type", 1);
				aa.setClass(getActivity(), InfoDetailActivity.class);
				startActivity(aa);

				
			}
		});
        
//-------------------------------各个按钮的无聊TNND的点击事件-----------------------------------------
       /**
        * 考勤
        */
        attendanceLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ii = new Intent();
				ii.setClass(getActivity(), AttendanceActivity.class);
				getActivity().startActivity(ii);

			}
		});
        /**
         * 通知，更多
         */
        noticeMoreTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent ii = new Intent();
				ii.setClass(getActivity(), NoticeListActivity.class);
				getActivity().startActivity(ii);
			}
		});
        /**
         * 教育经济，更多
         */
        infoMoreTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent ii = new Intent();
				ii.setClass(getActivity(), InfoListActivity.class);
				getActivity().startActivity(ii);
			}
		});
    
    }

    /**
     * 初始化 banner
     */
    private void initBanner(){
    	// Five fixed banner images under the image base URL, appended to lists.
    	lists.add(BaseProtocol.IMG_BASE + "banner/jinwawa06.jpg");
    	lists.add(BaseProtocol.IMG_BASE + "banner/jinwawa07.jpg");
    	lists.add(BaseProtocol.IMG_BASE + "banner/jinwawa08.jpg");
    	lists.add(BaseProtocol.IMG_BASE + "banner/jinwawa09.jpg");
    	lists.add(BaseProtocol.IMG_BASE + "banner/jinwawa10.jpg");
		mDotLayout = (LinearLayout) rootView.findViewById(R.id.home_dot_layout);
		mViewPager = (CustomizeViewpageView)rootView.findViewById(R.id.home_viewpage);
		//创建适配器，提供了主页图像地址
		pagerAdapter = new FindViewPagerAdapter(getActivity(), lists, null);
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int page) {
				// The runnable increments the page index without wrapping, so pages can exceed the
				// image count. The modulo maps a page back to its dot; for example, page 7 with 5
				// images lights dot 2.
				int position = page % lists.size();
				//设置小圆点的样式
				setDotsState(position);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		// Each tick advances one page and reposts itself, which forms a chain that repeats every
		// AD_SWITCH_TIME.
		mRunnable = new Runnable() {
			@Override
			public void run() {
				if(isTouched){//用户触碰了承载slide 的容器时，不做切换图片操作，当用户手离开后，重新启动计时器
					mHandler.removeCallbacks(mRunnable);
					mHandler.postDelayed(mRunnable, AD_SWITCH_TIME);//不做切换操作，重新发送切换图片请求
				}else{
					int index = mViewPager.getCurrentItem();//取得当前索引
					int count = lists.size();
					index++;//切换到下一张图片
					// With one image or none, nothing advances and the runnable is not reposted,
					// so rotation stops.
					if(count > 1){//多余1张图片才切换
						mViewPager.setCurrentItem(index);
						// Removing pending posts of this runnable before posting again keeps a
						// single chain, not several running in parallel.
						mHandler.removeCallbacks(mRunnable);//移除消息
						mHandler.postDelayed(mRunnable, AD_SWITCH_TIME);//重新发送切换图片请求
					}
				}
			}
		};
		// The runnable reads mHandler only when it runs, so creating the handler after the
		// runnable but before the first post is enough. It is bound to the thread running
		// onCreateView, so page changes happen there.
		mHandler = new Handler();
		// The dots are built from lists before rotation starts, so the first page change already
		// has a dot to light.
		updateDotImage();
		pagerAdapter.notifyDataSetChanged();
		// Same rule as inside the runnable: auto-rotation starts only with more than one image.
		if (lists.size() > 1) {
			mHandler.removeCallbacks(mRunnable);
			mHandler.postDelayed(mRunnable, AD_SWITCH_TIME);
		}
		
		
    	
    }
    /**
     * 设置当前小圆点的位置
     * @param position
     */
    public void setDotsState(int position) {
    	// Only the dot at position is enabled; the dot drawable is a selector that switches its
    	// image on that state. A position outside the range leaves every dot disabled.
    	int count = mDotLayout.getChildCount();
		for(int i = 0; i < count; i++) {
			ImageView dotImgeImageView = (ImageView) mDotLayout.getChildAt(i);
			dotImgeImageView.setEnabled( (i==position?true:false));
		}
    }
    /**
     * 创建小圆点
     */
    public void updateDotImage() {
		// 2 dp converted to pixels; for example, a density of 3.0 gives 6 px of padding on each
		// side.
		int padding = (int) (2 * getResources().getDisplayMetrics().density);//padding距离
		// Clearing first prevents duplicate dots when the dots are rebuilt.
		mDotLayout.removeAllViews();//清空原先的小圆点
		for (int i = 0; i < lists.size(); i++) {
			ImageView dotImageView = new ImageView(getActivity());
			dotImageView.setImageResource(mDotResId);//小圆点的图片在图片选择器里面
			dotImageView.setPadding(padding, 0, padding, 0);
			mDotLayout.addView(dotImageView);
		}
		setDotsState(0);//设置第一个小圆点为高亮
	}
    /**
     * 更新数据
     */
    public void updateData(){
    	// Builds fresh adapters from the current infoList and noticeList. It needs initView to
    	// have run first so that the list views exist.
    	infoAdapter = new InfoAdapter(infoList, getActivity());
    	infoListview.setAdapter(infoAdapter);
  	
    	noticeAdapter = new NoticeAdapter(noticeList, getActivity());
    	noticeListview.setAdapter(noticeAdapter); 
    }

    @Override
    public void onDestroyView() {
    	//视图销毁时停止轮播，onCreateView时重新开始
    	mHandler.removeCallbacks(mRunnable);
    	super.onDestroyView();
    }
    /**
     * 更新学生考勤数目
     */
    public void homepageStudents(int total,int happyStudens,int unsigninStudens){
    	totalTv.setText(total+""); 
    	// Arrived is the total minus those on leave and those not signed in. For example, 30
    	// total, 2 on leave and 3 unsigned gives 27. The leave field shows happyStudens.
    	int arrived=total-happyStudens-unsigninStudens;
        arrivedTv.setText(arrived+"");
        leaveTv.setText(happyStudens+"");
    }    

   
}
