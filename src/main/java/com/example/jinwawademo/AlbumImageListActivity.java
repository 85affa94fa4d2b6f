/*
 * Shows the images of one album in a GridView. The album id comes from the "albumid" extra, and
 * pages are loaded through RefreshView. A header refresh resets the page counter i to 1 and clears
 * the list when page one arrives, and a footer refresh asks for page i. The labels of addTv and
 * delTv also work as a mode switch. In normal mode, "添加" opens LocalAlbumsActivity with this
 * activity as the upload callback, and onComplete then sends ProImagesAdd. In delete mode, "确定"
 * sends ProImagesDelete for the adapter's selected ids. Every successful change ends with a header
 * refresh.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.jinwawademo.adapter.AlbumImageAdapter;
import com.example.jinwawademo.views.RefreshView;
import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.protocol.ProImageList;
import com.example.protocol.ProImagesAdd;
import com.example.protocol.ProImagesDelete;
import com.misalia.photos.LocalAlbumsActivity;
import com.misalia.photos.ProImageUploadThread;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 相册里的图片列表
 * 
 */
public class AlbumImageListActivity extends Activity implements
		RefreshView.OnHeaderRefreshListener, RefreshView.OnFooterRefreshListener,
		ProImageUploadThread.UploadCompleteCallback {
	/**
	 * Static and shared with the adapter, which reads the same instance, so clearing or adding
	 * here changes the grid directly.
	 */
	public static List<ProImageList.Image> lists = new LinkedList<ProImageList.Image>();
	GridView gridview;
	AlbumImageAdapter adapter = null;
	public RefreshView refresh;
	TextView albumNameTv;
	TextView tv_back;
	/**
	 * Static. onCreate sets it from the intent, and both the page requests and the add request
	 * read it.
	 */
	public static String albumid = null;
	/**
	 * The next page number to request. It goes up only when a response brings images.
	 */
	public int i = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiagce_detail);

		// Clears images left in the static list by an earlier visit before the adapter first shows
		// it.
		lists.clear();
		gridview = (GridView) this.findViewById(R.id.gridview);
		albumNameTv = (TextView) this.findViewById(R.id.albumNameTv);
		adapter = new AlbumImageAdapter(this, lists);

		gridview.setAdapter(adapter);

		refresh = (RefreshView) findViewById(R.id.refresh);
		refresh.setOnHeaderRefreshListener(this);
		refresh.setOnFooterRefreshListener(this);

		this.findViewById(R.id.tv_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AlbumImageListActivity.this.finish();
					}
				});

		addTv = (TextView) findViewById(R.id.addImage);
		addTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				String text = addTv.getText().toString();
				// The current label is the only mode state. "添加" means normal mode and "确定" means
				// delete mode, where the same button confirms.
				if (text.equals("添加")) {
					//点击添加图片
					Intent intent = new Intent();
					intent.setClass(AlbumImageListActivity.this,
							LocalAlbumsActivity.class);
					// The static callback is set just before the picker starts. onComplete below
					// is this activity's UploadCompleteCallback.
					LocalAlbumsActivity.callback = AlbumImageListActivity.this;
					startActivity(intent);

				} else if (text.equals("确定")) {
					//点击确定时，提交删除并退出删除模式
					delTv.setText("删除");
					addTv.setText("添加");
					adapter.delFlag = false;
					adapter.notifyDataSetChanged();

					//如果此时至少有一张照片被选上了，则向服务器发请求，请求删除这些照片
					if (adapter.selectedList.size() >= 1) {
						List<ProImagesDelete.Img> images = new LinkedList<ProImagesDelete.Img>();
						// 要删除的图片id集合
						for (String id : adapter.selectedList) {
							images.add(new ProImagesDelete.Img(id));
						}
						//构造删除请求
						ProImagesDelete req = new ProImagesDelete(
								User.getUserLoginAccount(HomeApplication.instance),
								images);
						//向服务器发送请求
						NetworkUtil.getInstance().requestASyncDialogFg(
								req,
								//结束请求
								new PostAdapter() {
									@Override
									public void onEndWhileMainThread(
											BaseProtocol pro) {
										HomeApplication.showToast("批量删除成功");
										//刷新
										refresh.headerRefreshing();
									}

								});
					}
				}
			}
		});

		delTv = (TextView) findViewById(R.id.delImage);
		delTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				String text = delTv.getText().toString();
				// "删除" enters delete mode and "取消" leaves it without sending anything. Both update
				// the adapter's delFlag and redraw.
				if (text.equals("删除")) {
					//点击了删除的标志位
					delTv.setText("取消");
					addTv.setText("确定");
					adapter.delFlag = true;
					adapter.notifyDataSetChanged();
				} else if (text.equals("取消")) {
					delTv.setText("删除");
					addTv.setText("添加");
					adapter.delFlag = false;
					adapter.notifyDataSetChanged();
				}

			}
		});

		String albumName = getIntent().getStringExtra("albumName");
		//传递过来的相册id，用于加载此相册的图片。
		albumid = getIntent().getStringExtra("albumid");
		if (!TextUtils.isEmpty(albumName)) {
			albumNameTv.setText(albumName);
		}
	}

	private TextView addTv;
	private TextView delTv;

	// 在此重新刷新数据
	protected void onResume() {
		// Every resume, including the first start and the return from the picker, reloads page one
		// through the header refresh.
		refresh.headerRefreshing();
		super.onResume();
	}

	private void updateImages(final String curpage) {
		//请求图片清单
		ProImageList req = new ProImageList(albumid, curpage);
		NetworkUtil.getInstance().requestASyncDialogFg(req,
				new PostAdapter() {
					@Override
					public void onEndWhileMainThread(BaseProtocol req) {
						//取得图片清单
						ProImageList.ProImageListResp resp = (ProImageList.ProImageListResp) req.resp;
						// The list is cleared only when page one's response arrives, so the old
						// images stay visible while it loads.
						if(curpage.equals("1")){
							//第一页：下拉刷新完成，清空图片列表
							refresh.onHeaderRefreshComplete();
							lists.clear();
						}else{
							refresh.onFooterRefreshComplete();
						}

						// For example, a header refresh sets i to 1 and requests "1". If images
						// come back, i becomes 2 and the next footer refresh asks for "2". If
						// resp.images is null, i stays the same and the same page is asked for
						// again.
						if (resp.images != null) {
							lists.addAll(resp.images);
							adapter.notifyDataSetChanged();
							i++;
						}
					}
				});
	}

	@Override
	public void onFooterRefresh(RefreshView view) {
		updateImages("" + i);
	}

	@Override
	public void onHeaderRefresh(RefreshView view) {
		i = 1;
		updateImages("" + i);
	}

	// 在此执行添加图片批量到相册中的操作
	// 本次是在ProImageUploadThread里面，当上传完成，在此进行请求
	@Override
	public void onComplete(List<String> serverFileList) {
		// Each uploaded server file name becomes one ProImagesAdd.Img with an empty first
		// argument. A null or empty list sends nothing.
		if (serverFileList != null && serverFileList.size() >= 1) {
			String userid = User.getUserLoginAccount(this);
			List<ProImagesAdd.Img> images = new ArrayList<ProImagesAdd.Img>();
			Iterator<String> iterator = serverFileList.iterator();
			while (iterator.hasNext()) {
				String filename = iterator.next();
				images.add(new ProImagesAdd.Img("", filename));
			}
			ProImagesAdd req = new ProImagesAdd(userid, albumid, images);
			NetworkUtil.getInstance().requestASyncDialogFg(req,
					new PostAdapter() {
						@Override
						public void onEndWhileMainThread(BaseProtocol req) {
							refresh.headerRefreshing();
						}
					});
		}
	}
}
