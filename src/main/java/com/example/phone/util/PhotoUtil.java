/*
 * Shows a two-item action sheet for getting a picture. The first item opens the system picker for
 * an image through the host Activity. The second starts CameraActivity with "needCut" set to true.
 * Both results come back to that Activity's onActivityResult with request code 100 or 200.
 */
package com.example.phone.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * 选择图片：弹出"相册"/"拍照"菜单。相册的结果以请求码100返回（data.getData()是图片Uri），
 * 拍照的结果以请求码200返回（data的"path"是照片路径），由调用的Activity在onActivityResult里处理。
 */
public class PhotoUtil {

	private static final int REQUEST_CODE_ALBUM = 100;
	private static final int REQUEST_CODE_CAMERA = 200;

	/**
	 * Lazily created in getInstance, whose synchronized lock makes concurrent first calls share
	 * one instance. The object holds no state, so choosePhoto may be called again with another
	 * Activity.
	 */
	private static PhotoUtil instance;

	private PhotoUtil() {
	}

	public static synchronized PhotoUtil getInstance() {
		if (instance == null) {
			instance = new PhotoUtil();
		}
		return instance;
	}

	public void choosePhoto(final Activity activity) {
		// The sheet cannot be dismissed by the back key or by touching outside, so the user has to
		// pick one of its two items.
		new ActionSheetDialog(activity)
				.builder()
				.setTitle("请选择操作")
				.setCancelable(false)
				.setCanceledOnTouchOutside(false)
				.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Black,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								Intent intent = new Intent();
								// 4.4以下用GET_CONTENT，4.4起用OPEN_DOCUMENT
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
									intent.setAction(Intent.ACTION_GET_CONTENT);
								} else {
									intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
								}
								intent.addCategory(Intent.CATEGORY_OPENABLE);
								intent.setType("image/*");
								activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
							}
						})
				.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								// The camera screen belongs to this app. The file path it returns
								// under "path" is read by the caller, not by this class.
								Intent intent = new Intent(activity, CameraActivity.class);
								intent.putExtra("needCut", true);
								activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
							}
						}).show();
	}
}
