/*
 * Builds a loading dialog from the progressdialog layout with the dialog style. The caller is
 * responsible for showing and dismissing it.
 */
package com.example.network;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.example.jinwawademo.R;

public class ActivityHelper {

	/**
	 * 网络请求时的加载框
	 */
	public static Dialog createLoadingDialog(Activity activity) {
		View v = activity.getLayoutInflater().inflate(R.layout.progressdialog, null);
		Dialog loadingDialog = new Dialog(activity, R.style.dialog);
		// The Back key dismisses it.
		loadingDialog.setCancelable(true);
		loadingDialog.setContentView(v);
		return loadingDialog;
	}
}
