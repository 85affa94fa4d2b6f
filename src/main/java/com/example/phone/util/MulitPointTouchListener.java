/*
 * Moves and scales an ImageView's picture with touch: one finger drags it and two fingers pinch to
 * zoom, both through the view's image matrix. On each down event the current matrix is copied into
 * savedMatrix and the anchor is recorded (start point or finger midpoint). Each move then rebuilds
 * the matrix from savedMatrix plus the total offset or scale since that down, so errors do not add
 * up between frames. mode decides how a move is read, and any finger lifting sets it back to NONE.
 */
package com.example.phone.util;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片的单指拖动和双指缩放，通过ImageView的矩阵实现
 */
public class MulitPointTouchListener implements View.OnTouchListener {

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	/** 两指间距小于此值时不当作缩放 */
	private static final float MIN_ZOOM_DISTANCE = 10f;

	private ImageView image;
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	/**
	 * Only one gesture is tracked at a time. After any pointer goes up, moves are ignored until
	 * the next down event sets DRAG or ZOOM again.
	 */
	private int mode = NONE;
	private PointF start = new PointF();
	private PointF mid = new PointF();
	/**
	 * Finger distance at the start of the pinch; each later distance is divided by it to get the
	 * scale.
	 */
	private float oldDist = 1f;

	public MulitPointTouchListener(ImageView image) {
		this.image = image;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// 第一次触摸时从当前的显示方式换成矩阵，图片位置不变
				if (image.getScaleType() != ImageView.ScaleType.MATRIX) {
					// Copying the matrix the view currently draws with keeps the picture where
					// FIT_CENTER or another scale type had placed it, so switching to MATRIX does
					// not make it jump.
					matrix.set(image.getImageMatrix());
					image.setScaleType(ImageView.ScaleType.MATRIX);
				}
				savedMatrix.set(matrix);
				start.set(event.getX(), event.getY());
				mode = DRAG;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				oldDist = spacing(event);
				// A second finger landing within 10px of the first cannot start a zoom. In that
				// case mode stays DRAG, and savedMatrix and start are kept from the first finger.
				if (oldDist > MIN_ZOOM_DISTANCE) {
					savedMatrix.set(matrix);
					midPoint(mid, event);
					mode = ZOOM;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				mode = NONE;
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == DRAG) {
					matrix.set(savedMatrix);
					// The offset is measured from the first touch, not from the previous move.
					// Example: a down at (100,100) and a move to (130,90) shift the saved matrix
					// by (30,-10).
					matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
				} else if (mode == ZOOM) {
					float newDist = spacing(event);
					if (newDist > MIN_ZOOM_DISTANCE) {
						// Example: fingers 200px apart at the start and 300px now give a scale of
						// 1.5, applied around the midpoint recorded when the second finger landed.
						float scale = newDist / oldDist;
						matrix.set(savedMatrix);
						matrix.postScale(scale, scale, mid.x, mid.y);
					}
				}
				break;
		}
		// The matrix is written back on every event, including down and up, and returning true
		// keeps the following moves of the gesture coming to this listener.
		image.setImageMatrix(matrix);
		return true;
	}

	/** 两指间距 */
	private float spacing(MotionEvent event) {
		// Both helpers read pointer indexes 0 and 1. They are only called from
		// ACTION_POINTER_DOWN, or from a move while mode is ZOOM.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** 两指中点 */
	private void midPoint(PointF point, MotionEvent event) {
		point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
	}
}
