/*
 * Shows the class album list with pull-to-refresh at both ends; each load goes through
 * ProtocolTest.doProNewXiangCe with a date, the class id and this activity. The text of the add
 * label selects the mode: "上传" opens ShangChuanActivity for a result, and "删除" asks for
 * confirmation and sends one delete request per selected id. The flags isPublish and isDelete tell
 * the FLUSH_OK handler which kind of refresh is ending, so only a plain pull-down shows its toast.
 * updateData records the next pull-up date and either attaches the adapter or notifies it.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jinwawademo.adapter.MyClassAlbumAdapter;
import com.example.jinwawademo.adapter.MyClassAlbumGridAdapter;
import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.protocol.ProClassAlbumDeleted;
import com.example.protocol.ProNewClassAlbum;
import com.example.protocol.ProtocolTest;
import com.example.util.CalendarUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MyClassAlbumActivity extends Activity {
	public ListView listview;
   public MyClassAlbumGridAdapter cdapter;
    public  TextView add; 
    /**
     * Fixed at creation; the first load and the refresh after a successful delete both use this
     * date, not the current one.
     */
    public String entryDate;      //当前日期
    public PullToRefreshListView pull_refresh_list;
    public boolean isPublish;//是否是发布了照片
    /**
     * Passed to MyClassAlbumAdapter at construction; cleared here whenever delete mode ends.
     */
    public List<String> selectedIds=new ArrayList<String>();//批量删除的id集合
    public MyClassAlbumAdapter adapter;
    /**
     * Recorded by updateData. Pull-up loads with it, and cancelled or refused deletes pass it back
     * to updateData.
     */
    public String nextdate;//上拉的时间
    /**
     * While true, updateData attaches the adapter to the list instead of notifying it.
     */
    public boolean isFirstIn = true;
    private long currentTimeMillis;
    public boolean isDelete;
    public int i = 1;
    /**
     * FLUSH_OK ends a refresh from the top; ADD_OK ends a pull-up load and shows its own toast.
     */
    public static final int FLUSH_OK=1;
    public static final int ADD_OK=2;
    public List<ProNewClassAlbum.AlbumDay> list = new LinkedList<ProNewClassAlbum.AlbumDay>();
    	/**
    	 * Created on the main thread during construction, so its messages are handled where the
    	 * list views may be touched.
    	 */
    	public Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FLUSH_OK:
				// One FLUSH_OK message is handled in one of three ways: a refresh after publishing
				// clears isPublish, a refresh after a batch delete clears isDelete, and only a
				// plain pull-down refresh shows the toast; each ends a pull-down's spinner.
				if(isPublish){    //是发布照片
					isPublish=false;
					pull_refresh_list.onRefreshComplete();
				}else if(isDelete){  //是批量刪除
					isDelete=false;
					pull_refresh_list.onRefreshComplete();
				}else{
				pull_refresh_list.onRefreshComplete();
				Toast.makeText(MyClassAlbumActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
				}
				break;
		case ADD_OK:
			pull_refresh_list.onRefreshComplete();
			Toast.makeText(MyClassAlbumActivity.this, "加载成功", Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The clock is read once, so entryDate stays the same for the life of the activity.
		currentTimeMillis = System.currentTimeMillis();
		// entryDate is the date at entry, formatted by convertDateToString4. It is used for the
		// first load and for the refresh after a delete.
		entryDate = CalendarUtil.convertDateToString4(new Date(currentTimeMillis));
		setContentView(R.layout.fragment_class_photo);
       //绑定控件
		pull_refresh_list=(PullToRefreshListView)findViewById(R.id.pull_refresh_list);
		listview = pull_refresh_list.getRefreshableView();
		add=(TextView)findViewById(R.id.fill_add);
		MyClassAlbumGridAdapter.setAddLabel(add);
		//初始化刷新后提示文本内容
		pull_refresh_list.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		pull_refresh_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
		// Built before the first request so updateData has an adapter to attach or notify.
		adapter=new MyClassAlbumAdapter(this,list,selectedIds);
		ProtocolTest.doProNewXiangCe(entryDate, User.getClassId(getApplication()), this);
		listener();
		
	}
	private void listener() {
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the two exact labels "删除" and "上传" lead to an action; any other text makes
				// a click do nothing.
				String str = add.getText().toString();
				if (str.equals("删除")) {

					final Dialog dialog = new Dialog(MyClassAlbumActivity.this, R.style.dialog);
					LayoutInflater inflater = LayoutInflater.from(MyClassAlbumActivity.this);
					// 当前页面填充
					View view = inflater.inflate(R.layout.dialog_exit, null);
					dialog.setContentView(view);
					dialog.setCanceledOnTouchOutside(true);
					TextView ok = (TextView) view.findViewById(R.id.button_ok);
					TextView message = (TextView) view.findViewById(R.id.textView1990);
					TextView cancel = (TextView) view.findViewById(R.id.button_cacel);
					message.setText("确定要删除吗");
					ok.setOnClickListener(new View.OnClickListener() {
						// 确定删除选中的相册
						public void onClick(View v) {

							// The ids are copied to an array because a success callback clears
							// selectedIds; the loop still sends a request for every id chosen.
							// Example: with 3 ids, 3 requests go out and up to 3 refreshes follow.
							String[] array = selectedIds.toArray(new String[selectedIds.size()]);
							for(String s:array){
								System.out.println(s);
								NetworkUtil.getInstance().requestASyncDialogFg(
										new ProClassAlbumDeleted(User.getUserLoginAccount(HomeApplication.instance), s),
										new PostAdapter() {
											public void onEndWhileMainThread(BaseProtocol pro) {
												ProClassAlbumDeleted.ProClassAlbumDeletedResp resp = 
														(ProClassAlbumDeleted.ProClassAlbumDeletedResp) pro.resp;
												// Code 0 means the delete succeeded. isDelete is set
												// before the reload so that the FLUSH_OK handler
												// skips the plain-refresh toast.
												if (resp.code == 0) {
													isDelete=true;
													HomeApplication.showToast("批量删除成功");
													// 已删除的不再留在选中里，退出删除状态
													adapter.delFlag = false;
													selectedIds.clear();
													//重新刷新
													ProtocolTest.doProNewXiangCe(entryDate, User.getClassId(getApplication()), MyClassAlbumActivity.this);
													dialog.dismiss();
													add.setText("上传");
												}
												
											};
											public void onExceptionWhileMainThread(BaseProtocol pro) {
												// On a network failure resp is the plain BaseResponse.
												BaseProtocol.BaseResponse resp = pro.resp;
												// A failure with code 1 leaves delete mode, clears
												// the selection and turns the label back to "上传";
												// any other failure is told, and the dialog stays.
												if (resp.code == 1) {
													HomeApplication.showToast("删除失败，只能删除自己上传的相册");
													dialog.dismiss();
													adapter.delFlag = false;
													selectedIds.clear();
													// updateData only resets nextdate and notifies the
													// adapter; it sends no network request.
													updateData(nextdate); // 刷新界面
													add.setText("上传");
												} else {
													HomeApplication.showToast("删除失败");
												}
												
												
											};});
								}
							
							
						}
					});
					cancel.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) {
							dialog.dismiss();
							adapter.delFlag = false;
							selectedIds.clear();
							// Cancelling leaves delete mode locally and redraws the list from the
							// data already held.
							updateData(nextdate); // 刷新界面
							add.setText("上传");
						}
					});
					dialog.show();
				}

				// Request code 1 is matched in onActivityResult to refresh after an upload.
				if (str.equals("上传")) {
					Intent intent=new Intent();
					intent.setClass(MyClassAlbumActivity.this, ShangChuanActivity.class);
					startActivityForResult(intent, 1);
					

				}
			}
			
		});
		
		//添加分页刷新
		pull_refresh_list
		.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			// 下拉刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-down reloads from the current date, so it can pick up entries newer than
				// entryDate.
				String doNowDate = CalendarUtil
						.convertDateToString4(new Date(System.currentTimeMillis()));
				ProtocolTest.doProNewXiangCe(doNowDate, User.getClassId(getApplication()), MyClassAlbumActivity.this);

			}

			// 上拉加载
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-up continues from the date last recorded by updateData.
				ProtocolTest.doProNewXiangCe(nextdate, User.getClassId(getApplication()), MyClassAlbumActivity.this);

			}
		});
}
		/**
		 * 更新列表显示，并记录上拉加载所用的日期<br>
		 * 
		 * @param dataStr
		 */
		public void updateData(String dataStr) {
			this.nextdate=dataStr;
			// The first call attaches the adapter; later calls only ask the list to redraw from
			// the adapter's current data.
			if (isFirstIn) {// 首次进入
				listview.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged(); // 通知listview更新数据
			}
			
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Only a successful return from the upload screen, which was started with code 1,
			// triggers a reload.
			if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
				new Thread() {
					@Override
					public void run() {

						// isPublish is set before the request so the following FLUSH_OK takes the
						// publish branch and shows no toast. The reload runs on a new thread after
						// a 120 ms pause.
						isPublish = true;
						SystemClock.sleep(120);
						// 重新刷新
						String doNowDate = CalendarUtil
								.convertDateToString4(new Date(System.currentTimeMillis()));
						ProtocolTest.doProNewXiangCe(doNowDate, User.getClassId(getApplication()), MyClassAlbumActivity.this);
						
					}
				}.start();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
}
