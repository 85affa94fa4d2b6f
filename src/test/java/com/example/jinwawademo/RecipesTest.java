/*
 * Robolectric tests for the weekly recipe screen, reached through the main screen's work tab tile,
 * and for adding, modifying and deleting dishes against the stub server. Before each test,
 * MainLooper.onlineTeacher runs and a PNG from the stub files is copied into the app cache as the
 * file that camera and gallery results point at. The tests click through the UI and replay
 * activity results by hand. They wait on the main looper through waitFor, then check the stub
 * server's recipes table and the image bytes it serves. A recursive text search over the view tree
 * finds dish rows and bottom-sheet items.
 */
package com.example.jinwawademo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jinwawademo.fragment.PhotoViewZoomActivity;
import com.example.network.BaseProtocol;
import com.example.phone.util.CameraActivity;
import com.google.gson.JsonObject;
import com.lc.caipu.ProWeeklyMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecipesTest {

	/**
	 * Rewritten before every test with REPLACE_EXISTING, so no test sees another test's copy.
	 */
	private File picture;

	@Before
	public void loggedIn() throws Exception {
		MainLooper.onlineTeacher();
		Application app = RuntimeEnvironment.getApplication();
		// a picture as the camera hands it back
		picture = new File(app.getCacheDir(), "shot.png");
		// The source path is relative, so the tests must run from the project root.
		Files.copy(new File("stubs/server/files/kindergarten/uploads/recipes/yu.png").toPath(), picture.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}

	/** The work tab's 每日食谱 tile, and the week screen with this week loaded. */
	private DailyRecipesActivity openWeek() {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The tile is only clicked after main.classes has at least one entry.
		waitFor("the classes", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return main.classes != null && main.classes.size() > 0;
			}
		});
		main.findViewById(R.id.bt_three).performClick();
		// The idle lets the work tab build its views before the R.id.seven tile is clicked.
		idle();
		main.findViewById(R.id.seven).performClick();
		Intent tile = shadowOf(main).getNextStartedActivity();
		assertEquals(DailyRecipesActivity.class.getName(), tile.getComponent().getClassName());
		final DailyRecipesActivity week = Robolectric.buildActivity(DailyRecipesActivity.class, tile).setup().get();
		// A loaded week has exactly 7 entries, and index 0 is Monday (the next test checks its
		// date).
		waitFor("this week", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return week.list.size() == 7;
			}
		});
		return week;
	}

	@Test
	public void theWeekShowsEachDayWithItsDishesAndTheButtonsSwitchWeeks() {
		final DailyRecipesActivity week = openWeek();
		// with(MONDAY) moves within the ISO week: a Wednesday goes back two days, and a Sunday
		// goes back six.
		String monday = LocalDate.now().with(java.time.DayOfWeek.MONDAY).toString();
		assertEquals(monday, week.list.get(0).date);
		// A day's dishes are searched only after its group is expanded and waitShown has seen a
		// row.
		week.recipeListview.expandGroup(0);
		waitShown(week, "小米南瓜粥");
		assertNotNull(find(week.recipeListview, "番茄炒蛋"));
		assertNotNull(find(week.recipeListview, "星期一"));

		week.wrap_shangzhou.performClick();
		final String lastMonday = LocalDate.parse(monday).minusWeeks(1).toString();
		waitFor("last week", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return lastMonday.equals(week.list.get(0).date);
			}
		});
		// After switching weeks, the last-week button turns app_color and the this-week button
		// turns black.
		assertEquals(week.getResources().getColor(R.color.app_color), week.wrap_shangzhou.getCurrentTextColor());
		assertEquals(week.getResources().getColor(R.color.black_color), week.wrap_benzhou.getCurrentTextColor());
		week.recipeListview.expandGroup(4);
		waitShown(week, "土豆烧牛肉");
		week.wrap_xiazhou.performClick();
		waitFor("next week", new BooleanSupplier() {
			public boolean getAsBoolean() {
				// lastMonday plus two weeks is the Monday after this one, so the next-week button
				// moves relative to the current week, not to the week on show.
				return LocalDate.parse(lastMonday).plusWeeks(2).toString().equals(week.list.get(0).date);
			}
		});
		week.recipeListview.expandGroup(1);
		waitShown(week, "鸡蛋羹");
		// The beef dish was on last week's Friday (group 4) and must not show here.
		assertNull(find(week.recipeListview, "土豆烧牛肉"));
	}

	@Test
	public void aDishPictureZoomsAndIsSavedAndShared() throws Exception {
		DailyRecipesActivity week = openWeek();
		week.recipeListview.expandGroup(0);
		waitShown(week, "小米南瓜粥");
		// Tapping the dish's picture opens the zoom screen with every picture of that day in
		// "imgData".
		row(week, "番茄炒蛋").findViewById(R.id.imageView_listitem).performClick();
		Intent zoom = shadowOf(week).getNextStartedActivity();
		assertEquals(PhotoViewZoomActivity.class.getName(), zoom.getComponent().getClassName());
		assertEquals(Arrays.asList("recipes/zhou.png", "recipes/fanqie.png"), zoom.getStringArrayListExtra("imgData"));

		PhotoViewZoomActivity photo = Robolectric.buildActivity(PhotoViewZoomActivity.class, zoom).setup().get();
		idle();
		ViewPager pager = (ViewPager) photo.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		// The pager opens on item 1, the tapped dish's picture, which is second in the list.
		assertEquals(1, pager.getCurrentItem());
		pager.getChildAt(0).performLongClick();
		// The long-press dialog's textView1 saves the picture and textView2 shares it.
		ShadowDialog.getLatestDialog().findViewById(R.id.textView1).performClick();
		waitToast("保存成功");
		File saved = new File(Environment.getExternalStorageDirectory(), "金娃娃教师版");
		// Exactly one file has been saved into the app's folder under external storage.
		assertEquals(1, saved.listFiles().length);

		pager.getChildAt(0).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.textView2).performClick();
		waitFor("the share board", new BooleanSupplier() {
			public boolean getAsBoolean() {
				// The share is detected only by log entries under the share service's tag.
				return !ShadowLog.getLogsForTag("UMSocialService").isEmpty();
			}
		});
	}

	@Test
	public void aDishAddedWithACameraPictureIsUploadedAndShowsInTheWeek() throws Exception {
		final DailyRecipesActivity week = openWeek();
		week.findViewById(R.id.tv_send).performClick();
		final MenuToAddActivity add = Robolectric.buildActivity(MenuToAddActivity.class,
				shadowOf(week).getNextStartedActivity()).setup().get();
		waitToast("默认的是早餐哦！");
		// The add screen opens on breakfast, with the lunch button visible and the afternoon-snack
		// button gone.
		assertEquals("早点", add.wrap_zaodian.getText().toString());
		assertEquals(View.VISIBLE, add.wrap_zhongcan.getVisibility());
		assertEquals(View.GONE, add.wrap_wandian.getVisibility());
		add.wrap_zhongcan.performClick();
		add.wrap_shurukuang.setText("红烧狮子头");
		add.wrap_tupian.performClick();
		sheetItem("拍照").performClick();
		// The camera result is replayed with a "path" extra pointing at the copied picture.
		ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
		assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
		shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("path", picture.getPath()));
		add.findViewById(R.id.button2).performClick();
		waitFor("the publish", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return add.isFinishing();
			}
		});

		// The this-week button is clicked to reload the week, so the new dish can appear.
		week.wrap_benzhou.performClick();
		// getValue() is 1 for Monday through 7 for Sunday, so minus 1 gives the index into
		// week.list; a Thursday gives 3.
		final int today = LocalDate.now().getDayOfWeek().getValue() - 1;
		waitFor("the new dish", new BooleanSupplier() {
			public boolean getAsBoolean() {
				for (ProWeeklyMenu.Gifted dish : week.list.get(today).gifted) {
					if ("红烧狮子头".equals(dish.content)) {
						return true;
					}
				}
				return false;
			}
		});
		week.recipeListview.expandGroup(today);
		waitShown(week, "红烧狮子头");
		JsonObject dish = StubServer.start().first("recipes", "content", "红烧狮子头");
		assertEquals("午餐", dish.get("title").getAsString());
		// The stored img path, appended to IMG_BASE, must serve exactly the bytes of the picture.
		assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()), get(BaseProtocol.IMG_BASE + dish.get("img").getAsString())));
	}

	@Test
	public void aDishNeedsANameAndWithoutAPictureIsPublishedWithNone() {
		final MenuToAddActivity add = Robolectric.buildActivity(MenuToAddActivity.class).setup().get();
		waitToast("默认的是早餐哦！");
		// An empty name is refused on the spot: the toast is already there and the screen stays
		// open.
		add.findViewById(R.id.button2).performClick();
		assertEquals("菜名不能为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());

		add.wrap_shurukuang.setText("紫菜蛋花汤");
		add.findViewById(R.id.button2).performClick();
		waitToast("上传成功！");
		assertTrue(add.isFinishing());
		JsonObject dish = StubServer.start().first("recipes", "content", "紫菜蛋花汤");
		// Without any choice the dish is breakfast, dated today, and without a picture img is
		// stored as an empty string.
		assertEquals("早餐", dish.get("title").getAsString());
		assertEquals(LocalDate.now().toString(), dish.get("date").getAsString());
		assertEquals("", dish.get("img").getAsString());
	}

	@Test
	public void aDishKeepsItsPictureWhenTheNextPickIsCancelled() throws Exception {
		final MenuToAddActivity add = Robolectric.buildActivity(MenuToAddActivity.class).setup().get();
		waitToast("默认的是早餐哦！");
		add.wrap_shurukuang.setText("香菇炖鸡");
		add.wrap_tupian.performClick();
		sheetItem("拍照").performClick();
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("path", picture.getPath()));
		add.wrap_tupian.performClick();
		sheetItem("相册").performClick();
		// A cancelled gallery pick with null data must keep the picture taken earlier.
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		add.findViewById(R.id.button2).performClick();
		waitFor("the publish", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return add.isFinishing();
			}
		});
		JsonObject dish = StubServer.start().first("recipes", "content", "香菇炖鸡");
		assertFalse("published without its picture", dish.get("img").getAsString().isEmpty());
		assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()), get(BaseProtocol.IMG_BASE + dish.get("img").getAsString())));
	}

	@Test
	public void aDishIsModifiedWithTheLastPictureChosen() throws Exception {
		final DailyRecipesActivity week = openWeek();
		week.recipeListview.expandGroup(0);
		waitShown(week, "小米南瓜粥");
		row(week, "小米南瓜粥").performClick();
		// Tapping a dish opens an alert: its positive button leads to modifying, and its neutral
		// button deletes (see the delete test).
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		final ModifyTheMenuActivity modify = Robolectric.buildActivity(ModifyTheMenuActivity.class,
				shadowOf(week).getNextStartedActivity()).setup().get();
		assertEquals("小米南瓜粥", modify.textView1.getText().toString());
		assertEquals("早餐", modify.textView2.getText().toString());

		modify.editText1.setText("八宝粥");
		// the camera first, then the teacher changes her mind and picks from the gallery
		modify.imageView.performClick();
		sheetItem("拍照").performClick();
		shadowOf(modify).receiveResult(shadowOf(modify).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("path", picture.getPath()));
		modify.imageView.performClick();
		sheetItem("相册").performClick();
		ShadowActivity.IntentForResult gallery = shadowOf(modify).getNextStartedActivityForResult();
		assertEquals("image/*", gallery.intent.getType());
		// The gallery result is a file Uri in the intent data, unlike the camera's "path" extra.
		shadowOf(modify).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		modify.findViewById(R.id.button2).performClick();
		waitToast("修改成功！");
		assertTrue(modify.isFinishing());

		week.wrap_benzhou.performClick();
		waitFor("the week again", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return "八宝粥".equals(week.list.get(0).gifted.get(0).content);
			}
		});
		week.recipeListview.expandGroup(0);
		waitShown(week, "八宝粥");
		assertNull(find(week.recipeListview, "小米南瓜粥"));
		String img = StubServer.start().first("recipes", "id", "1").get("img").getAsString();
		// Dish 1's stored img starts with "up/" and ends with ".jpg".
		assertTrue(img, img.startsWith("up/") && img.endsWith(".jpg"));
	}

	@Test
	public void aDishIsDeletedAndTheWeekReloads() {
		DailyRecipesActivity week = openWeek();
		week.recipeListview.expandGroup(0);
		waitShown(week, "番茄炒蛋");
		row(week, "番茄炒蛋").performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		waitToast("删除成功！");
		// Deleting finishes the week screen and restarts it; the restart intent is replayed into a
		// new activity.
		assertTrue(week.isFinishing());
		final DailyRecipesActivity again = Robolectric.buildActivity(DailyRecipesActivity.class,
				shadowOf(week).getNextStartedActivity()).setup().get();
		waitFor("the week again", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return again.list.size() == 7;
			}
		});
		// Monday is left with only 小米南瓜粥.
		assertEquals(1, again.list.get(0).gifted.size());
		assertEquals("小米南瓜粥", again.list.get(0).gifted.get(0).content);
		assertNull(StubServer.start().first("recipes", "content", "番茄炒蛋"));
	}

	private static TextView sheetItem(String text) {
		// Bottom-sheet items are TextViews inside lLayout_content of the latest dialog.
		LinearLayout items = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
		return find(items, text);
	}

	/** The dish row whose name is this text. */
	private static View row(DailyRecipesActivity week, String dish) {
		// The name TextView sits two levels inside its row, so a layout change there breaks this
		// lookup.
		return (View) find(week.recipeListview, dish).getParent().getParent();
	}

	/** A shown TextView with this text, searched through the view tree. */
	private static TextView find(View v, String text) {
		// The search is depth-first and matches on text only; it returns the first match, or null
		// when none is found.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void waitShown(final DailyRecipesActivity week, final String text) {
		waitFor(text, new BooleanSupplier() {
			public boolean getAsBoolean() {
				return find(week.recipeListview, text) != null;
			}
		});
	}

	private static void waitToast(final String text) {
		waitFor(text, new BooleanSupplier() {
			public boolean getAsBoolean() {
				return ShadowToast.showedToast(text);
			}
		});
	}

	private static void waitFor(String what, BooleanSupplier done) {
		MainLooper.idleUntil(what, done);
	}

	private static void idle() {
		// Runs the main looper's tasks that are due now, without moving its clock forward.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static byte[] get(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		// Reads the whole response from the stub server, then closes the stream whether or not the
		// read fails.
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}
}
