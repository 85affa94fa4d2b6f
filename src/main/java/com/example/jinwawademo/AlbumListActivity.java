/*
 * Class album list screen. RefreshView gestures call ProtocolTest.doProAlbumList with the class
 * id, the page counter i and this activity, and the adapter draws the shared list. A tap opens
 * AlbumImageListActivity for that album. A long press asks for confirmation, sends ProAlbumDelete
 * and then starts a header refresh. The add button opens AddAlbumActivity, and onResume starts a
 * header refresh so the list is fetched again each time the screen comes back.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.adapter.base.CommonBaseAdapter;
import com.example.adapter.base.ViewHolder;
import com.example.jinwawademo.views.RefreshView;
import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.protocol.ProAlbumDelete;
import com.example.protocol.ProAlbumList;
import com.example.protocol.ProtocolTest;
import com.example.util.CalendarUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 班级相册列表（按名称建的相册）：下拉刷新第一页，上拉加载下一页；点击进入相册的图片列表，长按删除，右上角新建相册
 */
public class AlbumListActivity extends Activity implements
		RefreshView.OnHeaderRefreshListener, RefreshView.OnFooterRefreshListener {
	ListView listview;
	CommonBaseAdapter<ProAlbumList.Album> adapter;
	/**
	 * The adapter is given this same list object, so it must be changed in place and then
	 * updateData called; assigning a new list would leave the adapter drawing the old one.
	 */
	public List<ProAlbumList.Album> list = new ArrayList<ProAlbumList.Album>();

	public RefreshView refresh;
	/**
	 * 请求的页码：下拉时重置为1，请求到非空的一页后由ProtocolTest加1
	 */
	public int i = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_xiangce);
		refresh = (RefreshView) findViewById(R.id.refresh);
		refresh.setOnHeaderRefreshListener(this);
		refresh.setOnFooterRefreshListener(this);

		listview = (ListView) findViewById(R.id.listview);
		adapter = new CommonBaseAdapter<ProAlbumList.Album>(this, list, R.layout.item_work_xiangce) {
			@Override
			public void convert(ViewHolder holder, int position) {
				ProAlbumList.Album album = list.get(position);
				Glide.with(AlbumListActivity.this).load(BaseProtocol.IMG_BASE + album.picturePath)
						.error(R.drawable.logo).into((ImageView) holder.getView(R.id.image));
				holder.setText(R.id.title, album.name);
				// lasttime is read as milliseconds since the epoch and formatted by
				// convertDateToString5.
				holder.setText(R.id.time, CalendarUtil.convertDateToString5(new Date(album.lasttime)));
			}
		};
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 相册id以字符串传过去
				Intent intent = new Intent();
				intent.setClass(AlbumListActivity.this, AlbumImageListActivity.class);
				intent.putExtra("albumName", list.get(position).name);
				intent.putExtra("albumid", "" + list.get(position).id);
				startActivity(intent);
			}
		});

		// 长按删除相册
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// A custom Dialog using the dialog_exit layout serves as the confirm box, with its
				// message text replaced by the delete prompt.
				final Dialog dialog = new Dialog(AlbumListActivity.this, R.style.dialog);
				View content = LayoutInflater.from(AlbumListActivity.this).inflate(R.layout.dialog_exit, null);
				dialog.setContentView(content);
				((TextView) content.findViewById(R.id.textView1990)).setText("确定要删除吗");
				content.findViewById(R.id.button_cacel).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				content.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
						// position is captured when the long press happens, so the id sent belongs
						// to the row that was pressed, as long as the list has not been reloaded
						// while the dialog was open.
						NetworkUtil.getInstance().requestASyncDialogFg(new ProAlbumDelete(
								User.getUserLoginAccount(AlbumListActivity.this), "" + list.get(position).id),
								new PostAdapter() {
									@Override
									public void onEndWhileMainThread(BaseProtocol pro) {
										HomeApplication.showToast("删除成功");
										// The row is not removed locally; the list is refreshed
										// through the RefreshView header so it is fetched again
										// from the server.
										refresh.headerRefreshing();
									}
								});
					}
				});
				dialog.show();
				// Returning true consumes the long press, so no item click fires after it.
				return true;
			}
		});

		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 新建相册
		findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(AlbumListActivity.this, AddAlbumActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		// 每次回到本界面（包括新建相册之后）都从第一页重新加载
		refresh.headerRefreshing();
		super.onResume();
	}

	/**
	 * Redraws the rows from the current contents of list. Call it after list has been changed.
	 */
	public void updateData() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFooterRefresh(RefreshView view) {
		// Does not reset i, so repeated pull-ups request later pages as i advances.
		ProtocolTest.doProAlbumList(User.getClassId(this), i + "", this);
	}

	@Override
	public void onHeaderRefresh(RefreshView view) {
		// Resetting i to 1 makes every pull-down start from the first page.
		i = 1;
		ProtocolTest.doProAlbumList(User.getClassId(this), i + "", this);
	}
}
