/*
 * Draws a crop frame over the camera preview. Everything outside the rectangle given to
 * setCenterRect is covered with translucent black, and the frame's edges are traced with a white
 * line. The rectangle must be set before the first draw, because onDraw reads its four edges
 * without any check.
 */
package com.example.phone.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 拍照时覆盖在预览上的裁切框：框外半透明变暗，框四周画白线
 */
public class MaskView extends View {

	private Paint linePaint;
	private Paint areaPaint;
	/**
	 * Holds the frame in this view's pixel coordinates. setCenterRect keeps the caller's Rect
	 * object itself, so changing that object later moves the frame on the next redraw.
	 */
	private Rect mCenterRect;

	public MaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.WHITE);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(3f);

		areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		areaPaint.setColor(Color.BLACK);
		areaPaint.setStyle(Paint.Style.FILL);
		// An alpha of 150 out of 255 makes the black about 59% opaque, so the preview stays
		// visible behind the dimmed area.
		areaPaint.setAlpha(150);
	}

	/**
	 * 设置裁切框的位置（屏幕像素）并重画
	 */
	public void setCenterRect(Rect r) {
		this.mCenterRect = r;
		// postInvalidate, unlike invalidate, may also be called off the UI thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		// 框外四块变暗：上、下、左、右
		canvas.drawRect(0, 0, w, mCenterRect.top, areaPaint);
		// The top and bottom strips span the full width, and the left and right strips only span
		// from top to bottom of the frame. The four rectangles therefore tile the outside exactly
		// once, and corners are not darkened twice.
		canvas.drawRect(0, mCenterRect.bottom, w, h, areaPaint);
		canvas.drawRect(0, mCenterRect.top, mCenterRect.left, mCenterRect.bottom, areaPaint);
		canvas.drawRect(mCenterRect.right, mCenterRect.top, w, mCenterRect.bottom, areaPaint);
		// 裁切框边线
		canvas.drawRect(mCenterRect, linePaint);
		super.onDraw(canvas);
	}
}
