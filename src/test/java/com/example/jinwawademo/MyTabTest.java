/*
 * These tests cover the my tab: changing the avatar from the gallery and from the camera, changing
 * the password, logging out, the version check, About and Help, and opening the main screen from a
 * push notification. Each test starts online as the seed teacher with a phone and a password hash
 * stored, then opens the tab through openMyTab. That helper also waits until the server holds
 * exactly one push token for the device. The until and waitForNewLogo helpers idle the main looper
 * until a toast, the server's token count or the teacher's logo row reaches the expected state.
 * ShutterCamera lets the camera screen take a picture.
 */
package com.example.jinwawademo;

import static com.example.jinwawademo.MainScreenTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.network.BaseProtocol;
import com.example.phone.util.CameraActivity;
import com.example.phone.util.StorageUtils;
import com.example.util.MD5;
import com.google.gson.JsonObject;
import com.lc.umeng.MyPushIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

	/**
	 * The path is relative to the working directory the tests run in. It is the same picture the
	 * server serves as banner/jinwawa07.jpg. IOException is rethrown unchecked, so the shadow's
	 * takePicture can call this method.
	 */
	static byte[] picture() {
		try {
			return Files.readAllBytes(Paths.get("stubs/server/files/kindergarten/uploads/banner/jinwawa07.jpg"));
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The device's camera: its shutter hands over a picture (Robolectric's camera gives none); like a device's, it refuses a focus mode it does not list. */
	@Implements(Camera.class)
	public static class ShutterCamera extends ShadowCamera {
		@Implementation
		protected void setParameters(Camera.Parameters p) {
			// A null focus mode passes, and so does any mode in the supported list. A mode outside
			// the list throws, so the camera screen must choose a mode the parameters report as
			// supported.
			if (p.getFocusMode() != null && !p.getSupportedFocusModes().contains(p.getFocusMode())) {
				throw new RuntimeException("setParameters failed");
			}
			super.setParameters(p);
		}

		@Implementation
		protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			// The JPEG callback runs synchronously with the picture's bytes and a null camera. The
			// shutter and raw callbacks are never called.
			jpeg.onPictureTaken(picture(), null);
		}
	}

	/**
	 * JUnit makes a new instance for each test, so these fields are set again for every test.
	 */
	final StubServer server = StubServer.start();
	final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void onlineTeacher() throws Exception {
		MainLooper.onlineTeacher();
		// The stored phone appears on the password screen, as asserted there. The stored password
		// is kept as the MD5 of 123456, the value the password test types as the old password.
		User.setUserPhone(app, "13800000001");
		User.setMiMa(app, MD5.getMD5("123456"));
	}

	JsonObject teacher() {
		// Tests change this first seed teacher's row in place and read its logo and password
		// columns back.
		return server.table("teachers").get(0).getAsJsonObject();
	}

	/** The main screen on the my tab, with the teacher's name and served avatar shown and the device's push token on the server. */
	MainActivity openMyTab() {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.bt_four).performClick();
		MainLooper.idleUntil("the my tab", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				Drawable logo = ((ImageView) main.myFragment.getView().findViewById(R.id.iv_person)).getDrawable();
				// The condition also requires one row in the devicetokens table. That way the
				// password and logout tests start with a registered token whose removal they can
				// wait for.
				return "王丽".equals(text(main.myFragment.getView(), R.id.tv_person_name)) && server.table("devicetokens").size() == 1
						&& logo != null && logo.getClass().getName().startsWith("com.bumptech");
			}
		});
		return main;
	}

	/** Waits for the toast (when given) and until the server keeps that many push tokens (when not -1). */
	void until(String what, final String toast, final int tokens) {
		MainLooper.idleUntil(what, new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// A null toast or a negative count switches that part of the condition off. For
				// example, until("the answer", text, -1) waits for the toast only, and until(what,
				// null, 0) waits only for the token table to become empty.
				return (toast == null || toast.equals(ShadowToast.getTextOfLatestToast()))
						&& (tokens < 0 || server.table("devicetokens").size() == tokens);
			}
		});
	}

	/** Waits until the server's avatar is a new upload, then checks it is the file sent, served back. */
	void waitForNewLogo(final String old, File sent) throws Exception {
		MainLooper.idleUntil("the new avatar", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// The success toast is required along with the changed logo. Before a second
				// upload the toasts must be cleared, otherwise the first upload's toast would
				// satisfy the wait too early.
				return !old.equals(teacher().get("logo").getAsString()) && "上传成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		InputStream served = new URL(BaseProtocol.IMG_BASE + teacher().get("logo").getAsString()).openStream();
		// The server stores the upload under a new name, and the bytes it serves under that name
		// must equal the local file that was sent.
		assertArrayEquals(Files.readAllBytes(sent.toPath()), served.readAllBytes());
		served.close();
	}

	@Test
	@Config(shadows = ShutterCamera.class)
	public void theAvatarChangesFromTheGalleryAndThenTheCamera() throws Exception {
		MainActivity main = openMyTab();
		ImageView avatar = (ImageView) main.myFragment.getView().findViewById(R.id.iv_person);
		avatar.performClick();
		// In the avatar dialog, login0 is the gallery choice. It asks the system for a document
		// with ACTION_OPEN_DOCUMENT.
		ShadowDialog.getLatestDialog().findViewById(R.id.login0).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
		Uri chosen = Uri.parse("content://media/external/images/media/7");
		// The content resolver returns the picture's bytes for the chosen uri, which lets the app
		// read the image as it would from the gallery.
		shadowOf(app.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(picture()));
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(chosen));
		// The gallery picture is written to ProImageUpload's temporary file before upload, so that
		// file is what must come back from the server.
		waitForNewLogo("logo/wangli.png", new File(com.misalia.photos.ProImageUpload.getTmpFilename()));
		// After its own upload, the avatar shows a plain BitmapDrawable instead of a Glide-loaded
		// one.
		assertTrue(avatar.getDrawable() instanceof BitmapDrawable);

		String galleryLogo = teacher().get("logo").getAsString();
		// Clearing the toasts keeps the first upload's success toast from ending the camera
		// upload's wait.
		ShadowToast.reset();
		avatar.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.login).performClick();
		pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(CameraActivity.class.getName(), pick.intent.getComponent().getClassName());
		// The directory is created before the camera screen starts, so the taken picture can be
		// written there.
		new File(StorageUtils.YR_CAMERA_DIR).mkdirs();
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, pick.intent).setup().get();
		SurfaceView preview = (SurfaceView) camera.findViewById(R.id.surfaceView);
		// Calling each registered callback's surfaceCreated is what starts the preview, as the
		// next assertion checks.
		for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(preview.getHolder());
		}
		// The preview state is read from the activity's private camera field through reflection.
		assertTrue(shadowOf((Camera) ReflectionHelpers.getField(camera, "camera")).isPreviewing());
		camera.findViewById(R.id.takepicture).performClick();
		// Taking a picture shows the confirm button. Confirming sets a result intent that carries
		// the saved file's path in the path extra.
		assertEquals(View.VISIBLE, camera.findViewById(R.id.confirmbtn).getVisibility());
		camera.findViewById(R.id.confirmbtn).performClick();
		Intent shot = shadowOf(camera).getResultIntent();
		shadowOf(main).receiveResult(pick.intent, shadowOf(camera).getResultCode(), shot);
		// one file only: the gallery picture is not sent again with it
		waitForNewLogo(galleryLogo, new File(shot.getStringExtra("path")));
	}

	@Test
	public void thePasswordChecksThenTheChangeLogsOutAndTheNewPasswordLogsIn() {
		MainActivity main = openMyTab();
		main.myFragment.getView().findViewById(R.id.rl_mima).performClick();
		ModifySecret modify = Robolectric.buildActivity(ModifySecret.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("当前账号是：13800000001", text(modify.getWindow().getDecorView(), R.id.textView1));
		// Each row holds the old password, the new one, the repeated new one and the toast
		// expected. Rows with a toast must leave the screen open. The last row, with a null toast,
		// is the accepted change.
		String[][] refused = { { "", "654321", "654321", "旧密码不能为空！" }, { "111111", "654321", "654321", "密码错误" },
				{ "123456", "6543", "6543", "密码由6~20位的数字,字母或符号组成" }, { "123456", "654321", "654322", "请输入相同的密码" },
				{ "123456", "654321", "654321", null } };
		int[] fields = { R.id.editText_lun1, R.id.editText_lun2, R.id.editText_lun3 };
		for (String[] tried : refused) {
			for (int i = 0; i < 3; i++) {
				((EditText) modify.findViewById(fields[i])).setText(tried[i]);
			}
			modify.findViewById(R.id.login).performClick();
			if (tried[3] != null) {
				assertEquals(tried[3], ShadowToast.getTextOfLatestToast());
				assertFalse(modify.isFinishing());
			}
		}
		// A successful change logs out, so the wait also covers the device's token being removed
		// from the server, leaving zero rows.
		until("the change and the token's removal", "修改成功,请重新登录", 0);
		assertTrue(modify.isFinishing());
		assertFalse(User.getIsOnline(app));
		Intent login = shadowOf(modify).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The server stores the MD5 of the new password. The comparison ignores case because the
		// two hex strings may differ only in letter case.
		assertTrue(MD5.getMD5("654321").equalsIgnoreCase(teacher().get("password").getAsString()));

		final LoginActivity again = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		((EditText) again.findViewById(R.id.et_shoujihao)).setText("13800000001");
		((EditText) again.findViewById(R.id.et_mima)).setText("654321");
		again.findViewById(R.id.login).performClick();
		// The login screen finishes only after the server accepts the new password.
		MainLooper.idleUntil("the login with the new password", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return again.isFinishing();
			}
		});
		assertTrue(User.getIsOnline(app));
	}

	@Test
	public void aChangeTheServerRefusesSaysSoAndStaysLoggedIn() {
		// the password was changed meanwhile on another phone
		teacher().addProperty("password", MD5.getMD5("999999"));
		MainActivity main = openMyTab();
		main.myFragment.getView().findViewById(R.id.rl_mima).performClick();
		ModifySecret modify = Robolectric.buildActivity(ModifySecret.class, shadowOf(main).getNextStartedActivity()).setup().get();
		((EditText) modify.findViewById(R.id.editText_lun1)).setText("123456");
		((EditText) modify.findViewById(R.id.editText_lun2)).setText("654321");
		((EditText) modify.findViewById(R.id.editText_lun3)).setText("654321");
		modify.findViewById(R.id.login).performClick();
		// The server refuses the change, so the token count stays at one and the teacher stays
		// online.
		until("the refusal", "修改失败", 1);
		assertFalse(modify.isFinishing());
		assertTrue(User.getIsOnline(app));
		// Nothing is started after a refusal, so the user is not sent to the login screen.
		assertNull(shadowOf(modify).getNextStartedActivity());
	}

	@Test
	public void loggingOutGoesBackToLoginOffline() {
		MainActivity main = openMyTab();
		main.myFragment.getView().findViewById(R.id.rl_tuichu).performClick();
		// Confirming the dialog finishes the main screen and clears the online flag right away.
		// The token's removal from the server arrives later, which is why the test waits for it
		// last.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
		assertTrue(main.isFinishing());
		assertFalse(User.getIsOnline(app));
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		until("the token's removal", null, 0);
	}

	@Test
	public void theVersionCheckOffersTheNewVersionOrSaysItIsLatestAndAboutAndHelpOpen() {
		// Both static version codes are set to 0 before the tab opens, and the server's version
		// row then counts as newer.
		MyFragment.setServerVersionCode(0);
		UpdateActivity.setServerVersionCode(0);
		MainActivity main = openMyTab();
		View my = main.myFragment.getView();
		my.findViewById(R.id.rl_gengxin).performClick();
		MainLooper.idleUntil("the new version", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// The offer dialog appears only after the server's answer, so the test waits for
				// it to be showing.
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("新增班级视频点赞，修复若干问题。", text(offer.getWindow().getDecorView(), R.id.dialog_hint_message_tv));
		offer.findViewById(R.id.dialog_sure_but).performClick();
		Intent download = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// Accepting the offer opens the apk's address on the server through ACTION_VIEW.
		assertEquals(server.base + "/kindergarten/apk/jinwawa_teacher_2.apk", download.getDataString());

		// the server now has the installed version: the update screen asks, then hears it is the latest
		server.table("versions").get(0).getAsJsonObject().addProperty("vertion", 1);
		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
		assertEquals("当前版本是: 1   请更新", update.vertionTv.getText().toString());
		// A -1 token count means only the toast is waited for.
		until("the answer", "当前版本已是最新版本", -1);

		int[] rows = { R.id.rl_women, R.id.rl_bangzhu };
		Class<?>[] screens = { AboutUs.class, Help.class };
		for (int i = 0; i < rows.length; i++) {
			// About and Help each open their own screen, and that screen's back view finishes it.
			my.findViewById(rows[i]).performClick();
			Intent open = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), open.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), open).setup().get();
			screen.findViewById(R.id.tv_back).performClick();
			assertTrue(screen.isFinishing());
		}
	}

	/** Delivers a push as the SDK would and opens the main screen from its notification. */
	MainActivity openFromPush(String ticker, String type) {
		Intent push = new Intent(app, MyPushIntentService.class)
				.putExtra("body", "{\"ticker\":\"" + ticker + "\",\"title\":\"金娃娃\",\"text\":\"有新消息\"}");
		// handleIntent runs the service's work on the test thread. That posts a notification, read
		// below by its id, 103.
		Robolectric.buildIntentService(MyPushIntentService.class, push).create().handleIntent();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification's PendingIntent keeps the intent it was made from, so the test can open
		// the main screen exactly as a tap would.
		Intent open = shadowOf(shadowOf(nm).getNotification(103).contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(type, open.getStringExtra("type"));
		// the tabs read the type on the first start of the process only
		ReflectionHelpers.setStaticField(JobFragment.class, "firstFlag", false);
		// The fragments keep firstFlag in static fields that outlive the activity. Both are set
		// here, before the main screen is built from the notification's intent.
		ReflectionHelpers.setStaticField(ResourceFragment.class, "firstFlag", false);
		return Robolectric.buildActivity(MainActivity.class, open).setup().get();
	}

	@Test
	public void aPushOpensTheMainScreenMarkingItsSection() {
		// a token as the push SDK may give one, with + / =
		app.getSharedPreferences("umeng_push", Context.MODE_PRIVATE).edit().putString("device_token", "Ag7+kQ/x3Zp=").commit();
		openMyTab();
		JsonObject token = server.table("devicetokens").get(0).getAsJsonObject();
		assertEquals("7", token.get("id").getAsString());
		assertEquals("Ag7+kQ/x3Zp=", token.get("token").getAsString());

		// A classnotice push carries type 5. It marks the work tab's first tile with the
		// new-notice icon and leaves the resource tab's marker hidden.
		MainActivity main = openFromPush("classnotice", "5");
		assertSame(main.jobFragment.newNoticeIcon, ((TextView) main.jobFragment.getView().findViewById(R.id.one)).getCompoundDrawables()[1]);
		assertEquals(View.GONE, main.resourceFragment.getView().findViewById(R.id.imageView1).getVisibility());

		// A schoolnotice push carries type 6 and shows the resource tab's marker.
		main = openFromPush("schoolnotice", "6");
		assertEquals(View.VISIBLE, main.resourceFragment.getView().findViewById(R.id.imageView1).getVisibility());
	}
}
