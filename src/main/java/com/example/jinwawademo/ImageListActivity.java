/*
 * Shows one class album: its photo grid, uploaders, like and view counts, and a paged comment
 * list, with actions to like, comment, share and open the viewer list. onCreate reads the album id
 * and counts from the intent and draws the like state. initdate then asks ProtocolTest for the
 * album data and the first comment page, passing this activity. The public methods updateDatac and
 * updateData build adapters over the shared lists alist, clist and blist. Pull-to-refresh, posting
 * a comment and sharing all report back through handler messages, so that UI changes run on the
 * main thread.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jinwawademo.adapter.newClassAlbumAdapter;
import com.example.jinwawademo.adapter.newClasspinglunAdapter;
import com.example.jinwawademo.adapter.newMylunUserAdapter;
import com.example.jinwawademo.views.MyListView;
import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.protocol.ProCancelTheThumbUp;
import com.example.protocol.ProClassSpecificAlbum;
import com.example.protocol.ProGetComments;
import com.example.protocol.ProPhotoAlbumViewName;
import com.example.protocol.ProPostComment;
import com.example.protocol.ProViewThePhotoAlbumInformation;
import com.example.protocol.ProtocolTest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lc.umeng.UmengShareUtils;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

/**
 * 新班级相册的 详情图片，评论
 */
public class ImageListActivity extends Activity {

	newClassAlbumAdapter adapter;
	newClasspinglunAdapter commentAdapter;
	newMylunUserAdapter uploaderAdapter;	//点评
	GridView myGridView;
	EditText et_lun;
	public ListView lv;
	MyListView mylun_user;

	TextView likeCountText;		//zan
	TextView lookCountText;		//看过人数
	TextView shareText;		//分享
	TextView textView4;
	public ImageView iv_pic_zan;	//图标点赞
	Button btn_lun;		//评论按钮

	/**
	 * Static, so the contents outlive this activity and are seen by every instance; updateDatac
	 * builds the grid adapter over whatever the list holds at that moment.
	 */
	public static List<ProClassSpecificAlbum.Image> alist = new LinkedList<ProClassSpecificAlbum.Image>();
	/**
	 * Static like alist; updateDatac hands it to the uploader list adapter.
	 */
	public static List<ProClassSpecificAlbum.Uploader> clist = new LinkedList<ProClassSpecificAlbum.Uploader>();
	/**
	 * Comment rows; commentAdapter is built over this list only once, on the first updateData
	 * call.
	 */
	public List<ProGetComments.Comment> blist = new LinkedList<ProGetComments.Comment>();
	public List<ProViewThePhotoAlbumInformation.Viewer> dlist;
	public PullToRefreshListView pull_refresh_list;
	View mPopView;
	int c;
	/**
	 * One-based comment page. Pull-up increments it, while pull-down and a successful post reset
	 * it to 1.
	 */
	public int curpage = 1;

	Drawable unlikedIcon;
	Drawable likedIcon;
	/**
	 * Last page that pull-up may request. With the default 0, the first pull-up raises curpage
	 * from 1 to 2, finds 2 > 0 and steps back to 1.
	 */
	public int totalpages;
	/**
	 * Makes updateData create the comment adapter on its first call and only notify it afterwards.
	 */
	public boolean isFirstIn = true;
	/**
	 * Message codes for handler; FLUSH_OK, ADD_OK, FIRST_IN and PINLUN_SUCCESS are also passed to
	 * doProNewpinglun.
	 */
	public static final int FLUSH_OK = 0;   //刷新成功
	public static final int ADD_OK = 1;    //加载成功
	public static final int FIRST_IN = 2;   //第一次进
	public static final int NO_MORE_DATA = 3;  //没有更多数据
	public static final int PINLUN_SUCCESS = 4;//评论成功

	String picturePath;
	int i;
	int v;
	/**
	 * Share text handed to UmengShareUtils in the FENXIANG case; onCreate sets it.
	 */
	String strUTF8=null;
	/**
	 * URL-encoded comment text that sendComment posts.
	 */
	String strUTF82=null;
	String id;
	public String memo;
	
