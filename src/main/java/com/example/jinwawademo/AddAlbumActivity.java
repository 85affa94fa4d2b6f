/*
 * Lets the user create an album from a name and a cover image. The image comes back through
 * onActivityResult, is shrunk if it is large, and is shown as a preview. Submitting checks both
 * inputs, then uploads the cover on a ProImageUploadThread. That thread calls onComplete with the
 * server file list, and onComplete sends the album-create request. The fields path and name carry
 * the chosen cover and the album name from the UI steps to that callback.
 */
package com.example.jinwawademo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.phone.util.PhotoUtil;
import com.example.protocol.ProtocolTest;
import com.misalia.photos.PictureUtil;
import com.misalia.photos.ProImageUpload;
import com.misalia.photos.ProImageUploadThread;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建相册界面
 */
public class AddAlbumActivity extends Activity implements
		ProImageUploadThread.UploadCompleteCallback {

	private ImageView addImageview;
	HomeApplication homeApplication;
	EditText nameEdit;
	/**
	 * Local file path of the chosen cover. onActivityResult sets it, and doAddAlbum and the
	 * preview read it. It keeps its earlier value when a new pick fails.
	 */
	String path = null;
	/**
	 * Read only in onComplete, after the upload thread finishes, so it holds the name as trimmed
	 * when the upload was started.
	 */
	String name = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_xiangce);

		homeApplication = HomeApplication.getInstance();

		nameEdit = (EditText) this.findViewById(R.id.new_xiangce_et);
		addImageview = (ImageView) this.findViewById(R.id.image);

		//提交
		this.findViewById(R.id.new_xiangce).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						doAddAlbum();
					}
				});
		addImageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//选择图片
				PhotoUtil.getInstance().choosePhoto(AddAlbumActivity.this);
			}
		});

	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// The handling below depends only on resultCode and requestCode.
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so any cover chosen earlier stays in place.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// In this branch the returned URI is decoded to a Bitmap and rewritten to the upload
			// helper's temp file. That keeps the later size check and upload on a plain file path.
			case 100:
				if (data != null) {
					try {
						// 得到图片
						Bitmap image = MediaStore.Images.Media.getBitmap(
								this.getContentResolver(), data.getData());
						// 拿到图片并存储到临时文件
						boolean saveBitmapFile = ProImageUpload.saveBitmapFile(
								image, ProImageUpload.getTmpFilename());
						// If the temp file cannot be written, path is left unchanged and the old
						// cover, if any, stays selected.
						if (saveBitmapFile) {
							path = ProImageUpload.getTmpFilename();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			// This branch takes the file path directly from the "path" extra, with no re-encoding.
			case 200:
				// 下面这句指定调用相机拍照后的照片存储的路径
				path = data.getStringExtra("path");
				break;

			}
			//如果图片内容合法
			if (!TextUtils.isEmpty(path)) {
				File file = new File(path);
				long length = file.length();
				//如果图片大于100k
				if (length > 1024 * 100) {
					Bitmap smallBitmap = PictureUtil.getSmallBitmap(path);
					String newname = ProImageUpload.getNewName(path);
					if (smallBitmap != null) {
						if (ProImageUpload.saveBitmapFile(smallBitmap, newname)) {
							path = newname;
						}
					}
				}

				// The preview is decoded from whatever path finally holds, which may be the shrunk
				// copy.
				Bitmap bm = BitmapFactory.decodeFile(path);
				addImageview.setImageBitmap(bm);
			}

		}

	}

	/**
	 * 从Uri获取文件绝对路径
	 */
	@SuppressLint("NewApi")
	public static String getRealFilePath(final Context context, final Uri uri) {
		// The result depends on the scheme. A null URI gives null, and no scheme or a file URI
		// gives the path part. A content URI gives the image DATA column of the first row, and any
		// other scheme gives null.
		if (null == uri)
			return null;
		final String scheme = uri.getScheme();
		String data = null;
		if (scheme == null)
			data = uri.getPath();
		else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			data = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.ImageColumns.DATA }, null,
					null, null);
			// If the query returns no cursor, no rows, or no DATA column, the result stays null. A
			// cursor that is opened is always closed.
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					int index = cursor
							.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					if (index > -1) {
						data = cursor.getString(index);
					}
				}
				cursor.close();
			}
		}
		return data;
	}

	/**
	 * 创建相册
	 */
	public void doAddAlbum() {
		name = nameEdit.getText().toString().trim();
		// The name is checked before the cover, so with both missing only the name toast is shown.
		if (TextUtils.isEmpty(name)) {
			HomeApplication.showToast("相册名称不能为空");
		} else {
			if (TextUtils.isEmpty(path)) {
				HomeApplication.showToast("未选择相册封面");
			} else {
				//选择了相册封面，把它当成是一个新的上传的图片
				//将string文件封装在list里面
				List<String> list = new ArrayList<String>();
				// The upload thread takes a list, so the single cover is wrapped. This activity is
				// passed as both the context and the completion callback.
				list.add(path);
				//开启线程执行具体上传操作
				ProImageUploadThread upload = new ProImageUploadThread(list,
						this, this);
				//线程开始运行
				upload.start();
			}
		}
	}

	/**
	 * 上传完成后执行这个方法，如果网络上传图片成功，则创建相册。
	 */
	@Override
	public void onComplete(List<String> serverFileList) {
		// Only a result with exactly one server file creates the album. Null, empty or larger
		// results do nothing.
		if (serverFileList != null && serverFileList.size() == 1) {
			//取得班级id
			String classid = User.getClassId(this);
			//取得用户登录账号
			String userid = User.getUserLoginAccount(this);
			//取得刚才上传完成的图片的网络地址
			String serverImagePath = serverFileList.get(0);
			//向服务器告知，创建相册 
			ProtocolTest.doProAlbumAdd(userid, name, serverImagePath, "",classid,
					this);
		}
	}
}
