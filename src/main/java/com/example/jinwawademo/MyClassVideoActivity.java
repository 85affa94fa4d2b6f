/*
 * Shows the class's videos as a paged pull-to-refresh list. onCreate binds the views, asks for
 * page 1 and wires the listeners. Every load goes through ProtocolTest.doProNewClassVideo with
 * this activity and a FIRST_IN, FLUSH_SUCCEED or ADD_SUCCEED code. curPage holds the last page
 * asked for and is checked against pageCount before loading more, while the handler ends the pull
 * indicator and shows a toast for each message code. EventBus events either reload page 1 after an
 * upload or swap in the edited entry from the detail screen, found through the static
 * click_position.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jinwawademo.adapter.VideoItemAdapter;
import com.example.jinwawademo.bean.MessageEvent;
import com.example.jinwawademo.fragment.BabyDiaryVideoUpLoadActivity;
import com.example.jinwawademo.fragment.VideoDetailActivity;
import com.example.protocol.ProNewClassVideo;
import com.example.protocol.ProtocolTest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 班级视频列表
 */
public class MyClassVideoActivity extends Activity {
	/**
	 * 刷新成功、增加成功、初始化、更新数据
	 */
	public static final int FLUSH_SUCCEED = 2, ADD_SUCCEED = 3, FIRST_IN = 4,
			NOTIFY_DATA = 6;
	/**
	 * 上传页面请求码、没有更多数据
	 */
	private static final int REQUESTCODE_ONE = 1, NO_MORE = 5;
	/**
	 * 返回按钮,录制按钮,名字
	 */
	private TextView tv_back, fill_add, tv_title;
	/**
	 * 加载View
	 */
	public PullToRefreshListView pull_refresh_list;
	/**
	 * 加载的每页列表
	 */
	public List<ProNewClassVideo.Video> list = new LinkedList<ProNewClassVideo.Video>();
	/**
	 * 页面中list的Adapter
	 */
	public VideoItemAdapter adapter;
	/**
	 * ListView
	 */
	public ListView actualListView;
	/**
	 * 页数记录
	 */
	public int curPage = 1;
	/**
	 * 总页数
	 */
	public int pageCount;
	/**
	 * 点击进入详情的动态位置,用于刷新列表子项
	 */
	public static int click_position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before any request goes out and unregistered in onDestroy, so upload and
		// detail events reach onMessageEvent only while the activity exists.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_my_class_video);
		// Order matters: init and listener both use the views that initViews looks up, and would
		// meet null fields if run first.
		initViews();
		init();
		listener();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		fill_add = (TextView) findViewById(R.id.fill_add);
		pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		actualListView = pull_refresh_list.getRefreshableView();
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		tv_title.setText("班级视频");
		// getLoadingLayoutProxy(false, true) selects only the bottom loading layout, so these
		// labels apply to pull-up loading and not to pull-down refresh.
		pull_refresh_list.getLoadingLayoutProxy(false, true).setPullLabel(
				"上拉加载...");
		pull_refresh_list.getLoadingLayoutProxy(false, true).setReleaseLabel(
				"放开以加载...");
		// curPage is still 1 here, so the first screen always starts from page 1 for the current
		// class and login account.
		ProtocolTest.doProNewClassVideo(FIRST_IN, curPage, 1,
				User.getClassId(getApplication()),
				User.getUserLoginAccount(HomeApplication.getInstance()
						.getApplicationContext()), this);
	}

	/**
	 * 给控件加监听器
	 */
	private void listener() {
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		fill_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MyClassVideoActivity.this,
						BabyDiaryVideoUpLoadActivity.class);
				startActivityForResult(intent, REQUESTCODE_ONE);
			}
		});
		pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down restarts from page 1, so the next pull-up asks for page 2 again.
				curPage = 1; // 请求第一页
				ProtocolTest.doProNewClassVideo(FLUSH_SUCCEED, 1, 1,
						User.getClassId(getApplication()), User
								.getUserLoginAccount(HomeApplication
										.getInstance().getApplicationContext()),
						MyClassVideoActivity.this);

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Example: with pageCount 3 and curPage 3, curPage becomes 4, exceeds 3 and is set
				// back to 3, and no request is sent; while pageCount is still 0 every pull-up ends
				// in this branch.
				curPage++;
				if (curPage > pageCount) {// 加载更多时,当前页数 > 总页数，则不加载
					curPage--;
					Toast.makeText(MyClassVideoActivity.this, "没有更多数据",
							Toast.LENGTH_SHORT).show();
					// No request is made on this path, so the NO_MORE message is what ends the
					// pull-up indicator.
					handler.sendEmptyMessage(NO_MORE);
				} else {
					ProtocolTest.doProNewClassVideo(ADD_SUCCEED, curPage, 1,
							User.getClassId(getApplication()),
							User.getUserLoginAccount(HomeApplication
									.getInstance().getApplicationContext()),
							MyClassVideoActivity.this);
				}
			}
		});
		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The first data row arrives as position 1, so position 1 maps to list index 0.
				ProNewClassVideo.Video videoItem = list.get(position - 1);
				Intent intent = new Intent(MyClassVideoActivity.this,
						VideoDetailActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putParcelable("videoitemkey", videoItem);
				intent.putExtras(mBundle);
				startActivity(intent);
				// click_position is static and is read back in onMessageEvent when the detail
				// screen posts VIDEO_DETAIL.
				click_position = position - 1; // ListView有headerview,所以需要-1才是绘制数据的标示
			}
		});
	}

	public void updateData() {
		// On page 1 a new adapter is attached to the list; later pages notify that attached adapter.
		if (curPage == 1) { // 第一页时,初始化adapter
			adapter = new VideoItemAdapter(this, list);
			actualListView.setAdapter(adapter);
		} else { // 第二页,则刷新adapter即可
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Created in a field initializer on the main thread, so it is bound to the main Looper and
	 * handleMessage runs on the UI thread where the view calls belong.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FLUSH_SUCCEED:
				// onRefreshComplete hides the pull indicator; the refresh, load and no-more cases
				// call it, NOTIFY_DATA only redraws the list.
				pull_refresh_list.onRefreshComplete();
				Toast.makeText(MyClassVideoActivity.this, "刷新成功",
						Toast.LENGTH_SHORT).show();
				break;
			case ADD_SUCCEED:
				pull_refresh_list.onRefreshComplete();
				Toast.makeText(MyClassVideoActivity.this, "加载成功",
						Toast.LENGTH_SHORT).show();
				break;
			case NOTIFY_DATA:
				notifydate();
				break;
			case NO_MORE:
				pull_refresh_list.onRefreshComplete();
				break;
			}
		};
	};

	/**
	 * 更新数据adapter
	 */
	public void notifydate() {
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		// Stops and releases every video player so playback does not continue after the screen is
		// left.
		JCVideoPlayer.releaseAllVideos();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 监听来自上传班级动态的刷新操作
	 * 
	 * @param event
	 */
	@Subscribe
	public void onMessageEvent(MessageEvent event) {
		// With the constant on the left, a null message does not throw.
		if ("upload success".equals(event.message)) {
			this.curPage = 1; // 请求第一页
			ProtocolTest.doProNewClassVideo(FLUSH_SUCCEED, 1, 1,
					User.getClassId(getApplication()),
					User.getUserLoginAccount(HomeApplication.getInstance()
							.getApplicationContext()), MyClassVideoActivity.this);
		}else if(MessageEvent.VIDEO_DETAIL.equals(event.message)){ //更新本地数据
			// Removing and then adding at the same index replaces the entry in place and keeps the
			// list order; the new value is the event's e_data.
			list.remove(click_position);
			list.add(click_position, event.e_data);
			adapter.notifyDataSetChanged();
		}
	}

}