	/**
	 * Album id from the intent extra "id", 0 when absent; every request, the viewer screen and the
	 * share link use it.
	 */
	private int albumId=0;
	Bitmap bitmap = null;
	/**
	 * Like count shown in likeCountText; isZan picks the icon from whether it is above 0.
	 */
	private int good = 0;    		//点赞
	/**
	 * Static like state read by toggleLike: 0 sends a like request, 1 sends a cancel. Only the cancel
	 * path resets it, and it is never set to 1 here.
	 */
	static int islook=0;
	private int look = 0;    //userIsLook
	/**
	 * Sent by the share thread once the picture bitmap is ready.
	 */
	private static final int FENXIANG = 5;

	private UmengShareUtils umengShareUtils;

	/**
	 * Built with the no-argument constructor while the activity is constructed, so its messages
	 * run on the main thread even when a worker thread sends them.
	 */
	public Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
				case FLUSH_OK:
					Toast.makeText(ImageListActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
					pull_refresh_list.onRefreshComplete();
					break;

				case ADD_OK:
					Toast.makeText(ImageListActivity.this, "加载成功", Toast.LENGTH_SHORT).show();
					pull_refresh_list.onRefreshComplete();
					break;

				case NO_MORE_DATA:
					pull_refresh_list.onRefreshComplete();
					break;

				case PINLUN_SUCCESS://评论成功
					pull_refresh_list.onRefreshComplete();
					// The list was just reloaded from page 1, so paging starts again from there.
					curpage = 1;
					et_lun.setText("");
					break;

				case FENXIANG:
					// bitmap was set by the share thread just before it sent this message; it may
					// be the logo fallback from returnBitmap.
					umengShareUtils = new UmengShareUtils(ImageListActivity.this,"http://www.share-site.example/soldiery/photos.htm?albumid="+albumId,strUTF8,bitmap,"http://www.share-site.example/soldiery/photos.htm?albumid="+albumId);
					umengShareUtils.share();
					break;

			}
			
		};
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_list);
		likedIcon = getResources().getDrawable(R.drawable.damuzhi);
		unlikedIcon = getResources().getDrawable(R.drawable.ccccc);
		// Read intent extras before isZan and initdate, which depend on albumId and good.
		albumId=getIntent().getIntExtra("id", 0);
		picturePath = getIntent().getStringExtra("picturePath");
		memo=getIntent().getStringExtra("memo");
		look = getIntent().getIntExtra("look",0);
		good = getIntent().getIntExtra("good", 0);
		System.out.println("ImageListActivity.onCreate()"+good);
		
		et_lun = (EditText) findViewById(R.id.editText_lun);
		btn_lun = (Button) findViewById(R.id.button_lun);
		likeCountText = (TextView) findViewById(R.id.textView_upcount);
		lookCountText = (TextView) findViewById(R.id.textView_lun_list);
		shareText = (TextView) findViewById(R.id.textView1_content);
		iv_pic_zan = (ImageView) findViewById(R.id.iv_pic_zan);

		
		pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		lv = pull_refresh_list.getRefreshableView();
		// Passing (false, true) sets these labels on the bottom pull-up layout only.
		pull_refresh_list.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		pull_refresh_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");

		myGridView = (GridView) findViewById(R.id.gridView_phone);
		mylun_user = (MyListView) findViewById(R.id.lun_user);
		mylun_user.isNormal = true;
		myGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mylun_user.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		System.out.println("ImageListActivity.onCreate()"+islook);
		likeCountText.setText("" + good);    //点赞数
		lookCountText.setText(look+"个人看过");

		strUTF8="图片分享";
		// Draws the like icon from the intent count before any server data arrives.
		isZan();
		
		// Loads album details and comment page 1; the first argument of doProNewpinglun is the
		// handler code that marks the caller.
		initdate();
		listener();
	}

	private void initdate() {
		ProtocolTest.doProNewClassXiangCe(""+albumId,  User.getTeacherId(getApplication()), ImageListActivity.this);
		ProtocolTest.doProNewpinglun(FIRST_IN, ""+albumId, 1 + "", ImageListActivity.this);//评论集合

	}

	private void listener() {

		pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				curpage = 1;
				// Pull-down always reloads page 1 and ignores how far paging had gone.
				ProtocolTest.doProNewpinglun(FLUSH_OK, ""+albumId, 1 + "", ImageListActivity.this);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				// Example with totalpages 3 and curpage 3: curpage becomes 4, which is above 3, so
				// it is set back to 3. NO_MORE_DATA then ends the refresh animation, which would
				// otherwise keep spinning.
				curpage++;
				if (curpage > totalpages) {
					curpage--;
					Toast.makeText(ImageListActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
					handler.sendEmptyMessage(NO_MORE_DATA);
				} else {						
					ProtocolTest.doProNewpinglun(ADD_OK, ""+albumId, curpage + "", ImageListActivity.this);
				}
			}
		});
		
		// The icon and the count text both trigger the same toggle.
		iv_pic_zan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				toggleLike();
			}
		});
		
		likeCountText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				toggleLike();
			}
		});

		shareText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String url = BaseProtocol.IMG_BASE+picturePath;
				System.out.println("分享首页图片"+url);
				// Android forbids network access on the main thread, so the download runs here,
				// and sharing happens later in the handler.
				new Thread() {
					public void run() {
						//url是上诉图片的服务器网络地址
						bitmap = returnBitmap(url);
						handler.sendEmptyMessage(FENXIANG);
					}
				}.start();

			}
		});

		lookCountText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// ShowLookPeopleActivity receives the album id under the same "id" key this
				// activity reads.
				Intent intent=new Intent(ImageListActivity.this,ShowLookPeopleActivity.class);
				intent.putExtra("id", albumId);
				startActivity(intent);
			}
		});

		btn_lun.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 发送评论
				sendComment();

			}
		});

		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	/**
	 * The icon depends only on good: a count of 1 shows iszan, and 0 or less shows ccccc.
	 */
	public void isZan() {
		
		if(good>0){
			iv_pic_zan.setBackgroundResource(R.drawable.iszan);
		}else{
			iv_pic_zan.setBackgroundResource(R.drawable.ccccc);
		}
	}
	
	/**
	 * With islook 0, sends a ProPhotoAlbumViewName like request and adds 1 to good on code 0. If
	 * that request instead reaches the exception callback with code 1, a ProCancelTheThumbUp
	 * request follows, and a code 0 reply subtracts 1. With islook 1, the cancel request is sent
	 * directly, and success also resets islook to 0.
	 */
	protected void toggleLike() {
		if(islook==0){
			NetworkUtil.getInstance().requestASyncDialogFg(new ProPhotoAlbumViewName(User.getUserLoginAccount(getApplication()),albumId,"2"), new PostAdapter() {
				@Override
				public void onEndWhileMainThread(BaseProtocol pro) {
					super.onEndWhileMainThread(pro);
					ProPhotoAlbumViewName.ProPhotoAlbumViewNameResp resp = (ProPhotoAlbumViewName.ProPhotoAlbumViewNameResp) pro.resp;//对正确消息做一些提取操作
					if (resp.code==0) {
						likedIcon.setBounds(0, 0,
								likedIcon.getMinimumHeight(),
								likedIcon.getMinimumWidth());
						// Counted locally rather than reloaded from the server.
						good++;
						likeCountText.setText("" + good);    //点赞数
						isZan();
					}
				}

				public void onExceptionWhileMainThread(BaseProtocol pro) {
					super.onEndWhileMainThread(pro);
					// On a network failure resp is the plain BaseResponse.
					BaseProtocol.BaseResponse resp = pro.resp;
					// Code 1 from the like request leads to withdrawing the like, so a tap on a
					// liked album can end as an unlike.
					if(resp.code == 1){
						NetworkUtil.getInstance().requestASyncDialogFg(new ProCancelTheThumbUp(User.getUserLoginAccount(getApplication()),albumId), new PostAdapter() {
							@Override
							public void onEndWhileMainThread(BaseProtocol pro) {
								super.onEndWhileMainThread(pro);
								ProCancelTheThumbUp.ProCancelTheThumbUpResp resp = (ProCancelTheThumbUp.ProCancelTheThumbUpResp) pro.resp;//对正确消息做一些提取操作
								if (resp.code==0) {
									//取消点赞成功
									unlikedIcon.setBounds(0, 0,
											unlikedIcon.getMinimumHeight(),
											unlikedIcon.getMinimumWidth());
									good--;
									likeCountText.setText("" + good);    //点赞数
									isZan();
								}
							}
						});
					}
				}
			});
		}
		if(islook==1){
			NetworkUtil.getInstance().requestASyncDialogFg(new ProCancelTheThumbUp(User.getUserLoginAccount(getApplication()),albumId), new PostAdapter() {
				@Override
				public void onEndWhileMainThread(BaseProtocol pro) {
					super.onEndWhileMainThread(pro);
					ProCancelTheThumbUp.ProCancelTheThumbUpResp resp = (ProCancelTheThumbUp.ProCancelTheThumbUpResp) pro.resp;//对正确消息做一些提取操作
					if (resp.code==0) {
						//取消点赞成功
						unlikedIcon.setBounds(0, 0,
								unlikedIcon.getMinimumHeight(),
								unlikedIcon.getMinimumWidth());
						good--;
						likeCountText.setText("" + good);    //点赞数
						// Sets the cancel path back to the like path for the next tap.
						islook=0;
						isZan();
					}
				}
			});
		}
	}

	/**
	 * 按钮点击发送评论
	 */

	protected void sendComment() {
		try {
			// 长度按UTF-8字节算：84字节即28个汉字。先trim，空白算空
			strUTF82= URLEncoder.encode(et_lun.getText().toString().trim(), "UTF-8");

			// Whitespace-only input trims and encodes to an empty string, so it is rejected here.
			if(TextUtils.isEmpty(strUTF82)) {
				Toast.makeText(ImageListActivity.this,"评论不能为空", Toast.LENGTH_LONG).show();
				return;
			}
			// Example: 28 Chinese characters take 28 × 3 = 84 bytes and pass, while 29 take 87
			// bytes and are rejected.
			if(et_lun.getText().toString().trim().getBytes("UTF-8").length > 84) {
				Toast.makeText(ImageListActivity.this,"评论内容不要超过28个汉字", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// On code 0 the comment list is reloaded from page 1 with PINLUN_SUCCESS, and that handler
		// case clears the input and resets curpage.
		NetworkUtil.getInstance().requestASyncDialogFg(new ProPostComment(User.getUserLoginAccount(getApplication()),""+albumId,strUTF82), new PostAdapter() {
			
			@Override
			public void onEndWhileMainThread(BaseProtocol pro) {
				super.onEndWhileMainThread(pro);
				ProPostComment.ProPostCommentResp resp = (ProPostComment.ProPostCommentResp) pro.resp;//对正确消息做一些提取操作
				if (resp.code==0) {
					Toast.makeText(ImageListActivity.this, "评论成功！", Toast.LENGTH_LONG).show();
					ProtocolTest.doProNewpinglun(PINLUN_SUCCESS, ""+albumId, 1+"", ImageListActivity.this);
				}
			}
		});
	}

	/**
	 * Builds new grid and uploader adapters on every call. isgood replaces the like count taken
	 * from the intent, and islook2 equal to 1 only sets the bounds of likedIcon.
	 */
	public void updateDatac(int islook2,int isgood) {
		adapter = new newClassAlbumAdapter(this, alist);
		myGridView.setAdapter(adapter);
		
		uploaderAdapter = new newMylunUserAdapter(this, clist);
		mylun_user.setAdapter(uploaderAdapter);
		
		
		if (islook2 == 1) {
			likedIcon.setBounds(0, 0,
					likedIcon.getMinimumHeight(),
					likedIcon.getMinimumWidth());
		}
		good = isgood;
		likeCountText.setText("" + good);    //点赞数
		isZan();
	}

	/**
	 * 评论列表集合适配器
	 */
	public void updateData() {

		if (isFirstIn) {
			isFirstIn = false;
			commentAdapter = new newClasspinglunAdapter(this, blist);
			lv.setAdapter(commentAdapter);
		} else {
			commentAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Runs on the share worker thread. It downloads and decodes the image at url into the bitmap
	 * field and returns it. When decoding yields null, the app logo is used instead, so the share
	 * always has a picture.
	 */
	private Bitmap returnBitmap(String url) {
		URL imageUrl = null;
		HttpURLConnection conn = null;
		try {
			imageUrl = new URL(url);
			conn = (HttpURLConnection) imageUrl.openConnection();
			conn.connect();
			bitmap = BitmapFactory.decodeStream(conn.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			conn.disconnect();
		}

		if(bitmap == null){
			bitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.logo);
		}
		return bitmap;
	}


}
