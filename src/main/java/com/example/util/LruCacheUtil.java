package com.example.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class LruCacheUtil {

	private Context context;
	private LruCache<String, Bitmap> mMemoryCache;
	private LruCache<String, String> mJsonCache;
	public FileUtils fileUtils;

	public LruCacheUtil(Context context){
		this.context = context;
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// For example, a 256 MB maxMemory gives a 32 MB bitmap limit.
		int mCacheSize = maxMemory / 8;
		mMemoryCache = new LruCache<String, Bitmap>(mCacheSize){
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Charges each entry its pixel bytes, so a 100x100 ARGB_8888 bitmap with 400-byte
				// rows costs 40000, in the same units as the limit.
				return value.getRowBytes() * value.getHeight();
			}
		};
		//Json缓存器
		int mJsonCacheSize = maxMemory / 64;
		mJsonCache = new LruCache<String,String>(mJsonCacheSize){
			@Override
			protected int sizeOf(String key, String value) {
				// 按字符数计，上限和字节数同量级，而不是按条数
				return value.length();
			}
		};
		//文件操作类
		fileUtils = new FileUtils(context);
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// The first bitmap stored under a key wins, and null is skipped because LruCache.put
		// rejects null values.
		if (getBitmapFromMemCache(key) == null && bitmap != null) {
			mMemoryCache.put(key, bitmap);
		}
	}
	
	public void addJsonToMemoryCache(String key, String jsonStr){
		// Stripping an already stripped key changes nothing, so raw and stripped URLs reach the
		// same entry.
		String subUrl = key.replaceAll("[^\\w]", "");
		if (getJsonFromMemCache(subUrl) == null && jsonStr != null) {
			mJsonCache.put(subUrl, jsonStr);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}
	
	/**
	 * Expects a stripped key; a raw URL containing punctuation misses.
	 */
	public String getJsonFromMemCache(String key) {
		return mJsonCache.get(key);
	}

	// 返回已缓存的图片；未缓存时下载并存入缓存，本次返回null
	public Bitmap downloadImage(String url){
		String subUrl = url.replaceAll("[^\\w]", "");
		Bitmap bitmap = showCacheBitmap(subUrl);
		if(bitmap == null){
			// If the fetch fails, bitmap is null, and addBitmapToMemoryCache ignores it.
			bitmap = getBitmapFormUrl(url);
			addBitmapToMemoryCache(subUrl, bitmap);
			try {
				fileUtils.savaBitmap(subUrl,bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
			bitmap = null;
		}
		return bitmap ;
	}

	public Bitmap showCacheBitmap(String url){
		Bitmap bitmap = null;
		if(getBitmapFromMemCache(url) != null){
			bitmap = getBitmapFromMemCache(url);
		}else if(fileUtils.isFileExists(url) && fileUtils.getFileSize(url) != 0){
			bitmap = fileUtils.getBitmap(url);
			addBitmapToMemoryCache(url, bitmap);
		}
		return bitmap;
	}
	
	public String showCacheJson(String url){
		String jsonstring = null;
		String subUrl = url.replaceAll("[^\\w]", "");
		if(getJsonFromMemCache(subUrl) != null){
			jsonstring = getJsonFromMemCache(subUrl);
		}else if(fileUtils.isFileExists(subUrl) && fileUtils.getFileSize(subUrl) != 0){
			jsonstring = fileUtils.getJson(subUrl) ;
			// A file that yields no JSON returns null and leaves the memory cache untouched.
			if(jsonstring!= null){
				addJsonToMemoryCache(subUrl, jsonstring );
				return jsonstring;
			}else{
				return null;
			}
		}
		return jsonstring;
	}


	private Bitmap getBitmapFormUrl(String url) {
		Bitmap bitmap = null;
		HttpURLConnection con = null;
		try {
			URL mImageUrl = new URL(url);
			con = (HttpURLConnection) mImageUrl.openConnection();
			// Connect and read each give up after ten seconds, and any failure, including an
			// undecodable stream, yields null.
			con.setConnectTimeout(10000);
			con.setReadTimeout(10000);
			con.setDoInput(true);
			con.setDoOutput(false);// 不写请求体，保持GET请求
			bitmap = BitmapFactory.decodeStream(con.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
		return bitmap;
	}

}
