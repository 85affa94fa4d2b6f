/*
 * Lets the user pick pictures from the camera or an album picker, shows compressed thumbnails in a
 * grid, then uploads the picked files and creates a class album titled by the text field. Local
 * paths collect in the static fileList, while compressed bitmaps collect in bitmapfileList, which
 * backs the grid adapter. Camera shots return through onActivityResult and a background decode;
 * album picks arrive as an EventBus event and are decoded on a worker thread. The handler brings
 * worker results back to the main thread. Btn3OnClick starts an upload thread whose onComplete
 * callback joins the server paths and sends the album-create request.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.jinwawademo.adapter.ShangChuanAdapter;
import com.example.jinwawademo.bean.MessageEvent;
import com.example.jinwawademo.views.MyGridView;
import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.phone.util.ActionSheetDialog;
import com.example.protocol.ProClassAlbumsCreate;
import com.misalia.photos.LaocalAlbumsActivity;
import com.misalia.photos.ProImageUploadThread;
import com.lc.chaowenben.PictureUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShangChuanActivity extends Activity implements ProImageUploadThread.UploadCompleteCallback{
	MyGridView gridView;
	ShangChuanAdapter shangchuanAdapter;
	/**
	 * Local file paths chosen for upload. It is static, so it outlives one instance, which is why
	 * the back button and onDestroy clear it. Its size gates the add button and is the denominator
	 * of the progress bar.
	 */
	public static ArrayList<String> fileList = new ArrayList<String>();
	/**
	 * Compressed thumbnails given to the grid adapter; additions only appear after refresh().
	 */
	public ArrayList<Bitmap> bitmapfileList = new ArrayList<Bitmap>();
	public ArrayList<String> servImgList = new ArrayList<String>();
	/**
	 * Target file of the latest camera request. handlePhoto, the handler and addBitMap read it
	 * again after the result, so a newer shot replaces it.
	 */
	private File captureFile;
	private Uri captureUri;
	/**
	 * Latest decoded and compressed bitmap, written by worker threads and read by addBitMap on the
	 * main thread.
	 */
	public Bitmap newBitmap;
	private ProgressDialog pd;
	/**
	 * Handler message codes; the values only need to differ from each other.
	 */
	private static final int LOCAL_PHOTO = 1;
	private static final int COMPRESS_OK = 0;
	/**
	 * Paths from the last album-selection event, iterated by the decoding thread.
	 */
	private ArrayList<String> otherList;
	private static final int UPDATE_PROGRESS = 2;
	EditText et_lun;
	/**
	 * URL-encoded album title, set in onComplete just before the create request.
	 */
	String strUTF8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so onMessageEvent receives the
		// album-selection event while this screen exists.
		EventBus.getDefault().register(this);
		setContentView(R.layout.shangchuan);
		et_lun = (EditText) findViewById(R.id.editText_lun001);
		gridView = (MyGridView) findViewById(R.id.gridView123);
		// Horizontal progress dialog that cannot be dismissed by the user; UPDATE_PROGRESS sets it
		// and LOCAL_PHOTO dismisses it.
		pd = new ProgressDialog(ShangChuanActivity.this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setCancelable(false);
		shangchuanAdapter = new ShangChuanAdapter(ShangChuanActivity.this, bitmapfileList);
		gridView.setAdapter(shangchuanAdapter);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		findViewById(R.id.tv_back).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						finish();
						// fileList is static, so it is cleared here or its stale paths would reach
						// the next upload.
						fileList.clear();
					}
				});
		findViewById(R.id.add111).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// With 9 paths held, size > 8 shows the toast; with 8, the sheet opens.
						if (fileList.size() > 8) {
							HomeApplication.showToast("亲,最多可传9张图片哦");
						} else {
							new ActionSheetDialog(ShangChuanActivity.this).builder()
									.setTitle("请选择操作").setCancelable(false)
									.setCanceledOnTouchOutside(false)
									.addSheetItem(
											"相册",
											ActionSheetDialog.SheetItemColor.Black,
											new ActionSheetDialog.OnSheetItemClickListener() {

												@Override
												public void onClick(int which) {
													// The album picker is started without a result code;
													// its selection comes back through EventBus to
													// onMessageEvent.
													Intent intent = new Intent();
													intent.setClass(ShangChuanActivity.this, LaocalAlbumsActivity.class);
													startActivity(intent);
												}
											}).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {

										@Override
										public void onClick(int which) {
											Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
											// The folder is created on external storage if absent;
											// the millisecond timestamp gives each shot its own
											// file name.
											String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/金娃娃教师版/";
											File path1 = new File(path);
											if (!path1.exists()) {
												path1.mkdirs();
											}
											captureFile = new File(path1, System.currentTimeMillis() + ".png");
											captureUri = Uri.fromFile(captureFile);
											// EXTRA_OUTPUT makes the camera write the full image
											// into captureFile, so the returned Intent is never
											// read; request code 200 is checked in
											// onActivityResult.
											intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
											startActivityForResult(intent, 200);
										}
									}).show();
						}
					}
				});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// 200 matches the request code used when the camera was started.
		if (resultCode == RESULT_OK && requestCode == 200) {
			try {
				// The media-scan broadcast lets the gallery index the new file before it is
				// decoded.
				Intent noticeintent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				noticeintent.setData(captureUri);
				sendBroadcast(noticeintent);
				handlePhoto();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	/**
	 * 添加压缩后的图片
	 */
	private void addBitMap() {
		// Caps the grid at nine bitmaps. This is called only from COMPRESS_OK, so newBitmap and
		// captureFile belong to the same shot.
		if (bitmapfileList.size() <= 8) {
			bitmapfileList.add(newBitmap);
			refresh();
			// Also stores the compressed bitmap through PictureUtil under the camera file's name.
			PictureUtil.saveScalePhoto(newBitmap, captureFile.getName());
		} else {
			HomeApplication.showToast("亲,最多可传9张图片哦");
		}
	}

	/**
	 * 处理拍照得到的图片文件
	 */
	private void handlePhoto() {
		// Decoding and compressing a full camera image is slow, so it runs off the UI thread; the
		// result returns through handler message COMPRESS_OK.
		new Thread() {
			public void run() {
				newBitmap = BitmapFactory.decodeFile(captureFile.getAbsolutePath());
				newBitmap = PictureUtil.ImageCompress(newBitmap);
				handler.sendEmptyMessage(COMPRESS_OK);
			}
		}.start();
	}

	/**
	 * Messages: COMPRESS_OK adds the compressed camera shot, LOCAL_PHOTO closes the progress
	 * dialog after an album batch, UPDATE_PROGRESS updates progress.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Runs on the main thread. The bitmap joins the grid first, then the path joins
			// fileList so the upload includes the shot.
			case COMPRESS_OK:
				addBitMap();
				Intent noticeintent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				noticeintent.setData(captureUri);
				sendBroadcast(noticeintent);
				fileList.add(captureFile.getAbsolutePath());
				break;
			case LOCAL_PHOTO:
				// Sent after the last image of an album batch; hides the dialog and refreshes once
				// more.
				pd.dismiss();
				refresh();
				break;
			case UPDATE_PROGRESS:
				// Percentage of picked paths decoded so far; 3 bitmaps over 6 paths gives
				// (3/6)*100 = 50. The float cast keeps integer division from yielding 0.
				pd.setProgress((int) (((float) bitmapfileList.size() / fileList.size()) * 100));
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 更新图片列表视图
	 */
	private void refresh() {
		shangchuanAdapter.notifyDataSetChanged();
	}

	public void Btn3OnClick(View view) {
		// The trimmed title must be non-empty before any upload starts.
		if ("".equals(et_lun.getText().toString().trim())){
			HomeApplication.showToast("标题不能为空");
		}else {
			// Uploads the paths in fileList; this activity is the callback, so the server paths
			// return in onComplete.
			new ProImageUploadThread(fileList, this, this).start();
		}
	}

	@Override
	public void onComplete(List<String> serverFileList) {
		// Joins the server paths with commas for the create request.
		String string = listToString(serverFileList);
		try {
			// The title is URL-encoded as UTF-8 before being sent.
			strUTF8 = URLEncoder.encode(et_lun.getText().toString().trim(),"UTF-8");
			if (TextUtils.isEmpty(strUTF8)){
				HomeApplication.showToast("不能为空!");
				return;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 相册建好后才返回，相册列表随后刷新
		NetworkUtil.getInstance().requestASyncDialogFg(
				new ProClassAlbumsCreate(User.getUserLoginAccount(getApplication()),strUTF8 ,User.getClassId(getApplication()),string), new PostAdapter() {
					@Override
					public void onEndWhileMainThread(BaseProtocol pro) {
						super.onEndWhileMainThread(pro);
						ProClassAlbumsCreate.ProClassAlbumsCreateResp resp = (ProClassAlbumsCreate.ProClassAlbumsCreateResp) pro.resp;
						// On code 0 the caller receives RESULT_OK and this screen closes; other
						// codes leave it open with no message from this callback.
						if (resp.code == 0) {
							HomeApplication.showToast("上传成功!");
							Intent resIntent  = new Intent(ShangChuanActivity.this,MyClassAlbumActivity.class);
							setResult(Activity.RESULT_OK,resIntent);
							finish();
						}
					}
				});
	}

	/**
	 * Joins with commas and no trailing separator: [a, b, c] gives "a,b,c", an empty list gives
	 * "", and null gives null.
	 */
	public static String listToString(List<String> list) {
		if (list == null) {
			return null;
		}
		StringBuilder result = new StringBuilder();
		boolean first = true;
		for (String string : list) {
			if (first) {
				first = false;
			} else {
				result.append(",");
			}
			result.append(string);
		}
		return result.toString();
	}

	@Subscribe
	public void onMessageEvent(MessageEvent event) {
		// Only the album-selection message is handled; other events are ignored.
		if ("select_local_photo_ok".equals(event.message)) {
			otherList = event.arrayList;
			// All paths are added before decoding starts, so the progress denominator counts the
			// whole batch from the start.
			fileList.addAll(otherList);
			pd.show();
			// 在后台线程中解码并压缩所选图片，逐张更新进度
			new Thread() {
				public void run() {
					for (int i = 0; i < otherList.size(); i++) {
						newBitmap = BitmapFactory.decodeFile(otherList.get(i));
						newBitmap = PictureUtil.ImageCompress(newBitmap);
						// The adapter's list grows on the main thread, which then refreshes the grid.
						final Bitmap compressed = newBitmap;
						handler.post(new Runnable() {
							public void run() {
								bitmapfileList.add(compressed);
								refresh();
							}
						});
						// Queued after the add Runnable, so when the progress is computed the list
						// already includes this image.
						handler.sendEmptyMessage(UPDATE_PROGRESS);
					}
					// Sent once after the loop ends, to close the dialog.
					handler.sendEmptyMessage(LOCAL_PHOTO);
				};
			}.start();
		}}

	@Override
	protected void onDestroy() {
		fileList.clear();
		if (handler != null){
			// Drops messages and Runnables already queued, so they do not touch views after
			// destruction.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
