/*
 * Stores bitmaps and JSON text as files in a "jsonimg" folder inside the app's cache directory,
 * one file per key. Writers and readers must use the same key string.
 */
package com.example.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 磁盘缓存：缓存目录下一个键一个文件，键去掉非单词字符后作文件名
 */
public class FileUtils {

	private File cacheDir;

	public FileUtils(Context context) {
		cacheDir = new File(context.getCacheDir(), "jsonimg");
		// The folder is created when the object is built. The result of mkdirs is not checked, so
		// a write that fails later will show up as an IOException.
		cacheDir.mkdirs();
	}

	private File getFile(String key) {
		return new File(cacheDir, key.replaceAll("[^\\w]", ""));
	}

	public void savaBitmap(String key, Bitmap bitmap) throws IOException {
		if (bitmap == null) {
			return;
		}
		FileOutputStream fos = new FileOutputStream(getFile(key));
		try {
			// PNG is lossless, so the quality of 100 has no effect. The image is always stored at
			// full quality, and transparency is kept.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} finally {
			fos.close();
		}
	}

	public Bitmap getBitmap(String key) {
		// BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
		return BitmapFactory.decodeFile(getFile(key).getAbsolutePath());
	}

	public void savaJson(String key, String json) {
		try {
			FileOutputStream fos = new FileOutputStream(getFile(key));
			try {
				// An IOException is printed and swallowed, so the caller cannot tell whether the
				// save succeeded.
				fos.write(json.getBytes("UTF-8"));
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getJson(String key) {
		File file = getFile(key);
		try {
			FileInputStream fis = new FileInputStream(file);
			try {
				// The buffer is sized from the file length, and read is repeated because one call
				// may return fewer bytes than asked for.
				byte[] data = new byte[(int) file.length()];
				int len = 0;
				while (len < data.length) {
					int n = fis.read(data, len, data.length - len);
					// Stops early if the file shrinks while it is being read. Only the bytes
					// actually read are turned into text.
					if (n < 0) {
						break;
					}
					len += n;
				}
				return new String(data, 0, len, "UTF-8");
			} finally {
				fis.close();
			}
		} catch (IOException e) {
			// A missing file ends here as well, because the FileInputStream constructor throws
			// FileNotFoundException, which is an IOException.
			return null;
		}
	}

	public boolean isFileExists(String key) {
		return getFile(key).exists();
	}

	public long getFileSize(String key) {
		// File.length returns 0 for a missing file, so 0 does not prove that the file exists.
		return getFile(key).length();
	}
}
