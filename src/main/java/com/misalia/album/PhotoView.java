/*
 * Image view that supports pinch zoom, double-tap zoom steps and dragging while zoomed. baseMatrix
 * fits the picture into the view and suppMatrix holds the user's zoom and pan. Both matrices are
 * combined in checkAndApply, which also keeps the picture centred or its edges against the view
 * before it is drawn. Touch events go to a ScaleGestureDetector for pinches and to a
 * GestureDetector for drag, double tap, tap and long press. A new drawable or a size change resets
 * the zoom.
 */
package com.misalia.album;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 可缩放的图片控件：双指捏合缩放、双击放大/还原、放大后拖动查看。
 * 图片按FIT_CENTER居中显示，缩放和平移叠加在这个基础矩阵上；单击、长按照常交给监听器。
 */
public class PhotoView extends ImageView {

	/**
	 * The scale limits are measured against the fitted picture, not its pixel size: 1 means
	 * fitted, 3 means three times that.
	 */
	private static final float MIN_SCALE = 1.0f;
	private static final float MID_SCALE = 2.0f;
	private static final float MAX_SCALE = 3.0f;

	/** 把图片按FIT_CENTER放进控件的矩阵 */
	private final Matrix baseMatrix = new Matrix();
	/** 用户的缩放和平移 */
	private final Matrix suppMatrix = new Matrix();
	/**
	 * Holds the base matrix followed by the user's matrix. It is reused so that no Matrix is
	 * allocated for each frame.
	 */
	private final Matrix drawMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	/**
	 * getDisplayRect returns this same object each time, so a caller must copy it before another
	 * call if it needs to keep the value.
	 */
	private final RectF displayRect = new RectF();

	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// super is called directly, because this class's own setScaleType ignores every call.
		super.setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float factor = detector.getScaleFactor();
						float scale = getScale();
						// 限制在最小和最大倍数之间
						if (scale * factor > MAX_SCALE) {
							// The factor is cut so that the result lands exactly on the limit.
							// Example: at scale 2.5 a factor of 1.5 would give 3.75, so it becomes
							// 3/2.5 = 1.2.
							factor = MAX_SCALE / scale;
						} else if (scale * factor < MIN_SCALE) {
							factor = MIN_SCALE / scale;
						}
						suppMatrix.postScale(factor, factor, detector.getFocusX(),
								detector.getFocusY());
						checkAndApply();
						return true;
					}
				});
		gestureDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDown(MotionEvent e) {
						// Claiming the down event is what makes the detector report the scrolls,
						// taps and long presses that follow it.
						return true;
					}

					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						// Dragging is skipped while a pinch is running, so the two gestures do not
						// both move the picture.
						if (scaleDetector.isInProgress()) {
							return false;
						}
						// The detector reports the distance as the previous position minus the
						// current one, so it is negated to move the picture with the finger.
						suppMatrix.postTranslate(-distanceX, -distanceY);
						checkAndApply();
						// 没放大或已拖到左右边缘时，让外层（如ViewPager）接手滑动
						RectF rect = getDisplayRect();
						ViewParent parent = getParent();
						// distanceX < 0 means the finger moves right. If the picture's left edge
						// is already showing, it cannot move further, so the parent may take over
						// the swipe. The right edge is handled the same way for a swipe to the
						// left.
						if (parent != null && (getScale() <= MIN_SCALE
								|| (distanceX < 0 && rect.left >= 0)
								|| (distanceX > 0 && rect.right <= getWidth()))) {
							parent.requestDisallowInterceptTouchEvent(false);
						}
						return true;
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						// 双击：1倍→2倍→3倍→还原
						float scale = getScale();
						float target;
						// Example: a double tap at scale 1.4 goes to 2, at 2.5 it goes to 3, and
						// at 3 it goes back to 1.
						if (scale < MID_SCALE) {
							target = MID_SCALE;
						} else if (scale < MAX_SCALE) {
							target = MAX_SCALE;
						} else {
							target = MIN_SCALE;
						}
						// Dividing the target by the current scale gives the factor to apply. From
						// 1.4 to 2 that is about 1.43, around the tapped point.
						suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
						checkAndApply();
						return true;
					}

					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						// Confirmed taps arrive only after the double-tap wait has passed, so a
						// double tap does not also fire a click.
						return performClick();
					}

					@Override
					public void onLongPress(MotionEvent e) {
						performLongClick();
					}
				});
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// 显示方式固定为FIT_CENTER加缩放矩阵，内部始终用MATRIX
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// A new picture has different bounds, so the zoom is cleared and the fit is computed
		// again.
		resetMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The fit depends on the view size, so a resize also resets any zoom in progress.
		resetMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every gesture starts with the parent blocked from stealing it. onScroll gives it back
		// when the picture is at an edge or not zoomed.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
			// 先拦下手势，滑动时再决定是否交还给外层
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// Both detectors see every event, so a pinch and a double tap can be recognised from the
		// same stream.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Always returning true keeps the move and up events coming to this view.
		return true;
	}

	/** 当前相对FIT_CENTER的放大倍数 */
	private float getScale() {
		// Only suppMatrix is read, so the result is the zoom on top of the fit. No rotation or
		// skew is ever applied, so MSCALE_X equals the scale.
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	private void resetMatrix() {
		suppMatrix.reset();
		// The order matters: the user's matrix is cleared and the base is recomputed before
		// checkAndApply combines them.
		updateBaseMatrix();
		checkAndApply();
	}

	private void updateBaseMatrix() {
		baseMatrix.reset();
		Drawable d = getDrawable();
		int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		// With no drawable, a drawable without size, or a view not yet laid out, the base stays
		// the identity matrix. The next size change computes it again.
		if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
				|| viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		RectF dst = new RectF(0, 0, viewWidth, viewHeight);
		// CENTER scales the picture evenly until it fits inside the view and centres it, the same
		// result as the FIT_CENTER scale type.
		baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
	}

	private RectF getDisplayRect() {
		Drawable d = getDrawable();
		if (d == null) {
			displayRect.setEmpty();
			return displayRect;
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		// Maps the drawable's bounds through base and then user matrix, which gives where the
		// picture appears in view coordinates.
		drawMatrix.mapRect(displayRect);
		return displayRect;
	}

	/**
	 * 修正平移：图片小于控件时居中，大于控件时不露出空白，然后应用矩阵
	 */
	private void checkAndApply() {
		RectF rect = getDisplayRect();
		int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		float dx = 0, dy = 0;
		if (rect.width() <= viewWidth) {
			// Example: a view 1080 wide showing an 800-wide picture at left 100 gives dx = (280/2)
			// - 100 = 40, which centres it. A 2160-wide picture at left 50 gives dx = -50, so no
			// gap shows on the left.
			dx = (viewWidth - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < viewWidth) {
			dx = viewWidth - rect.right;
		}
		if (rect.height() <= viewHeight) {
			dy = (viewHeight - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < viewHeight) {
			dy = viewHeight - rect.bottom;
		}
		suppMatrix.postTranslate(dx, dy);
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		// The correction is applied to suppMatrix itself, so later gestures start from the
		// corrected position.
		setImageMatrix(drawMatrix);
	}
}
