/*
 * Shows album images full screen in a ViewPager, starting at the "pos" extra, using a copy of
 * ImageListActivity.alist. Each page loads BaseProtocol.IMG_BASE plus the image path with Glide.
 * The save and share buttons work the same way, and so do the first two entries of the long-press
 * dialog. Each one downloads the current image on a new thread through returnBitmap, then hands
 * the result back to the UI thread. There it either goes to savefile, which writes it into the
 * PATH directory, or goes to the share helper. currentPath, updated by the page listener, picks
 * the image, with the "kaishi" extra used until it is set.
 */
package com.example.jinwawademo;

import com.example.network.BaseProtocol;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.protocol.ProClassSpecificAlbum;
import com.misalia.album.PhotoView;
import com.lc.umeng.UmengShareUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

public class AlbumImageBrowserActivityc extends Activity {
	private UmengShareUtils umengShareUtils;
	private ViewPager viewpager;
	private int pos = 0;
	/**
	 * The activity's own list, filled once in onCreate by copying the entries of alist. Later
	 * changes to alist do not alter the pager's pages.
	 */
	private List<ProClassSpecificAlbum.Image> list = new LinkedList<ProClassSpecificAlbum.Image>();
	TextView save, share;
	ImageView imageView1;
	/**
	 * Overwritten by every instantiateItem call. It ends up holding the path of the last page
	 * built, not necessarily the visible one, because ViewPager builds neighbouring pages too.
	 */
	static String savedFileName;
	String content;
	String currentPath;
	// 保存到手机本地
	private String PATH = Environment.getExternalStorageDirectory() + "/金娃娃/";

