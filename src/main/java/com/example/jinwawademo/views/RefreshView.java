/*
 * Pull-to-refresh works by moving a single value, the header's top margin, which shifts every
 * child of the vertical layout at once. onInterceptTouchEvent takes over a vertical drag only when
 * the list is already at an edge, and records the direction in mPullState. onTouchEvent then feeds
 * each move through headerPrepareToRefresh or footerPrepareToRefresh, which change the margin and
 * swap the label. On release it either starts a refresh or snaps the margin back. mHeaderState and
 * mFooterState block new drags while a refresh runs, until the matching complete method resets
 * them.
 */
package com.example.jinwawademo.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.jinwawademo.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、上拉加载更多的容器：竖直的LinearLayout，依次是头部、唯一的列表(ListView/GridView)、底部。
 * 头部平时用负的上边距藏在上方；列表在顶端时下拉露出头部，松手后回调OnHeaderRefreshListener；
 * 列表在底端时上拉露出底部，松手后回调OnFooterRefreshListener。刷新结束后由调用方调用
 * onHeaderRefreshComplete()/onFooterRefreshComplete()收起。
 */
public class RefreshView extends LinearLayout {

	/**
	 * Label states shared by header and footer. REFRESHING makes isRefreshViewScroll refuse new
	 * drags.
	 */
	private static final int PULL_TO_REFRESH = 2;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;

	/**
	 * Direction of the drag being handled. isRefreshViewScroll sets it, and release resets it to
	 * PULL_NONE.
	 */
	private static final int PULL_NONE = -1;
	private static final int PULL_UP_STATE = 0;
	private static final int PULL_DOWN_STATE = 1;

	/** 拖动距离与头部移动距离之比 */
	private static final float FRICTION = 0.3f;

	private View mHeaderView;
	private View mFooterView;
	private AdapterView<?> mAdapterView;

	private int mHeaderViewHeight;
	private int mFooterViewHeight;

	private ImageView mHeaderImageView;
	private ImageView mFooterImageView;
	private TextView mHeaderTextView;
	private TextView mFooterTextView;
	private TextView mHeaderUpdateTextView;
	private ProgressBar mHeaderProgressBar;
	private ProgressBar mFooterProgressBar;

	private int mHeaderState = PULL_TO_REFRESH;
	private int mFooterState = PULL_TO_REFRESH;
	private int mPullState = PULL_NONE;
	/**
	 * Raw screen Y of the last handled event. Raw coordinates do not change as the header margin
	 * moves this view's content.
	 */
	private int mLastMotionY;
	/**
	 * The minimum movement before a drag counts as a pull, taken from the platform's scaled touch
	 * slop.
	 */
	private int mTouchSlop;

	/**
	 * Lets the complete methods move their work onto the UI thread.
	 */
	private Handler mMainHandler = new Handler(Looper.getMainLooper());

	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public RefreshView(Context context) {
		super(context);
		init();
	}

