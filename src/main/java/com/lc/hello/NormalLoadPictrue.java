/*
 * Loads an image from a URI into an ImageView with Glide.
 */
package com.lc.hello;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 把一张网络图片显示到ImageView上（用Glide加载）
 */
public class NormalLoadPictrue {

	public void getPicture(String uri, ImageView imageView) {
		// Glide is tied to the view's Context, so the load follows that Context's lifecycle.
		Glide.with(imageView.getContext()).load(uri).into(imageView);
	}
}
