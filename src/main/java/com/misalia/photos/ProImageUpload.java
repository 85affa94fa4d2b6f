/*
 * Handles the file side of uploading: Bitmaps are saved as JPEG files, and paths for them are
 * built inside an upload folder under the application's cache directory, which getDir resolves on
 * each call.
 */
package com.misalia.photos;

import android.graphics.Bitmap;

import com.example.jinwawademo.HomeApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的图片文件处理：临时文件、压缩副本的文件名、把Bitmap存成文件
 */
public class ProImageUpload {

	private static final String TMP_NAME = "upload_tmp.jpg";

	/**
	 * 把图片以JPEG存到path，成功返回true
	 */
	public static boolean saveBitmapFile(Bitmap bitmap, String path) {
		File file = new File(path);
		// Creates the upload folder on first use, since FileOutputStream cannot open a file whose
		// parent directory does not exist.
		file.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 临时文件的路径，每次调用都是同一个（先存进去，再取路径上传）
	 */
	public static String getTmpFilename() {
		return new File(getDir(), TMP_NAME).getAbsolutePath();
	}

	/**
	 * 给path的压缩副本起一个新文件名，放在同一个临时目录里
	 */
	public static String getNewName(String path) {
		String name = new File(path).getName();
		int dot = name.lastIndexOf('.');
		// A name with no dot, or whose only dot is its first character, is kept whole; for example
		// IMG_1.png becomes IMG_1_small.jpg.
		if (dot > 0) {
			name = name.substring(0, dot);
		}
		return new File(getDir(), name + "_small.jpg").getAbsolutePath();
	}

	private static File getDir() {
		return new File(HomeApplication.getInstance().getCacheDir(), "upload");
	}
}
