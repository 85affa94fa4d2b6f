/*
 * Handles incoming push messages from the Umeng push SDK and turns each one into a custom
 * notification. onMessage parses the "body" extra as JSON into a UMessage, logs its fields and
 * records a click for it. It then builds a MainActivity intent whose "type" extra depends on the
 * message's ticker. showNotification wraps that intent in a PendingIntent and posts it behind a
 * custom RemoteViews layout. Any exception along the way is caught and logged under TAG, so a bad
 * message produces no notification.
 */
package com.lc.umeng;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.example.jinwawademo.MainActivity;
import com.example.jinwawademo.R;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class MyPushIntentService extends UmengBaseIntentService {
	private static final String TAG = MyPushIntentService.class.getName();

	@Override
	protected void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);
		try {			
			String message = intent.getStringExtra("body");
			// A malformed body makes the JSONObject constructor throw, which skips everything
			// below and lands in the catch.
			UMessage msg = new UMessage(new JSONObject(message));
			Log.i("---------", "message=" + message);   //消息体
			Log.i("---------", "custom=" + msg.custom);  //自定义消息的内容
			Log.i("---------", "title=" + msg.title);   //通知标题
			Log.i("---------", "text=" + msg.text);   //通知内容
			
			boolean isClickOrDismissed = true;
			if(isClickOrDismissed) {
				//由用户点击时触发
				//统计该消息的点击
				UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
			} else {
				//由用户忽略时触发
				//统计该消息的忽略。
				UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
			}
			
			// 根据ticker决定主界面要打开的页面类型
			Intent mIntent = new Intent(context,MainActivity.class);
			// Each distinct ticker maps to one digit, so at most one branch fires; for example
			// "homework" gives type "4". An unknown or null ticker leaves the intent with no
			// "type" extra.
			if("infomation".equals(msg.ticker)){
				mIntent.putExtra("type", "0");
			}
			if("allschoolnotice".equals(msg.ticker)){
				mIntent.putExtra("type", "1");
			}
			if("qinjia".equals(msg.ticker)){
				mIntent.putExtra("type", "2");
			}
			if("course".equals(msg.ticker)){
				mIntent.putExtra("type", "3");
			}
			if("homework".equals(msg.ticker)){
				mIntent.putExtra("type", "4");
			}
			if("classnotice".equals(msg.ticker)){
				mIntent.putExtra("type", "5");
			}
			if("schoolnotice".equals(msg.ticker)){
				mIntent.putExtra("type", "6");
			}
			// The activity is launched from a service's PendingIntent rather than from an
			// Activity, which requires starting it in a new task.
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			showNotification(context, msg, mIntent);		
		} catch (Exception e) {
			com.umeng.common.message.Log.e(TAG, e.getMessage());
		}
	}

	private void showNotification(Context context, UMessage msg, Intent mIntent) {
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setAutoCancel(true);
		Notification mNotification;
		
		mNotification = builder.getNotification();
		// 设置通知的图标
		mNotification.icon = R.drawable.logo150;
		// OR-ing keeps any default bits already set and adds sound and vibration.
		mNotification.defaults |= Notification.DEFAULT_SOUND;
		mNotification.defaults |= Notification.DEFAULT_VIBRATE;

		// 使用自定义布局显示通知
		RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.notification_view);
		mRemoteViews.setImageViewResource(R.id.notification_large_icon, R.drawable.logo150);
		mRemoteViews.setTextViewText(R.id.notification_title, msg.title);
		mRemoteViews.setTextViewText(R.id.notification_text, msg.text);
		// The custom view replaces the standard layout, so only the icon, title and text set above
		// are shown.
		mNotification.contentView = mRemoteViews;
		
		// 设置通知内容的点击事件
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Assigning the flags overwrites whatever the builder set, leaving only auto-cancel so a
		// tap dismisses the notification.
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
		// The request code is always 0 with FLAG_UPDATE_CURRENT, so a newer push updates the
		// extras of the existing PendingIntent instead of creating a second one.
		mNotification.contentIntent = contentIntent;
		// The fixed id 103 makes each new push replace the previous notification rather than
		// stacking.
		mNotificationManager.notify(103, mNotification);
	}

}
