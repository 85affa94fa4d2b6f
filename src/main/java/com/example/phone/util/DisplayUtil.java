/*
 * Reads the current screen size in pixels from the resources' display metrics and returns it as a
 * Point.
 */
package com.example.phone.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DisplayUtil {

	/**
	 * 屏幕宽高（像素），x 为宽，y 为高
	 */
	public static Point getScreenMetrics(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The values come from the Context's resources at call time, so they follow the current
		// orientation: width and height swap when the device rotates.
		return new Point(dm.widthPixels, dm.heightPixels);
	}
}
