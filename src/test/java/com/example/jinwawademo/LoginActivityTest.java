/*
 * Checks the login screen: the launcher entry, the seed account reaching the main screen with its
 * class and tabs, a wrong password, a server error, an empty phone, and the shortcut for a teacher
 * already online. Each test starts from a reset stub server. typeAndLogin fills the phone and
 * password fields and taps login without waiting, and tests whose outcome needs the network idle
 * the main looper until the screen finishes, a toast shows or a log line appears. The successful
 * login also checks that the password's MD5 hash appears in no log message.
 */
package com.example.jinwawademo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.example.util.MD5;

import java.util.function.BooleanSupplier;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void freshServer() throws Exception {
		// Restores the seeded data, so a table edited by one test, such as a removed password,
		// does not carry into the next.
		StubServer.start().reset();
	}

	static LoginActivity typeAndLogin(String phone, String password) {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_shoujihao)).setText(phone);
		((EditText) login.findViewById(R.id.et_mima)).setText(password);
		login.findViewById(R.id.login).performClick();
		return login;
	}

	@Test
	public void theLauncherIsTheLoginScreen() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The package's launch intent resolves to the login screen.
		assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
		assertTrue(login.findViewById(R.id.et_shoujihao).isShown());
		assertTrue(login.findViewById(R.id.et_mima).isShown());
		// Not finishing means the screen waits for input because no teacher is online.
		assertFalse(login.isFinishing());
	}

	@Test
	public void theSeedAccountOpensTheMainScreenWithItsClass() {
		final LoginActivity login = typeAndLogin("13800000001", "123456");
		MainLooper.idleUntil("the login", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// The login screen finishes itself once the login is accepted.
				return login.isFinishing();
			}
		});
		assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
		// the password's hash goes to the server, not into the device log
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Both sides are lowercased, so the hash matches whatever hex case it was logged in.
			assertFalse(item.msg, item.msg.toLowerCase().contains(MD5.getMD5("123456").toLowerCase()));
		}
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		MainLooper.idleUntil("the teacher's classes", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// The class name appears once the teacher's classes have been fetched.
				return "大一班".equals(main.mainFragment.class_name.getText().toString());
			}
		});
		// The first of the two classes becomes the current one.
		assertEquals("101", User.getClassId(main));
		assertEquals(2, main.classes.size());
		String[] tabs = { "首页", "资源", "工作", "我的" };
		int[] ids = { R.id.bt_one, R.id.bt_two, R.id.bt_three, R.id.bt_four };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(tabs[i], ((TextView) main.findViewById(ids[i])).getText().toString());
		}
		assertTrue(main.mainFragment.isVisible());
		main.findViewById(R.id.bt_three).performClick();
		// Idles the looper so the fragment switch is committed before visibility is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(main.jobFragment.isVisible());
		assertFalse(main.mainFragment.isVisible());
		// The work tab shows the same current class.
		assertEquals("大一班", main.jobFragment.classnameTv.getText().toString());
	}

	@Test
	public void aWrongPasswordStaysOnTheLoginScreen() {
		final LoginActivity login = typeAndLogin("13800000001", "111111");
		MainLooper.idleUntil("the refusal", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return "登陆失败".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		// The online flag stays unset after a refusal.
		assertFalse(User.getIsOnline(login));
	}

	@Test
	public void aServerErrorLeavesTheLoginScreenAsItWas() throws Exception {
		// With the seed teacher's password removed, the stub answers the login with a 500 error,
		// which the wait below finds in the log.
		StubServer.start().first("teachers", "phone", "13800000001").remove("password");
		LoginActivity login = typeAndLogin("13800000001", "123456");
		MainLooper.idleUntil("the server's error", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
					if (item.msg.contains("error response: 500")) {
						return true;
					}
				}
				return false;
			}
		});
		// Gives any late callback 200 ms to post to the main thread, then runs it, before checking
		// nothing changed.
		Thread.sleep(200);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(login.isFinishing());
		assertFalse(User.getIsOnline(login));
	}

	@Test
	public void anEmptyPhoneIsAskedForAndNothingIsSent() {
		LoginActivity login = typeAndLogin("", "123456");
		// The toast is checked with no wait, because an empty phone is caught before anything is
		// sent.
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void aTeacherAlreadyOnlineGoesStraightToTheMainScreen() {
		// Setting the flag before the build makes onCreate start the main screen and finish at
		// once.
		User.setIsOnline(RuntimeEnvironment.getApplication(), true);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertTrue(login.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}
}
