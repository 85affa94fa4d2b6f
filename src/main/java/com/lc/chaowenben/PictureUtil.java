/*
 * Prepares photos for upload. ImageCompress shrinks a Bitmap by subsampling and then lowers its
 * JPEG quality. saveScalePhoto writes a Bitmap into the photo folder under a given file name.
 */
package com.lc.chaowenben;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.misalia.photos.ProImageUpload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 拍照上传用的图片处理：压缩、保存压缩后的图片。
 */
public class PictureUtil {

	/** 拍照图片所在的目录，与ShangChuanActivity拍照时用的目录相同 */
	private static final String PHOTO_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/金娃娃教师版/";

	/**
	 * 压缩图片：先按比例缩小到不超过 480x800，再逐步降低JPEG质量直到不超过100KB。
	 */
	public static Bitmap ImageCompress(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The image is encoded once at full quality so that its size can be read and it can be
		// decoded again with sampling.
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 只读尺寸
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 800f;
		float ww = 480f;
		// 缩放比，只取整数倍；长边按较大的一边算
		int be = 1;
		if (w > h && w > ww) {
			// Example: a 1920x1080 landscape photo gives (int)(1920/480) = 4, and a 1080x1920
			// portrait one gives (int)(1920/800) = 2. A square image matches neither branch and
			// keeps be = 1 at any size.
			be = (int) (w / ww);
		} else if (w < h && h > hh) {
			be = (int) (h / hh);
		}
		if (be <= 0) {
			be = 1;
		}
		newOpts.inJustDecodeBounds = false;
		newOpts.inSampleSize = be;
		// The second decode uses the sampling factor, which drops pixels while decoding so the
		// full-size bitmap is not decoded again.
		Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);
		return compressImage(bitmap);
	}

	// 质量压缩：每次降10，直到不超过100KB
	private static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		// Integer division means the loop continues while the JPEG is at least 101 x 1024 bytes.
		// Quality steps down from 100 to 10 at most, and the image is returned as it is at quality
		// 10 even if it is still larger.
		while (baos.toByteArray().length / 1024 > 100 && options > 10) {
			baos.reset();
			options -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		// The bitmap is decoded from the compressed bytes, so it carries the JPEG loss but again
		// uses full memory per pixel.
		return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
	}

	/**
	 * 把(压缩后的)图片以fileName存到拍照目录，同名的原图被替换。
	 */
	public static void saveScalePhoto(Bitmap bitmap, String fileName) {
		// Passes the folder path plus fileName to ProImageUpload.saveBitmapFile.
		ProImageUpload.saveBitmapFile(bitmap, PHOTO_DIR + fileName);
	}
}
