/*
 * Pager adapter for a looping banner. It reports Integer.MAX_VALUE pages and builds a fresh
 * ImageView for each requested page, loading that URL with Glide. It removes the view when the
 * pager discards the page.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 首页轮播图的适配器：页数极大，第 position 页显示第 position % size 张图，实现无限循环
 */
public class FindViewPagerAdapter extends PagerAdapter {
	Context context;
	List<String> lists;
	/** 点击图片的监听，可为 null */
	View.OnClickListener listener;

	public FindViewPagerAdapter(Context context, List<String> lists, View.OnClickListener listener) {
		this.context = context;
		this.lists = lists;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the ImageView itself as the page key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Example: with 3 URLs, position 7 gives index 1. lists must not be empty, because % 0
		// throws ArithmeticException.
		int index = position % lists.size();
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setOnClickListener(listener);
		Glide.with(context).load(lists.get(index)).into(imageView);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
