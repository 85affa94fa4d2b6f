/*
 * isNormal is read from the is_normal styled attribute only in the two constructors that receive
 * attributes. The code-only constructor leaves it false, and because the field is public it can
 * also be set directly.
 */
package com.example.jinwawademo.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.example.jinwawademo.R;

/**
 * 可嵌在别的滚动控件里的ListView。isNormal为true时和普通ListView一样测量、滚动；
 * 为false（默认）时按全部条目的高度测量，自身不滚动。XML里用is_normal设置。
 */
public class MyListView extends ListView {

	public boolean isNormal = false;

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// recycle returns the TypedArray for reuse, so it must not be read after that call.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyListView);
		isNormal = a.getBoolean(R.styleable.MyListView_is_normal, false);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The flag is checked on every measure, so a change to isNormal takes effect at the next
		// layout pass.
		if (isNormal) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// This is the same technique as MyGridView: the largest size a MeasureSpec can hold,
			// passed as AT_MOST.
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		}
	}
}
