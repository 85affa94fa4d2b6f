/*
 * These tests drive the main screen under Robolectric against StubServer's seed data, with
 * MainLooper.onlineTeacher run before each one. A test builds an activity, clicks views, then
 * takes the intent it started from the activity's shadow. Network results land on the main looper,
 * so the tests wait in MainLooper.idleUntil until the awaited values show in the views before
 * asserting. The openMain and text helpers are shared, and MyTabTest imports text statically. The
 * asserted values pin the seed data: class names, attendance counts, notice and news rows, and the
 * five banner pictures.
 */
package com.example.jinwawademo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jinwawademo.fragment.InfoListActivity;
import com.example.network.BaseProtocol;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Runs before every test. It resets the server's tables and the stored login, so a table one
	 * test empties (as in withNoClassTheWorkTilesOnlySaySo) is back for the next.
	 */
	@Before
	public void onlineTeacher() throws Exception {
		MainLooper.onlineTeacher();
	}

	/**
	 * The cast throws if the id names a view that is not a TextView. The call also fails if no
	 * view under root has the id.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The main screen once its classes, news and the class's attendance have arrived. */
	static MainActivity openMain() {
		// setup() takes the activity through create, start and resume. The fragments' views exist
		// once it returns, but their data has not arrived yet.
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainLooper.idleUntil("the home tab", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				ListView news = (ListView) main.mainFragment.getView().findViewById(R.id.economy_list);
				// The three values come back separately. The condition waits for all of them,
				// because each test reads all three right after openMain returns.
				return main.classes != null && news.getAdapter() != null
						&& !text(main.mainFragment.getView(), R.id.class_name01).isEmpty();
			}
		});
		return main;
	}

	@Test
	public void pickingTheSecondClassMakesItCurrentOnHomeAndWorkTabs() {
		final MainActivity main = openMain();
		final View home = main.mainFragment.getView();
		// Seed class 101 shows counts 3, 2 and 1 in class_name01..03. After switching to class 102
		// the same views read 2, 1 and 0.
		assertEquals("大一班", text(home, R.id.class_name));
		assertEquals("3", text(home, R.id.class_name01));
		assertEquals("2", text(home, R.id.class_name02));
		assertEquals("1", text(home, R.id.class_name03));

		main.findViewById(R.id.bt_three).performClick();
		// bt_three switches to the work tab. The edit_tv view there starts SelectClassActivity for
		// a result, which is why the intent is read with getNextStartedActivityForResult.
		main.jobFragment.getView().findViewById(R.id.edit_tv).performClick();
		Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(SelectClassActivity.class.getName(), next.getComponent().getClassName());
		SelectClassActivity select = Robolectric.buildActivity(SelectClassActivity.class, next).setup().get();
		final ListView list = (ListView) select.findViewById(R.id.economy_list);
		// The class list is fetched after the selection screen starts, so its adapter is null
		// until that answer has been idled through.
		MainLooper.idleUntil("the class list", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return list.getAdapter() != null;
			}
		});
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("中二班", text(list.getAdapter().getView(1, null, list), R.id.tv_address));

		// Clicking row 1 (the second of two classes) finishes the selection screen at once. The
		// main screen then reloads attendance for the new class, and the wait below ends only when
		// the first count changes from 3 to 2.
		shadowOf(list).performItemClick(1);
		assertTrue(select.isFinishing());
		MainLooper.idleUntil("the second class's attendance", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return "2".equals(text(home, R.id.class_name01));
			}
		});
		// The choice is persisted through User, and both the home tab and the work tab's class
		// label follow it.
		assertEquals("102", User.getClassId(main));
		assertEquals("中二班", text(home, R.id.class_name));
		assertEquals("中二班", main.jobFragment.classnameTv.getText().toString());
		assertEquals("1", text(home, R.id.class_name02));
		assertEquals("0", text(home, R.id.class_name03));
	}

	@Test
	public void aFreshLoginShowsTheClassAttendanceAndTheSwitchClassButton() {
		// Logging out first makes this a real login through LoginActivityTest.typeAndLogin rather
		// than the preset online state.
		User.logout(RuntimeEnvironment.getApplication());
		final LoginActivity login = LoginActivityTest.typeAndLogin("13800000001", "123456");
		MainLooper.idleUntil("the login", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return login.isFinishing();
			}
		});
		// The main screen is built from the intent the login screen started, so it receives
		// whatever extras the login passed on.
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		final View home = main.mainFragment.getView();
		MainLooper.idleUntil("the class's attendance", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return "3".equals(text(home, R.id.class_name01));
			}
		});
		assertEquals("101", User.getClassId(main));
		assertTrue(main.mainFragment.attendanceLayout.isShown());
		assertEquals("2", text(home, R.id.class_name02));
		assertEquals("1", text(home, R.id.class_name03));
		main.findViewById(R.id.bt_three).performClick();
		// A single idle lets the tab switch run before selectClassTv's visibility is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.jobFragment.selectClassTv.isShown());
		assertEquals("切换班级", main.jobFragment.selectClassTv.getText().toString());
	}

	@Test
	public void theBannerPagesThroughItsServedPicturesWithTheDots() throws Exception {
		MainActivity main = openMain();
		// Each served picture is checked first, so a failure here points at the server rather than
		// the pager. The zero padding turns 6 into banner/jinwawa06.jpg and leaves 10 as
		// banner/jinwawa10.jpg, which gives five pictures in all.
		for (int i = 6; i <= 10; i++) {
			HttpURLConnection c = (HttpURLConnection) new URL(BaseProtocol.IMG_BASE + "banner/jinwawa" + (i < 10 ? "0" : "") + i + ".jpg").openConnection();
			assertEquals(200, c.getResponseCode());
			c.disconnect();
		}
		final CustomizeViewpageView pager = (CustomizeViewpageView) main.mainFragment.getView().findViewById(R.id.home_viewpage);
		MainLooper.idleUntil("the first picture", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// The first page counts as shown once the pager has a child ImageView with a
				// drawable set.
				return pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null;
			}
		});
		LinearLayout dots = (LinearLayout) main.mainFragment.getView().findViewById(R.id.home_dot_layout);
		// There is one dot per served picture.
		assertEquals(5, dots.getChildCount());
		assertEquals(0, pager.getCurrentItem());
		assertTrue(dots.getChildAt(0).isEnabled());
		for (int page = 1; page <= 6; page++) {
			// Each 4 seconds of looper time must move the pager by exactly one page. The page
			// index keeps growing past the five pictures, but the dots wrap: at page 5 dot 0 is
			// enabled, and at page 6 dot 1 is enabled.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			assertEquals(page, pager.getCurrentItem());
			for (int d = 0; d < 5; d++) {
				assertEquals(d == page % 5, dots.getChildAt(d).isEnabled());
			}
		}
	}

	@Test
	public void rowsOpenTheirDetailAndEachMoreOpensItsList() {
		MainActivity main = openMain();
		View home = main.mainFragment.getView();
		ListView notices = (ListView) home.findViewById(R.id.notice_list);
		ListView news = (ListView) home.findViewById(R.id.economy_list);
		// Both lists hold the three seed rows once openMain returns.
		assertEquals(3, notices.getAdapter().getCount());
		assertEquals(3, news.getAdapter().getCount());

		// Notice row 0 carries seed notice 1 with its picture path, and its detail intent has type
		// 1. A news row's detail intent has type 2.
		shadowOf(notices).performItemClick(0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(InfoDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("noticeId"));
		assertEquals("元旦放假通知", detail.getStringExtra("noticeTitle"));
		assertEquals("notice/yuandan.png", detail.getStringExtra("picturePath"));
		assertEquals(1, detail.getIntExtra("type", 0));

		shadowOf(news).performItemClick(1);
		detail = shadowOf(main).getNextStartedActivity();
		assertEquals("2", detail.getStringExtra("noticeId"));
		assertEquals("冬季儿童饮食建议", detail.getStringExtra("noticeTitle"));
		assertEquals(2, detail.getIntExtra("type", 0));

		// Each "more" link opens a list screen: notices open NoticeListActivity and news opens
		// InfoListActivity.
		home.findViewById(R.id.tv_notice_more).performClick();
		assertEquals(NoticeListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.tv_economy_more).performClick();
		assertEquals(InfoListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theMyTabShowsTheTeachersNameAndServedLogo() {
		// a loaded picture comes wrapped by Glide; the error picture (logo150) would be a plain BitmapDrawable
		MainActivity main = openMain();
		// bt_four switches to the my tab, whose name and avatar load asynchronously.
		main.findViewById(R.id.bt_four).performClick();
		final View my = main.myFragment.getView();
		MainLooper.idleUntil("the name and logo", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				Drawable logo = ((ImageView) my.findViewById(R.id.iv_person)).getDrawable();
				return "王丽".equals(text(my, R.id.tv_person_name)) && logo != null && logo.getClass().getName().startsWith("com.bumptech");
			}
		});
	}

	@Test
	public void withNoClassTheWorkTilesOnlySaySo() {
		// Emptying the server's classes table leaves this teacher with no class. The @Before reset
		// restores it for later tests.
		StubServer.start().table("classes").asList().clear();
		User.setClassId(RuntimeEnvironment.getApplication(), null);
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The wait ends when main.classes is set, even to an empty list, so the tiles below are
		// clicked only after the server's answer has been handled.
		MainLooper.idleUntil("the empty class list", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return main.classes != null;
			}
		});
		main.findViewById(R.id.bt_three).performClick();
		int[] tiles = { R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven };
		for (int tile : tiles) {
			// Toasts are cleared before each click, so the assertion sees the toast this tile
			// raised and not the previous tile's.
			ShadowToast.reset();
			main.jobFragment.getView().findViewById(tile).performClick();
			assertEquals("没有与老师关联的班级", ShadowToast.getTextOfLatestToast());
			// getNextStartedActivity returns null here only if the tile started nothing.
			assertNull(shadowOf(main).getNextStartedActivity());
		}
		// With no class, the attendance block on the home tab stays hidden.
		assertFalse(main.mainFragment.attendanceLayout.isShown());
	}
}
