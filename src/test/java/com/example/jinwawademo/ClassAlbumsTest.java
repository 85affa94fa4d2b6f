/*
 * Robolectric tests of the class album list, of deleting albums and of uploading new ones, run
 * against the StubServer; AlbumViewTest also uses the static helpers here. Each test starts from
 * loggedIn, drives the screens by taps, pulls and activity results, and waits on the main looper
 * until toasts, list counts or server rows show the outcome. Gallery answers MediaStore queries
 * with the files that photos copies, so the picture pickers list them.
 */
package com.example.jinwawademo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ClassAlbumsTest {

	/**
	 * The image stored in the server's files; it is copied wherever a test needs a photo on the
	 * device.
	 */
	static final File PHOTO = new File("stubs/server/files/kindergarten/uploads/album/p1.png");

	@Before
	public void teacher() throws Exception {
		loggedIn();
	}

	/** The seed teacher as the login leaves her, in her first class. */
	static void loggedIn() throws Exception {
		MainLooper.onlineTeacher();
		// The upload screen keeps its picked files in a static list, so without this they would
		// carry over from an earlier test.
		ShangChuanActivity.fileList.clear();
	}

	static void toast(final String text) {
		MainLooper.idleUntil(text, new BooleanSupplier() {
			public boolean getAsBoolean() {
				// showedToast matches any toast shown since the last reset, not only the latest
				// one, so a wait for a text already seen passes at once unless ShadowToast.reset
				// came in between.
				return ShadowToast.showedToast(text);
			}
		});
	}

	static void count(final AdapterView<?> list, final int n) {
		MainLooper.idleUntil(n + " shown", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return list.getAdapter() != null && list.getAdapter().getCount() == n;
			}
		});
		// The extra idle runs work that is still queued on the main looper after the count was
		// reached.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles a while: lets answers that change nothing on screen arrive. */
	static void idle() throws Exception {
		// Twenty rounds of 25 ms, about half a second, because there is no screen change to wait
		// for.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The texts the view shows. */
	static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		// Collects depth first, each parent before its children; buttons count too, because they
		// are TextViews.
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out;
	}

	/** Clicks the item of the action sheet on screen. */
	static void sheet(String item) {
		ArrayList<View> found = new ArrayList<View>();
		// Takes the first view in the latest dialog whose text contains item; if none is found,
		// get(0) throws.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/** The listener a pull down or up of the list calls. */
	@SuppressWarnings("unchecked")
	static PullToRefreshBase.OnRefreshListener2<ListView> pull(PullToRefreshListView list) throws Exception {
		// The library keeps the refresh listener in a private field of its base class, so the
		// field is read by reflection and the listener is called directly instead of simulating a
		// drag.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		return (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(list);
	}

	/** The device's pictures, as MediaStore lists them to the pickers. */
	public static class Gallery extends ContentProvider {
		static Object[][] rows;

		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			// Every query gets all rows, whatever its uri, selection or order; each row has one
			// value, so it fits a query for a single column.
			MatrixCursor c = new MatrixCursor(columns);
			for (Object[] row : rows) {
				c.addRow(row);
			}
			return c;
		}

		public boolean onCreate() {
			return true;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return 0;
		}
	}

	/** Puts n copies of a photo on the device; gives the last. */
	static String photos(int n) throws Exception {
		// Each copy gets one row holding its absolute path; n must be at least 1, since the last
		// row is returned.
		Gallery.rows = new Object[n][1];
		for (int i = 0; i < n; i++) {
			File f = File.createTempFile("photo", ".png");
			Files.copy(PHOTO.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
			Gallery.rows[i][0] = f.getAbsolutePath();
		}
		// Registered under the MediaStore authority, so the app's media queries reach Gallery.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		return (String) Gallery.rows[n - 1][0];
	}

	static MyClassAlbumActivity albums(Intent open) {
		final MyClassAlbumActivity a = Robolectric.buildActivity(MyClassAlbumActivity.class, open).setup().get();
		MainLooper.idleUntil("the class albums", new BooleanSupplier() {
			public boolean getAsBoolean() {
				// isFirstIn turning false marks the first load of the albums as done.
				return !a.isFirstIn;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** Long-presses the cover of the n-th album of today, taps it, and confirms "删除". */
	static void delete(MyClassAlbumActivity a, int n) {
		GridView today = (GridView) a.listview.findViewById(R.id.gridView_imglists);
		// The long press puts the list into delete mode, the tap then selects the cover, and
		// fill_add, now the delete button, opens the confirmation dialog.
		today.getChildAt(n).findViewById(R.id.imageView_listitem).performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		today.getChildAt(n).findViewById(R.id.imageView_listitem).performClick();
		a.findViewById(R.id.fill_add).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
	}

	@Test
	public void theWorkTabOpensTheDaysAlbumsAndPullsLoadOlderDays() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainLooper.idleUntil("the classes", new BooleanSupplier() {
			public boolean getAsBoolean() {
				// The main screen must have loaded the teacher's classes before the work tab is
				// used.
				return main.classes != null;
			}
		});
		main.findViewById(R.id.bt_three).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.jobFragment.getView().findViewById(R.id.four).performClick();
		MyClassAlbumActivity a = albums(shadowOf(main).getNextStartedActivity());
		LocalDate today = LocalDate.now();
		// Today holds albums of 3 and 1 photos and yesterday holds one of 2, which makes two days
		// in the list.
		assertTrue(texts(a.listview).containsAll(Arrays.asList(today.toString(), "3张", "1张", "" + today.minusDays(1), "2张")));
		assertEquals(2, a.list.size());
		pull(a.pull_refresh_list).onPullUpToRefresh(a.pull_refresh_list);
		toast("加载成功");
		// A pull up adds two older days, three and six days back.
		assertEquals(today.minusDays(3) + " 5", a.list.get(2).date + " " + a.list.get(2).albums.get(0).count);
		assertEquals(today.minusDays(6).toString(), a.list.get(3).date);
		// Resetting makes the next wait need a new load toast instead of the one already shown.
		ShadowToast.reset();
		pull(a.pull_refresh_list).onPullUpToRefresh(a.pull_refresh_list);
		toast("加载成功");
		assertEquals(4, a.list.size());
		// A second pull up finds nothing older and keeps four days; a pull down reloads from the
		// start and goes back to two.
		pull(a.pull_refresh_list).onPullDownToRefresh(a.pull_refresh_list);
		toast("刷新成功");
		assertEquals(2, a.list.size());
	}

	@Test
	public void selectedAlbumsAreDeletedOnlyWhenTheTeacherUploadedThem() throws Exception {
		MyClassAlbumActivity a = albums(null);
		// cancelling delete mode keeps the date the next pull up asks for
		GridView today = (GridView) a.listview.findViewById(R.id.gridView_imglists);
		today.getChildAt(0).findViewById(R.id.imageView_listitem).performLongClick();
		a.findViewById(R.id.fill_add).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_cacel).performClick();
		pull(a.pull_refresh_list).onPullUpToRefresh(a.pull_refresh_list);
		toast("加载成功");
		LocalDate day = LocalDate.now();
		List<String> days = new ArrayList<String>();
		for (int i = 0; i < a.list.size(); i++) {
			days.add(a.list.get(i).date);
		}
		assertEquals(Arrays.asList("" + day, "" + day.minusDays(1), "" + day.minusDays(3), "" + day.minusDays(6)), days);
		// Today's album 1 was not uploaded by this teacher, so the delete is refused and delete
		// mode ends, with the button reading upload again.
		delete(a, 1);
		toast("删除失败，只能删除自己上传的相册");
		assertEquals("上传", ((TextView) a.findViewById(R.id.fill_add)).getText().toString());
		// Album 0 is the teacher's own: afterwards today's grid keeps one album, id 2, and the
		// server no longer has album 1.
		delete(a, 0);
		toast("批量删除成功");
		// the deleted album is no longer selected for the next delete
		assertTrue(a.selectedIds.isEmpty());
		count((GridView) a.listview.findViewById(R.id.gridView_imglists), 1);
		assertEquals(2, a.list.get(0).albums.get(0).id);
		assertNull(StubServer.start().first("albums", "id", "1"));
	}

	@Test
	public void aPhotoFromTheCameraBecomesTodaysNewAlbum() throws Exception {
		MyClassAlbumActivity a = albums(null);
		a.findViewById(R.id.fill_add).performClick();
		// The upload screen is started for a result and built from that intent, so its result can
		// be handed back to the album list below.
		Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
		ActivityController<ShangChuanActivity> c = Robolectric.buildActivity(ShangChuanActivity.class, open).setup();
		final ShangChuanActivity up = c.get();
		((EditText) up.findViewById(R.id.editText_lun001)).setText("六一儿童节");
		up.findViewById(R.id.add111).performClick();
		sheet("拍照");
		// the camera writes its picture where it was asked to, and answers OK
		Intent camera = shadowOf(up).getNextStartedActivityForResult().intent;
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.copy(PHOTO.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(up).receiveResult(camera, Activity.RESULT_OK, null);
		count((GridView) up.findViewById(R.id.gridView123), 1);
		up.findViewById(R.id.fill_add).performClick();
		toast("上传成功!");
		assertTrue(up.isFinishing());
		c.destroy();
		// The upload screen's result code and intent go back to the album list, which reloads
		// today's grid to three albums.
		shadowOf(a).receiveResult(open, shadowOf(up).getResultCode(), shadowOf(up).getResultIntent());
		count((GridView) a.listview.findViewById(R.id.gridView_imglists), 3);
		// The new album, first of today, holds one photo, and the server stored it as album 7 with
		// the title as its memo.
		assertEquals("1", a.list.get(0).albums.get(0).count);
		assertEquals("六一儿童节", StubServer.start().first("albums", "id", "7").get("memo").getAsString());
	}

	@Test
	public void theUploadWantsATitleAndPhotosAndTakesNineAtMost() throws Exception {
		ActivityController<ShangChuanActivity> c = Robolectric.buildActivity(ShangChuanActivity.class).setup();
		ShangChuanActivity up = c.get();
		up.findViewById(R.id.fill_add).performClick();
		assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
		// a title and no photo: the server makes no album, the screen stays
		((EditText) up.findViewById(R.id.editText_lun001)).setText("空相册");
		up.findViewById(R.id.fill_add).performClick();
		idle();
		assertFalse(up.isFinishing());
		assertNull(StubServer.start().first("albums", "id", "7"));

		// Ten device photos, one more than the upload accepts.
		photos(10);
		up.findViewById(R.id.add111).performClick();
		sheet("相册");
		Activity picker = Robolectric.buildActivity(com.misalia.photos.LaocalAlbumsActivity.class,
				shadowOf(up).getNextStartedActivity()).setup().get();
		for (int i = 0; i < 10; i++) {
			((GridView) picker.findViewById(R.id.gridView1)).performItemClick(null, i, i);
		}
		// The tenth pick is refused with the toast about the nine-photo limit.
		assertEquals("亲,最多可传9张图片哦", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		picker.findViewById(R.id.button2000).performClick();
		// Confirming the picker puts the nine picked photos in the upload grid.
		count((GridView) up.findViewById(R.id.gridView123), 9);
		up.findViewById(R.id.add111).performClick();
		// With nine photos already in, the add button refuses at once.
		assertEquals("亲,最多可传9张图片哦", ShadowToast.getTextOfLatestToast());
		c.destroy();
	}
}
