/*
 * Builds a bottom sheet in two phases. builder() inflates the layout and creates the Dialog, and
 * the setters then change those views, so builder() must be called before any other method.
 * addSheetItem only records items; show() turns them into full-width text rows under the title and
 * then opens the dialog. Tapping an item or tapping cancel both dismiss the dialog.
 */
package com.example.phone.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jinwawademo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 从屏幕底部弹出的选择框：可选的标题、若干选项，最下面单独一行“取消”。
 * 用法：new ActionSheetDialog(context).builder().setTitle(..).addSheetItem(..).show();
 */
public class ActionSheetDialog {
	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private TextView txt_cancel;
	private LinearLayout lLayout_content;
	/**
	 * Items are kept in the order added, and that order gives each row its which index.
	 */
	private List<SheetItem> sheetItemList = new ArrayList<SheetItem>();

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		// Inflated with no parent. Its minimum width is then set to the screen width in pixels.
		View view = LayoutInflater.from(context).inflate(R.layout.toast_view_actionsheet, null);
		// 宽度占满屏幕
		view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);

		txt_title = (TextView) view.findViewById(R.id.txt_title);
		lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
		txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only dismisses; no callback runs for it.
				dialog.dismiss();
			}
		});

		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// With x and y set to 0, the window sits at the bottom-left. Together with the minimum
		// width, it spans the bottom of the screen.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		return this;
	}

	public ActionSheetDialog setTitle(String title) {
		// The title is shown only if this method is called.
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
		return this;
	}

	/**
	 * Passing false also stops the Back key from closing the dialog.
	 */
	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * @param strItem  选项文字
	 * @param color    选项文字颜色
	 * @param listener 点击后回调，which 为选项的序号（从0开始）；回调之后选择框关闭
	 */
	public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
		// The listener is called without a null check when its row is tapped, so it must not be
		// null.
		sheetItemList.add(new SheetItem(strItem, color, listener));
		return this;
	}

	private void setSheetItems() {
		int size = sheetItemList.size();
		float density = context.getResources().getDisplayMetrics().density;
		for (int i = 0; i < size; i++) {
			// Copied into final locals so each click listener keeps its own row and index.
			final int index = i;
			final SheetItem sheetItem = sheetItemList.get(i);

			TextView textView = new TextView(context);
			textView.setText(sheetItem.name);
			textView.setTextSize(18);
			textView.setGravity(Gravity.CENTER);
			textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
			// parseColor takes the enum's hex string; Black gives #333333.
			textView.setTextColor(Color.parseColor(sheetItem.color.getName()));
			// 45 dp converted to pixels. The int cast truncates, so the +0.5 rounds: at density
			// 2.0, 45*2+0.5 = 90.5 gives 90 px.
			textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (45 * density + 0.5f)));
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The callback runs before the dialog closes.
					sheetItem.itemClickListener.onClick(index);
					dialog.dismiss();
				}
			});
			lLayout_content.addView(textView);
		}
	}

	public void show() {
		// Rows are built only at this point, so items added after show() do not appear in that
		// showing.
		setSheetItems();
		dialog.show();
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	private static class SheetItem {
		String name;
		OnSheetItemClickListener itemClickListener;
		SheetItemColor color;

		public SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
			this.name = name;
			this.color = color;
			this.itemClickListener = itemClickListener;
		}
	}

	/**
	 * Each constant carries a hex colour string for Color.parseColor.
	 */
	public enum SheetItemColor {
		Black("#333333");

		private String name;

		private SheetItemColor(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
