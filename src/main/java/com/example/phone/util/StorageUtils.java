/*
 * Builds external-storage paths once, at class load, from the storage root; YR_CAMERA_DIR ends
 * with a separator so callers append a bare file name. checkSDCard is true only when storage is
 * mounted.
 */
package com.example.phone.util;

import android.os.Environment;

import java.io.File;

public class StorageUtils {

	private static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

	private static final String YR_CACHE_DIR = "com.youran";

	private static final String BASE_IMAGE_CACHE = SD_PATH + File.separator + YR_CACHE_DIR + File.separator + "cache/images";

	public static final String YR_CAMERA_DIR = SD_PATH + File.separator + YR_CACHE_DIR + File.separator;

	public static boolean checkSDCard() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
}