	public RefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		// The header is added during construction, before the inflated children, so it sits at
		// index 0.
		addHeaderView();
	}

	// 头部：放在最前面，上边距为负的头部高度，平时看不见
	private void addHeaderView() {
		mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_header, this, false);
		mHeaderImageView = (ImageView) mHeaderView.findViewById(R.id.pull_to_refresh_arrow);
		mHeaderTextView = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
		mHeaderUpdateTextView = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_sub_text);
		mHeaderProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.pull_to_refresh_progressbar);
		measureView(mHeaderView);
		// The height is measured once here, and every threshold below is based on it.
		mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight);
		// A 60 px header, for example, gets topMargin -60, which places it just above the visible
		// area.
		params.topMargin = -mHeaderViewHeight;
		addView(mHeaderView, 0, params);
	}

	// 底部：放在列表之后，列表占满高度，所以底部平时在可见区域之外
	private void addFooterView() {
		mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_footer, this, false);
		mFooterImageView = (ImageView) mFooterView.findViewById(R.id.footer_arrow);
		mFooterTextView = (TextView) mFooterView.findViewById(R.id.footer_text);
		mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.footer_progressbar);
		measureView(mFooterView);
		mFooterViewHeight = mFooterView.getMeasuredHeight();
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 布局里写的唯一子视图就是列表
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			// If the layout holds several AdapterViews, the last one found is used. The layout
			// must contain one, because mAdapterView is used on every drag.
			if (view instanceof AdapterView<?>) {
				mAdapterView = (AdapterView<?>) view;
			}
		}
		// The footer is added after the loop, so it follows the list.
		addFooterView();
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Parent size 0 with no padding gives an unconstrained width spec for MATCH_PARENT.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int childHeightSpec;
		// A fixed height from the layout is used exactly. WRAP_CONTENT and MATCH_PARENT are not
		// positive, so they fall through to an unconstrained spec and the content decides the
		// height.
		if (p.height > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - mLastMotionY;
			// Returning true sends the rest of the gesture to onTouchEvent. mLastMotionY still
			// holds the down position, so the first handled move includes the distance already
			// travelled.
			if (Math.abs(deltaY) > mTouchSlop && isRefreshViewScroll(deltaY)) {
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - mLastMotionY;
			// Only drags that isRefreshViewScroll accepted move the header. With PULL_NONE the
			// margin stays where it is.
			if (mPullState == PULL_DOWN_STATE) {
				headerPrepareToRefresh(deltaY);
			} else if (mPullState == PULL_UP_STATE) {
				footerPrepareToRefresh(deltaY);
			}
			// Deltas are per event, so each FRICTION step starts from the latest position.
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int topMargin = getHeaderTopMargin();
			if (mPullState == PULL_DOWN_STATE) {
				// A top margin of 0 or more means the header is fully in view.
				if (topMargin >= 0) {
					// 头部已完全露出：开始刷新
					headerRefreshing();
				} else {
					setHeaderTopMargin(-mHeaderViewHeight);
				}
			} else if (mPullState == PULL_UP_STATE) {
				// With a 60 px header and a 50 px footer, for example, the footer is fully shown
				// once the margin reaches -110 or lower.
				if (Math.abs(topMargin) >= mHeaderViewHeight + mFooterViewHeight) {
					// 底部已完全露出：加载更多
					footerRefreshing();
				} else {
					setHeaderTopMargin(-mHeaderViewHeight);
				}
			}
			// Cleared so that onInterceptTouchEvent must accept the next gesture again.
			mPullState = PULL_NONE;
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 是否由本容器处理这次拖动：正在刷新时不处理；下拉时列表要在顶端，上拉时列表要在底端。
	 */
	private boolean isRefreshViewScroll(int deltaY) {
		if (mHeaderState == REFRESHING || mFooterState == REFRESHING) {
			return false;
		}
		// A positive deltaY is a downward drag.
		if (deltaY > 0) {
			View child = mAdapterView.getChildAt(0);
			// An empty list has no children, so a pull down is always allowed and a pull up never
			// is.
			if (child == null) {
				mPullState = PULL_DOWN_STATE;
				return true;
			}
			// The first item must be showing, with its top not above the list's top padding.
			if (mAdapterView.getFirstVisiblePosition() == 0 && child.getTop() >= mAdapterView.getPaddingTop()) {
				mPullState = PULL_DOWN_STATE;
				return true;
			}
		} else if (deltaY < 0) {
			View lastChild = mAdapterView.getChildAt(mAdapterView.getChildCount() - 1);
			if (lastChild == null) {
				return false;
			}
			// The last visible item must be the adapter's final one, with its bottom inside this
			// view's height.
			if (lastChild.getBottom() <= getHeight()
					&& mAdapterView.getLastVisiblePosition() == mAdapterView.getCount() - 1) {
				mPullState = PULL_UP_STATE;
				return true;
			}
		}
		return false;
	}

	private void headerPrepareToRefresh(int deltaY) {
		int newTopMargin = changingHeaderViewTopMargin(deltaY);
		// The state checks make the label change once per crossing, not on every move.
		if (newTopMargin >= 0 && mHeaderState != RELEASE_TO_REFRESH) {
			mHeaderTextView.setText(R.string.release_to_refresh);
			mHeaderState = RELEASE_TO_REFRESH;
		} else if (newTopMargin < 0 && newTopMargin > -mHeaderViewHeight && mHeaderState != PULL_TO_REFRESH) {
			// -mHeaderViewHeight itself is excluded, so a header pushed back to rest keeps its
			// current label.
			mHeaderTextView.setText(R.string.pull_down_to_refresh);
			mHeaderState = PULL_TO_REFRESH;
		}
	}

	private void footerPrepareToRefresh(int deltaY) {
		int newTopMargin = changingHeaderViewTopMargin(deltaY);
		// This uses the same header margin: the footer is fully shown once the header is fully off
		// screen plus the footer's height.
		if (Math.abs(newTopMargin) >= mHeaderViewHeight + mFooterViewHeight && mFooterState != RELEASE_TO_REFRESH) {
			mFooterTextView.setText(R.string.pull_to_refresh_footer_release_label);
			mFooterState = RELEASE_TO_REFRESH;
		} else if (Math.abs(newTopMargin) < mHeaderViewHeight + mFooterViewHeight && mFooterState != PULL_TO_REFRESH) {
			mFooterTextView.setText(R.string.pull_to_refresh_footer_pull_label);
			mFooterState = PULL_TO_REFRESH;
		}
	}

	// 按拖动距离移动头部的上边距，返回新的上边距
	private int changingHeaderViewTopMargin(int deltaY) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		// Computed as a float, then truncated by the int cast. A margin of -60 and a 3 px move
		// give -59.1, stored as -59; a 100 px move shifts the margin by 30.
		float newTopMargin = params.topMargin + deltaY * FRICTION;
		// 上拉后往回拖、下拉后往回拖，都不越过头部原来的位置
		if (deltaY > 0 && mPullState == PULL_UP_STATE && Math.abs(params.topMargin) <= mHeaderViewHeight) {
			// After a pull up, dragging back down stops once the margin is back within the header
			// height. The check uses the margin from before this move.
			return params.topMargin;
		}
		// After a pull down, dragging back up likewise stops once the header is out of view again.
		if (deltaY < 0 && mPullState == PULL_DOWN_STATE && Math.abs(params.topMargin) >= mHeaderViewHeight) {
			return params.topMargin;
		}
		params.topMargin = (int) newTopMargin;
		mHeaderView.setLayoutParams(params);
		invalidate();
		return params.topMargin;
	}

	/**
	 * 开始头部刷新：露出头部，显示进度，并回调onHeaderRefresh（代码里调用即从第一页重新加载）。
	 */
	public void headerRefreshing() {
		// Set first so drags are refused while the listener runs.
		mHeaderState = REFRESHING;
		// A margin of 0 shows the whole header.
		setHeaderTopMargin(0);
		mHeaderImageView.setVisibility(View.GONE);
		mHeaderProgressBar.setVisibility(View.VISIBLE);
		mHeaderTextView.setText(R.string.refreshing);
		// The listener is optional. With none set, the header stays in the refreshing state until
		// onHeaderRefreshComplete is called.
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	// 开始底部加载：露出底部，显示进度，并回调onFooterRefresh
	private void footerRefreshing() {
		mFooterState = REFRESHING;
		// This is the position a released pull up reaches, so the footer stays fully in view.
		setHeaderTopMargin(-(mHeaderViewHeight + mFooterViewHeight));
		mFooterImageView.setVisibility(View.GONE);
		mFooterProgressBar.setVisibility(View.VISIBLE);
		mFooterTextView.setText(R.string.pull_to_refresh_footer_refreshing_label);
		if (mOnFooterRefreshListener != null) {
			mOnFooterRefreshListener.onFooterRefresh(this);
		}
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		params.topMargin = topMargin;
		mHeaderView.setLayoutParams(params);
		invalidate();
	}

	private int getHeaderTopMargin() {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		return params.topMargin;
	}

	/**
	 * 头部刷新结束：收起头部，记下更新时间。没有刷新在进行时调用也无妨。
	 * ProtocolTest的列表回调在onException里（网络线程）也调用它，那时切回主线程再改界面。
	 */
	public void onHeaderRefreshComplete() {
		// When called from another thread, the method reposts itself and returns. The reposted
		// call runs on the UI thread and skips this branch.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					onHeaderRefreshComplete();
				}
			});
			return;
		}
		// Restores the resting margin, which also hides the footer.
		setHeaderTopMargin(-mHeaderViewHeight);
		mHeaderImageView.setVisibility(View.VISIBLE);
		mHeaderProgressBar.setVisibility(View.GONE);
		mHeaderTextView.setText(R.string.pull_down_to_refresh);
		// The time is stamped in month-day hour:minute form.
		mHeaderUpdateTextView.setText(getContext().getString(R.string.updated_at,
				new SimpleDateFormat("MM-dd HH:mm").format(new Date())));
		mHeaderState = PULL_TO_REFRESH;
	}

	/**
	 * 底部加载结束：收起底部。没有加载在进行时调用也无妨；在网络线程调用时同样切回主线程。
	 */
	public void onFooterRefreshComplete() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					onFooterRefreshComplete();
				}
			});
			return;
		}
		// The footer has no margin of its own. Putting the header back at rest scrolls the footer
		// out of view.
		setHeaderTopMargin(-mHeaderViewHeight);
		mFooterImageView.setVisibility(View.VISIBLE);
		mFooterProgressBar.setVisibility(View.GONE);
		mFooterTextView.setText(R.string.pull_to_refresh_footer_pull_label);
		// Lets isRefreshViewScroll accept drags again.
		mFooterState = PULL_TO_REFRESH;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
		mOnFooterRefreshListener = footerRefreshListener;
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(RefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(RefreshView view);
	}
}
