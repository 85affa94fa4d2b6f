/*
 * A ViewPager that decides, per touch gesture, whether its parent may take the gesture over: from
 * the first page the parent may intercept, from later pages it may not until the finger moves
 * right, and lifting or cancelling always lets it again. Every event also goes to ViewPager's own
 * handling, and since dispatch is never false the method returns true for every event.
 */
package com.example.jinwawademo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomizeViewpageView extends ViewPager {

	public CustomizeViewpageView(Context context) {
		super(context);
	}

	public CustomizeViewpageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * X of the last ACTION_DOWN; moves are measured from it, so a positive difference means the
	 * finger went right.
	 */
	private float mLastMotionX = 0;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean dispatch = true;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = ev.getX();
			if (getCurrentItem() != 0) {
				super.requestDisallowInterceptTouchEvent(true);
			} else {
				super.requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float totalDeltaX = ev.getX() - mLastMotionX;
			if (totalDeltaX > 0 && getCurrentItem() > 0) {
				super.requestDisallowInterceptTouchEvent(false);
				dispatch = true;
			}

			break;
		case MotionEvent.ACTION_UP:
			super.requestDisallowInterceptTouchEvent(false);
			break;
		case MotionEvent.ACTION_CANCEL:
			super.requestDisallowInterceptTouchEvent(false);
			break;
		}
		if (!super.onTouchEvent(ev) && !dispatch) {
			return false;
		}
		return true;
	}

}
