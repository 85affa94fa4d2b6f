/*
 * Popup spanning the screen width with share, delete and cancel entries, on a white background
 * with its own animation style. Cancel dismisses the popup itself, while share and delete are sent
 * to the listener the caller supplies. A touch released above the pop_layout view also dismisses
 * it.
 */
package com.example.jinwawademo.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.jinwawademo.R;

/**
 * 建立一个popupWindow
 * 
 * @Class: SelectPicPopupWindow
 */
public class SelectPicPopupWindow extends PopupWindow {

	/**
	 * Public so that callers can reach the entries, for example to change their text or tell them
	 * apart by id in the shared listener.
	 */
	public TextView tv_video_babydiary_delete;
	public TextView tv_video_babydiary_share;
	public TextView tv_video_babydiary_cancle;
	public View mPopView;

	@SuppressLint("InflateParams")
	public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 加载布局
		mPopView = inflater.inflate(R.layout.babydiary_more_pop_window, null);

		tv_video_babydiary_share = (TextView) mPopView
				.findViewById(R.id.tv_video_babydiary_share);
		tv_video_babydiary_delete = (TextView) mPopView
				.findViewById(R.id.tv_video_babydiary_delete);
		tv_video_babydiary_cancle = (TextView) mPopView
				.findViewById(R.id.tv_video_babydiary_cancle);

		tv_video_babydiary_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

			}
		});
		// Share and delete share one listener, so it must switch on the clicked view's id.
		tv_video_babydiary_share.setOnClickListener(itemsOnClick);
		tv_video_babydiary_delete.setOnClickListener(itemsOnClick);

		setContentView(mPopView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.mypopwindow_anim_style);
		// 实例化一个白色的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0xffffffff);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mPopView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mPopView.setOnTouchListener(new View.OnTouchListener() {

			// getTop of pop_layout and event.getY are both measured in mPopView's coordinates;
			// with a top of 300, a release at y 120 dismisses and one at y 400 does not.
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int height = mPopView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch on mPopView, including presses that do not
				// dismiss.
				return true;
			}
		});

	}
}
