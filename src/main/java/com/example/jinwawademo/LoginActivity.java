/*
 * If User reports the teacher as online, the screen goes straight to MainActivity. Otherwise it
 * checks that the phone and password fields are not empty and passes them to
 * ProtocolTest.doTeacherLogin.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.protocol.ProtocolTest;

/**
 * 登录页：老师已在线时直接进入主页
 */
public class LoginActivity extends Activity {

	EditText phoneEt, passwordEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (User.getIsOnline(this)) {
			success();
			// Returning here skips setContentView, so the field views below are never looked up
			// when a session is already online.
			return;
		}
		setContentView(R.layout.login);
		phoneEt = (EditText) findViewById(R.id.et_shoujihao);
		passwordEt = (EditText) findViewById(R.id.et_mima);
		findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = phoneEt.getText().toString().trim();
				// The phone number is trimmed but the password is not, so spaces in a password are
				// sent as typed.
				String password = passwordEt.getText().toString();
				if (TextUtils.isEmpty(phone)) {
					HomeApplication.showToast("请输入手机号");
				} else if (TextUtils.isEmpty(password)) {
					HomeApplication.showToast("请输入密码");
				} else {
					ProtocolTest.doTeacherLogin(phone, password, LoginActivity.this);
				}
			}
		});
	}

	/**
	 * 登录成功，进入主页
	 */
	public void success() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