	Dialog dialog;
	/**
	 * Passed straight to returnBitmap without the IMG_BASE prefix, so it must already be a full
	 * URL. Otherwise new URL throws, returnBitmap gives null and the failure toast appears.
	 */
	String firstPath;
	Bitmap bitmap = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_browser);
		save = (TextView) findViewById(R.id.show_video);
		share = (TextView) findViewById(R.id.bt_share);
		firstPath = getIntent().getStringExtra("kaishi");
		System.out.println("这个是传过来的第一张"+firstPath);
		// StrictMode only logs violations; returnBitmap's network calls run on worker threads.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			// The thread policy enables every detector via detectAll and reports only through the
			// log, so violations do not stop the app.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectAll()
					.penaltyLog().build());
			StrictMode
					.setVmPolicy(new StrictMode.VmPolicy.Builder()
							.detectLeakedSqlLiteObjects()
							.detectLeakedClosableObjects().penaltyLog()
							.build());
		}

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("-------", "111111");
				// Java string concatenation turns a null currentPath into the text "null". That is
				// what the endsWith("null") test on the worker thread relies on.
				final String url = BaseProtocol.IMG_BASE
						+ currentPath;
				System.out.println("保存本地"+url);
				// currentPath stays null until the first page change, so the URL ends in "null";
				// the image passed in as "kaishi" is used instead. 在子线程下载，回到主线程保存。
				new Thread() {
					@Override
					public void run() {
						final Bitmap b = url.endsWith("null") ? returnBitmap(firstPath) : returnBitmap(url);
						runOnUiThread(new Runnable() {
							public void run() {
								savefile(b);
							}
						});
					}
				}.start();
			}
		});

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("-------", "0000");
				final String url = BaseProtocol.IMG_BASE
						+ currentPath;
				// Same fallback as the save button: before any page change, the intent's first
				// image is shared. 在子线程下载，回到主线程分享。
				new Thread() {
					@Override
					public void run() {
						final Bitmap b = url.endsWith("null") ? returnBitmap(firstPath) : returnBitmap(url);
						runOnUiThread(new Runnable() {
							public void run() {
								if (b == null) {
									Toast.makeText(getApplicationContext(), "图片分享失败", Toast.LENGTH_SHORT).show();
									return;
								}
								// A new share helper is built on each tap from the downloaded
								// bitmap, with null for the two text arguments.
								umengShareUtils = new UmengShareUtils(
										AlbumImageBrowserActivityc.this, null, null,
										b, "http://www.app.example");
								umengShareUtils.share();
							}
						});
					}
				}.start();
				

			}
		});

		// 第几张照片的index
		pos = getIntent().getIntExtra("pos", 0);

		//加载之前用户在集合里面放的几张图片，以及地址
		List<ProClassSpecificAlbum.Image> tlist = ImageListActivity.alist;
		// A null or empty alist leaves the pager with zero pages. The save button then has no
		// current item for savefile to name the file after.
		if (tlist != null && tlist.size() > 0) {
			list.addAll(tlist);
		}

		viewpager = (ViewPager) this.findViewById(R.id.viewpager);

		this.findViewById(R.id.tv_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AlbumImageBrowserActivityc.this.finish();
					}
				});

		// The adapter gets the same list the page listener indexes, so the position arg0 maps to
		// the same image in both.
		viewpager.setAdapter(new SamplePagerAdapter(list));
		//跳到那一张图片上
		viewpager.setCurrentItem(pos);
		// The listener is registered after setCurrentItem(pos), so the initial jump does not reach
		// onPageSelected.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				currentPath = list.get(arg0).path;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Holds a reference to the activity's list rather than a copy, so it must not be changed
	 * without notifyDataSetChanged.
	 */
	class SamplePagerAdapter extends PagerAdapter {
		private List<ProClassSpecificAlbum.Image> list = null;

		public SamplePagerAdapter(List<ProClassSpecificAlbum.Image> alist) {
			list = alist;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// One new PhotoView per position. The view itself is returned as the page key, which
			// isViewFromObject compares by identity and destroyItem removes.
			PhotoView photoView = new PhotoView(container.getContext());
			ProClassSpecificAlbum.Image c = list.get(position);

			// Glide shows R.drawable.toux when loading fails, so a broken path still shows a page.
			Glide.with(AlbumImageBrowserActivityc.this)
					//把前面的路径拼起来
					.load(BaseProtocol.IMG_BASE + c.path)
					.error(R.drawable.toux).into(photoView);

					savedFileName = c.path;
			System.out.println(savedFileName);
			System.out.println("李华"+BaseProtocol.IMG_BASE + c.path);
			photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			photoView.setBackgroundColor(Color.TRANSPARENT);

			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// A long press on any page opens the same save/share dialog as chakan.
			photoView.setOnLongClickListener(new View.OnLongClickListener() {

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
	 * 保存文件到指定路径
	 */
	@SuppressLint("SdCardPath")
	protected void savefile(Bitmap bitmap) {
		// 下载失败时没有图片可存
		if (bitmap == null) {
			Toast.makeText(getApplicationContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// mkdir creates only the last directory level, so the parent storage directory must
		// already exist.
		File dirfile = new File(PATH);
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}

		// The target is rejected unless its canonical path lies inside the save directory, so a file name
		// containing ".." or separators cannot write elsewhere.
		File filename = new File(PATH + new File(list.get(viewpager.getCurrentItem()).path).getName());
		// The file name is the last segment of the current item's path. For example, the path
		// "a/b/c.jpg" gives PATH + "c.jpg", and a file already there is deleted and replaced.
		try {
			if (!filename.getCanonicalPath().startsWith(
					dirfile.getCanonicalPath() + File.separator)) {
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		if (filename.exists()) {
			filename.delete();
		}

		try (BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(filename))) {
			// The image is written as PNG, a lossless format, so the quality value 80 has no
			// effect. The success toast is shown only when no exception is thrown; failures are
			// only printed.
			bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
			bos.flush();
			Toast toast = Toast.makeText(getApplicationContext(), "保存成功",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 
	 * 得到bitmap
	 * */
	private Bitmap returnBitmap(String url) {
		URL imageURl = null;
		HttpURLConnection con = null;
		// Each download has its own result, so a failed one never returns an earlier image.
		Bitmap bitmap = null;
		try {
			imageURl = new URL(url);
			con = (HttpURLConnection) imageURl.openConnection();
			// Runs only on the worker threads started by the click handlers. The connection is
			// always disconnected in finally, even when decoding throws.
			con.connect();
			bitmap = BitmapFactory.decodeStream(con.getInputStream());

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
		// null when the download or decoding failed: the callers tell the user so.
		return bitmap;
	}

	/**
	 * 图片的查看内容
	 */

	protected void chakan() {

		System.out.println("AlbumImageBrowserActivityc.cc()");
		// A new dialog is built on every long press and stored in the field, so the click handlers
		// dismiss the one currently shown.
		dialog = new Dialog(this, R.style.dialog);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.tupian_content, null);
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		TextView textView1 = (TextView) contentView
				.findViewById(R.id.textView1);
		TextView textView2 = (TextView) contentView
				.findViewById(R.id.textView2);

		TextView textView3 = (TextView) contentView
				.findViewById(R.id.textView3);
		 System.out.println("AlbumImageBrowserActivityc.cc()");
		textView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("-------", "111111");
				final String url = BaseProtocol.IMG_BASE
						+ currentPath;
				System.out.println("保存本地"+url);
				new Thread() {
					@Override
					public void run() {
						final Bitmap b = url.endsWith("null") ? returnBitmap(firstPath) : returnBitmap(url);
						runOnUiThread(new Runnable() {
							public void run() {
								savefile(b);
							}
						});
					}
				}.start();
				// The dialog closes at once while the download goes on in the background. The
				// toast or save happens later on the UI thread.
				dialog.dismiss();
			}
		});

		textView2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("-------", "0000");
				final String url = BaseProtocol.IMG_BASE
						+ currentPath;
				new Thread() {
					@Override
					public void run() {
						final Bitmap b = url.endsWith("null") ? returnBitmap(firstPath) : returnBitmap(url);
						runOnUiThread(new Runnable() {
							public void run() {
								if (b == null) {
									Toast.makeText(getApplicationContext(), "图片分享失败", Toast.LENGTH_SHORT).show();
									return;
								}
								umengShareUtils = new UmengShareUtils(
										AlbumImageBrowserActivityc.this, null, null,
										b, "http://www.app.example");
								umengShareUtils.share();
							}
						});
					}
				}.start();
				dialog.dismiss();
			}
		});

		// The third entry only closes the dialog.
		textView3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();

	}
}
