/*
 * Base activity that removes the title bar, inflates the layout from setLayout, registers itself
 * with ActivityStackUtil and the application, then calls init and setListener in that order. Any
 * managed dialog id yields the shared loading dialog, which NetworkUtil shows during foreground
 * requests.
 */
package com.example.network;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.example.jinwawademo.HomeApplication;
import com.example.util.ActivityStackUtil;

public abstract class IBaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(setLayout());
		ActivityStackUtil.add(this);
		HomeApplication.getInstance().putActivity(this.getClass().getCanonicalName(), this);
		init();
		setListener();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return ActivityHelper.createLoadingDialog(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	protected abstract int setLayout();

	protected abstract void setListener();

	protected abstract void init();

	/**
	 * Takes a string resource id, resolved before showing the short toast.
	 */
	protected void showToastMsg(int msg) {
		showToastMsg(getString(msg));
	}

	protected void showToastLongMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	protected void showToastMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
