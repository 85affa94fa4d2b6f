/*
 * Lets the logged-in user change their password. The old password is checked locally by comparing
 * its MD5 hash with the stored value. The new password is checked for length and matching
 * confirmation, then the change request is sent with MD5 hashes. On a zero response code, the
 * screen cancels the push device token, marks the user offline, logs out and opens the login
 * screen. deviceToken is static and is filled by device_token, which MainFragment calls from its
 * push registration callback.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.protocol.ProCancellationUmeng;
import com.example.protocol.ProChangePassword;
import com.example.util.MD5;

import java.util.regex.Pattern;

public class ModifySecret extends Activity {
	EditText oldPwdEt,newPwdEt,confirmPwdEt;
	/**
	 * Static, so it is shared by every instance; it stays null until device_token has been called.
	 */
	static String deviceToken;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_secret);
		TextView textView =(TextView) findViewById(R.id.textView1);
		textView.setText("当前账号是："+User.getUserPhone(getApplication()));
		System.out.println("ModifySecret.onCreate()");
		oldPwdEt = (EditText) findViewById(R.id.editText_lun1);
		newPwdEt = (EditText) findViewById(R.id.editText_lun2);
		confirmPwdEt =(EditText) findViewById(R.id.editText_lun3);
		//返回按钮
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changePassword();
				
			}
		});
	
		
	}

		
	
	/**
	 * 校验输入并修改密码
	 */
	private void changePassword() {
		String oldPwd = oldPwdEt.getText().toString().trim();
		String newPwd = newPwdEt.getText().toString().trim();
		String confirmPwd = confirmPwdEt.getText().toString().trim();
		// Checks run in order: empty old password, old password match, new password format, then
		// confirmation match. Only the first failure is reported.
		if (TextUtils.isEmpty(oldPwd)) {
			Toast.makeText(ModifySecret.this, "旧密码不能为空！", Toast.LENGTH_SHORT).show();
			
		}else if(MD5.getMD5(oldPwd).equals(User.getMiMa(getApplication()))){
			System.out.println("1ModifySecret.init()...");
			// Accepts 6 to 20 characters, none of which is a tab, newline, vertical tab, form feed
			// or carriage return. For example, "abc12" fails because it has 5 characters. The
			// input was trimmed, so edge spaces do not count.
			if (Pattern.matches("^[^\\t\\n\\x0B\\f\\r]{6,20}$",newPwd)&&Pattern.matches("^[^\\t\\n\\x0B\\f\\r]{6,20}$",confirmPwd)) {
				if (newPwd.equals(confirmPwd)) {
					// Sends the login account, the old hash and the new hash; confirmPwd equals
					// newPwd at this point.
					NetworkUtil.getInstance().requestASyncDialogFg(new ProChangePassword(User.getUserLoginAccount(getApplication()), MD5.getMD5(oldPwd), MD5.getMD5(confirmPwd)), new PostAdapter() {
						@Override
						public void onEndWhileMainThread(BaseProtocol pro) {
							super.onEndWhileMainThread(pro);
							ProChangePassword.ProChangePasswordResp resp = (ProChangePassword.ProChangePasswordResp) pro.resp;
							if (resp.code==0) {		
								Toast.makeText(ModifySecret.this, "修改成功,请重新登录", Toast.LENGTH_SHORT).show();
								//服务器改好密码后才注销推送并退出登录
								NetworkUtil.getInstance().requestASyncDialogFg(new ProCancellationUmeng("1",User.getTeacherId(getApplication()),deviceToken), new PostAdapter() {
									} );
								// Marks the user offline and starts LoginActivity before clearing
								// the user data. Finishing afterwards removes this screen from the
								// back stack.
								User.setIsOnline(ModifySecret.this, false);
								Intent intent = new Intent();
								intent.setClass(ModifySecret.this,LoginActivity.class);
								startActivity(intent);
								User.logout(getApplication());
								finish();
							}							
						}

						@Override
						public void onExceptionWhileMainThread(BaseProtocol pro) {
							super.onExceptionWhileMainThread(pro);
							Toast.makeText(ModifySecret.this, "修改失败", Toast.LENGTH_SHORT).show();
						}
					});
					
				}else {
					Toast.makeText(ModifySecret.this, "请输入相同的密码", Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(ModifySecret.this, "密码由6~20位的数字,字母或符号组成", Toast.LENGTH_SHORT).show();
			}
	}else{
		Toast.makeText(ModifySecret.this, "密码错误", Toast.LENGTH_SHORT).show();
	}
		
	}
	
	/**
	 * Called from MainFragment's push registration callback, so the token is available when the
	 * password changes.
	 */
	public static void device_token(String device_token) {
		deviceToken=device_token;
		
	}
}
