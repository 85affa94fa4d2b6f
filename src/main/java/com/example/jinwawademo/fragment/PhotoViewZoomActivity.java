/*
 * Shows a swipeable, zoomable gallery of images whose relative paths arrive in the launching
 * intent, with each page loading BaseProtocol.IMG_BASE plus its path through Glide into a
 * PhotoView. A long press on any page opens a dialog to save, share or close. Save and share start
 * a background thread that downloads the current image into the shared bitmap field and then posts
 * a message. The handler acts on that message on the main thread, either writing a PNG to external
 * storage or passing the bitmap to UmengShareUtils. currentPath is kept in step with the visible
 * page and is read when a dialog action runs.
 */
package com.example.jinwawademo.fragment;

import com.example.network.BaseProtocol;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jinwawademo.R;
import com.misalia.album.PhotoView;
import com.lc.umeng.UmengShareUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class PhotoViewZoomActivity extends Activity {

	private TextView tv_title;
	private TextView tv_back;
	private TextView fill_add;
	private ViewPager viewpager;
	private ArrayList<String> imgData = new ArrayList<String>();
	private int pos = 0;
	private UmengShareUtils umengShareUtils;
	/**
	 * Shared between the download thread, which writes it, and the handler, which reads it after
	 * the message arrives; it is null when the last download failed.
	 */
	Bitmap bitmap = null;
	/**
	 * Relative image path of the page on screen; save and share build their URL from it.
	 */
	String currentPath;
	Dialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_photo_view_zoom);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_back = (TextView) findViewById(R.id.tv_back);
		fill_add = (TextView) findViewById(R.id.fill_add);

		tv_title.setText("照片");
		fill_add.setVisibility(View.INVISIBLE);
		
		// StrictMode here only logs disk, network and leaked-resource violations; it does not
		// crash the app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads()
					.detectDiskWrites()
					.detectAll()
					.penaltyLog()
					.build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects()
					.detectLeakedClosableObjects()
					.penaltyLog()
					.build());
		}
		Intent mIntent = getIntent();
		pos = mIntent.getIntExtra("position", 0);
		imgData = mIntent.getStringArrayListExtra("imgData");
		// An out-of-range position falls back to index 0, so the list must be non-null and
		// non-empty or get throws.
		currentPath = imgData.get(pos >= 0 && pos < imgData.size() ? pos : 0);

		viewpager = (ViewPager) findViewById(R.id.viewpager);

		viewpager.setAdapter(new SamplePagerAdapter(imgData));
		viewpager.setCurrentItem(pos);

		listener();
	}

	private void listener() {
		tv_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		viewpager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Keeps currentPath on the page just selected, so a later long press acts on the
				// visible image rather than the one first opened.
				currentPath = imgData.get(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	class SamplePagerAdapter extends PagerAdapter {
		private ArrayList<String> list;

		public SamplePagerAdapter(ArrayList<String> alist) {
			this.list = alist;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// A fresh PhotoView is made per page and returned as the page key, which is why
			// destroyItem removes it directly and isViewFromObject compares by identity.
			PhotoView photoView = new PhotoView(container.getContext());
			String c = list.get(position);
			Glide.with(PhotoViewZoomActivity.this) // 承载上下文
					.load(BaseProtocol.IMG_BASE + c)// 图片地址URL 下载图片时的地址
					.error(R.drawable.food)// 加载错误时 使用显示的图片
					.into(photoView); // 设置imageview 加载图片
			System.out.println("王五" + BaseProtocol.IMG_BASE + c);
			photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			photoView.setBackgroundColor(Color.TRANSPARENT);
			container.addView(photoView, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			photoView.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					chakan();
					return true;
				}
			});

			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Writes the downloaded bitmap as a lossless PNG named by the current epoch milliseconds into
	 * a folder on external storage, then broadcasts a media-scan request so gallery apps list the
	 * new file.
	 */
	protected void savefile(Bitmap bitmap) {
		// 下载失败时没有图片可存
		if (bitmap == null) {
			Toast.makeText(getApplicationContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
			return;
		}
		File dirfile = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/" + "金娃娃教师版" + "/");
		if (!dirfile.exists()) {
			// mkdir creates only the last folder level, which is enough because the external
			// storage root already exists.
			dirfile.mkdir();
		}
		File filename = new File(dirfile, System.currentTimeMillis() + ".png");
		// 防止可能已有同名文件，所以如果有同名文件，先删除该文件，然后再写入
		if (filename.exists()) {
			filename.delete();
		}
		// try-with-resources closes the stream even when compress or flush throws, and the catch
		// then reports the failure.
		try (FileOutputStream out = new FileOutputStream(filename)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();

			Toast toast = Toast.makeText(getApplicationContext(), "保存成功",
					Toast.LENGTH_SHORT);
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(filename);
			intent.setData(uri);
			PhotoViewZoomActivity.this.sendBroadcast(intent);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Built on the main thread during field setup, so handleMessage runs there; messages carry
	 * only the what code and the image itself is read from the shared bitmap field.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_OK:
				savefile(bitmap);
				break;
				case SHARE_OK:	
					if (bitmap == null) {
						Toast.makeText(PhotoViewZoomActivity.this, "图片分享失败", Toast.LENGTH_SHORT).show();
						break;
					}
					// The full image URL is passed both as the share target and as the link, along
					// with the downloaded bitmap.
					umengShareUtils = new UmengShareUtils(PhotoViewZoomActivity.this,BaseProtocol.IMG_BASE+
									currentPath, "菜谱图片分享", bitmap, BaseProtocol.IMG_BASE+currentPath);
					umengShareUtils.share();
					break;
			default:
				break;
			}
		}
	};
	/**
	 * Message codes that returnBitmap posts back to tell the handler whether to save or share.
	 */
	private static final int DOWNLOAD_OK = 0;
	private static final int SHARE_OK = 1;


	/**
	 * 下载图片，完成后把 mType 发给 handler；下载失败时 bitmap 为 null
	 */
	private Bitmap returnBitmap(int mType,String url) {

		// Downloads url synchronously, so it must run off the main thread; the callers use a new
		// Thread.
		URL imageURl = null;

		HttpURLConnection con = null;

		// 不沿用上一次下载的图片
		bitmap = null;
		try {
			imageURl = new URL(url);

			con = (HttpURLConnection) imageURl.openConnection();

			con.connect();

			InputStream inputStream = con.getInputStream();

			bitmap = BitmapFactory.decodeStream(inputStream);

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			con.disconnect();

		}

		// Sent whether or not decoding worked, so the handler's null checks decide between success
		// and failure messages.
		handler.sendEmptyMessage(mType);

		return bitmap;
	}
	/**
	 * Builds the long-press dialog: textView1 saves, textView2 shares and textView3 only closes
	 * it.
	 */
	protected void chakan() {
		System.out.println("AlbumImageBrowserActivityc.cc()");
		dialog = new Dialog(
				this, R.style.dialog);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View contentView = layoutInflater.inflate(R.layout.tupian_content, null);
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		TextView textView1 = (TextView) contentView
				.findViewById(R.id.textView1);
		TextView textView2 = (TextView) contentView
				.findViewById(R.id.textView2);
		TextView textView3 = (TextView) contentView
				.findViewById(R.id.textView3);
		System.out.println("AlbumImageBrowserActivityc.cc()");
		textView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				Toast.makeText(PhotoViewZoomActivity.this, "图片保存中,请稍候", Toast.LENGTH_SHORT).show();			
					String string = BaseProtocol.IMG_BASE+ currentPath;
					// Concatenating a null currentPath yields text ending in "null", so this
					// catches pages with no path before any download starts.
					if (string.endsWith("null")) {
						Toast.makeText(PhotoViewZoomActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();	
					} else {
						new Thread() {
							@Override
							public void run() {
								// currentPath is read again when the thread runs, unlike the share
								// branch, which captures its URL at click time.
								returnBitmap(DOWNLOAD_OK,BaseProtocol.IMG_BASE+ currentPath);
							}
						}.start();
					}
			
			}
		});
		textView2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				dialog.dismiss();
				Toast.makeText(PhotoViewZoomActivity.this, "图片分享处理中,请稍候", Toast.LENGTH_SHORT).show();
					final String string = BaseProtocol.IMG_BASE+
							currentPath;
					if (string.endsWith("null")) {
						Toast.makeText(PhotoViewZoomActivity.this, "图片分享失败", Toast.LENGTH_SHORT).show();	
					} else {
						new Thread() {
							@Override
							public void run() {
								// Uses the URL fixed at click time, so a page change during the
								// download does not alter the target, though the handler still
								// reads currentPath when building the share.
								returnBitmap(SHARE_OK,string);
							}
						}.start();
					}
				
			
			}
		});
		textView3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
	}

}
