/*
 * Robolectric tests for the school notice list, the class notice list, the news list and the
 * detail screen, run against the stub server after MainLooper.onlineTeacher. The helpers read row
 * titles straight from the list adapter and wait on the main looper through MainLooper.idleUntil.
 * They also fake a pull-up drag that loads the next page, and replay a tapped row's started intent
 * into a real activity. The tests cover ordering and paging, a failed load that ends the refresh,
 * publishing a class notice that shows up after a resume, and a delete that succeeds only for the
 * teacher's own notice.
 */
package com.example.jinwawademo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jinwawademo.fragment.InfoListActivity;
import com.lc.chaowenben.chaoClassInformActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

	@Before
	public void loggedIn() throws Exception {
		MainLooper.onlineTeacher();
	}

	/** The titles the list's rows show. */
	static List<String> rows(Activity a, int titleId) {
		// Every list screen tested here is looked up by R.id.economy_list, so each of them must
		// use that id for its ListView.
		ListView list = (ListView) a.findViewById(R.id.economy_list);
		List<String> out = new ArrayList<String>();
		// Each row is built through the adapter's getView with no recycled view, so all titles
		// come back, including rows that would not fit on screen.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			out.add(((TextView) row.findViewById(titleId)).getText().toString());
		}
		return out;
	}

	static void waitRows(final Activity a, final int titleId, final int n) {
		// The exact count matters: waitRows(a, id, 6) keeps waiting while 5 rows show and also
		// while 7 do.
		MainLooper.idleUntil(n + " rows", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return rows(a, titleId).size() == n;
			}
		});
	}

	static void waitToast(final String text) {
		MainLooper.idleUntil("toast " + text, new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return ShadowToast.showedToast(text);
			}
		});
	}

	/** Scrolls the list to its end, drags it up past it and lets go: the refresh view loads the next page. */
	static void pullUp(Activity a) {
		ListView list = (ListView) a.findViewById(R.id.economy_list);
		// Selecting the last row puts the list at its end so the upward drag starts there; the
		// idle lets that selection settle first.
		list.setSelection(list.getCount() - 1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View r = a.findViewById(R.id.refresh);
		// The finger goes down at y 400, moves to 370, then to 100, and lifts at 100: a 300 pixel
		// drag upward at x 10.
		int[] ys = { 400, 370, 100, 100 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < ys.length; i++) {
			// Arguments are downTime, eventTime, action, x, y and metaState, so all four events
			// share the one timestamp t.
			r.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, ys[i], 0));
		}
		// The footer is checked straight after the release with no idle, so the loading text must
		// be set within the touch handling itself.
		assertEquals("正在加载…", footer(a));
	}

	static String footer(Activity a) {
		return ((TextView) a.findViewById(R.id.footer_text)).getText().toString();
	}

	static String header(Activity a) {
		return ((TextView) a.findViewById(R.id.pull_to_refresh_text)).getText().toString();
	}

	static ActivityController<ClassNoticeListActivity> classNotices(String classid) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ClassNoticeListActivity.class);
		in.putExtra("classid", classid);
		// setup() creates, starts and resumes the activity, so the first load is already under
		// way; the controller is returned so a test can later call pause() and resume().
		return Robolectric.buildActivity(ClassNoticeListActivity.class, in).setup();
	}

	/** Long-presses a row and confirms the dialog. */
	static void deleteRow(Activity a, int position) {
		ListView list = (ListView) a.findViewById(R.id.economy_list);
		// The long-click listener is called directly with a null view and the position as the id,
		// so it must not rely on its view argument.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The title check confirms that the latest dialog is the delete confirmation before its
		// positive button is clicked.
		assertEquals("确定删除", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	static <T extends Activity> T open(Activity from, ListView list, int position, Class<T> type) {
		// The null view and position-as-id match the long-click call above.
		list.performItemClick(null, position, position);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		// Robolectric only records a started intent, so the intent is replayed into a new activity
		// after its class is checked.
		return Robolectric.buildActivity(type, next).setup().get();
	}

	static void waitPage(final InfoDetailActivity d, final String text) {
		MainLooper.idleUntil("the detail", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// Waits for the WebView's first loadDataWithBaseURL call; that call's data must
				// then equal the expected text exactly.
				return shadowOf(d.show_wv).getLastLoadDataWithBaseURL() != null;
			}
		});
		assertEquals(text, shadowOf(d.show_wv).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void schoolNoticesListNewestFirst() {
		NoticeListActivity a = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
		waitRows(a, R.id.title, 4);
		// The four titles are checked in the newest-first order, and the header still shows its
		// idle pull text.
		assertEquals("[元旦放假通知, 冬季流感预防, 亲子运动会报名, 十一月食谱调整]", rows(a, R.id.title).toString());
		assertEquals("下拉可以刷新", header(a));
	}

	@Test
	public void classNoticesPageByPageUntilTheEnd() {
		ClassNoticeListActivity a = classNotices("101").get();
		// Class 101 shows 5 rows on its first page; one pull adds a sixth, and the check below
		// keeps a title out of class 101's list.
		waitRows(a, R.id.title, 5);
		assertEquals("大一班周五春游", rows(a, R.id.title).get(0));
		pullUp(a);
		waitRows(a, R.id.title, 6);
		assertEquals("大一班体检通知", rows(a, R.id.title).get(5));
		assertFalse(rows(a, R.id.title).contains("中二班手工材料"));
		// past the last page: nothing more, and the next pull asks the same page again
		pullUp(a);
		// After the pull that returns nothing, the footer goes back to its idle text, and the row
		// count stays at 6.
		MainLooper.idleUntil("the empty page", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return "上拉加载更多".equals(footer(a));
			}
		});
		assertEquals(6, rows(a, R.id.title).size());
		assertEquals(3, a.i);
	}

	@Test
	public void aFailedClassNoticeListEndsTheRefresh() {
		// With class id 999 the load fails; the header returning to its idle text shows that the
		// refresh ended, and the backing list stays empty.
		ClassNoticeListActivity a = classNotices("999").get();
		MainLooper.idleUntil("the refresh to end", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return "下拉可以刷新".equals(header(a));
			}
		});
		assertEquals(0, a.list.size());
	}

	@Test
	public void openAClassNotice() {
		ClassNoticeListActivity a = classNotices("101").get();
		waitRows(a, R.id.title, 5);
		InfoDetailActivity d = open(a, (ListView) a.findViewById(R.id.economy_list), 1, InfoDetailActivity.class);
		waitPage(d, "周三上午欢迎家长来园观摩。");
		assertEquals("大一班家长开放日", d.tv_title.getText().toString());
		// Class notices hide the share button, while news items show it (see the news test).
		assertEquals(View.INVISIBLE, d.shareTv.getVisibility());
	}

	@Test
	public void newsListNextPageOpenAndShare() {
		InfoListActivity a = Robolectric.buildActivity(InfoListActivity.class).setup().get();
		waitRows(a, R.id.title, 5);
		assertEquals("幼儿早期阅读的五个好习惯", rows(a, R.id.title).get(0));
		pullUp(a);
		waitRows(a, R.id.title, 6);
		assertEquals("幼儿午睡习惯的养成", rows(a, R.id.title).get(5));

		final InfoDetailActivity d = open(a, (ListView) a.findViewById(R.id.economy_list), 0, InfoDetailActivity.class);
		waitPage(d, "每天固定的亲子阅读时间……");
		assertEquals("幼儿早期阅读的五个好习惯", d.tv_title.getText().toString());
		assertEquals(View.VISIBLE, d.shareTv.getVisibility());
		d.shareTv.performClick();
		// Share fetches a picture in the background into d.bitmap, so the test polls until that
		// field is set.
		MainLooper.idleUntil("the picture to share", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return d.bitmap != null;
			}
		});
		// the news picture (64x40 on the stub server), not the logo the share falls back to
		assertEquals(64, d.bitmap.getWidth());
	}

	@Test
	public void publishAClassNoticeThenSeeItInTheList() {
		// The controller is kept so that pause().resume() can drive onResume after publishing,
		// which must bring the new notice to the top of the list.
		ActivityController<ClassNoticeListActivity> c = classNotices("101");
		ClassNoticeListActivity a = c.get();
		waitRows(a, R.id.title, 5);
		a.findViewById(R.id.tv_send).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		// The send button opens the editor with the "type" extra set to "class".
		assertEquals("class", next.getStringExtra("type"));
		final chaoClassInformActivity e = Robolectric.buildActivity(chaoClassInformActivity.class, next).setup().get();
		((EditText) e.findViewById(R.id.biaoti001)).setText("明天带水杯");
		((EditText) e.findViewById(R.id.richEditor)).setText("请每位小朋友带水杯");
		e.findViewById(R.id.button1).performClick();
		MainLooper.idleUntil("the publish", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return e.isFinishing();
			}
		});
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// Nothing reloads the list until this resume.
		c.pause().resume();
		MainLooper.idleUntil("the new notice", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return "明天带水杯".equals(rows(a, R.id.title).get(0));
			}
		});
		InfoDetailActivity d = open(a, (ListView) a.findViewById(R.id.economy_list), 0, InfoDetailActivity.class);
		waitPage(d, "请每位小朋友带水杯");
	}

	@Test
	public void anEmptyTitleIsAskedForAndNothingIsSent() {
		chaoClassInformActivity e = Robolectric.buildActivity(chaoClassInformActivity.class).setup().get();
		((EditText) e.findViewById(R.id.richEditor)).setText("内容");
		e.findViewById(R.id.button1).performClick();
		assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(e.isFinishing());
	}

	@Test
	public void deleteOwnNoticeButNotAnotherTeachers() {
		ClassNoticeListActivity a = classNotices("101").get();
		waitRows(a, R.id.title, 5);
		// Row 0 is the teacher's own notice; after it is deleted the list reloads, and 6 notices
		// minus 1 leaves 5, all on one page.
		deleteRow(a, 0);
		waitToast("删除班级通知成功");
		MainLooper.idleUntil("the list without it", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return "大一班家长开放日".equals(rows(a, R.id.title).get(0));
			}
		});
		assertEquals(5, rows(a, R.id.title).size());
		// 大一班舞蹈课调整 was published by another teacher
		assertEquals("大一班舞蹈课调整", rows(a, R.id.title).get(1));
		// Row 1 belongs to another teacher, so the delete is refused with a toast.
		deleteRow(a, 1);
		waitToast("只能删除自己发布的通知");
		// The stub server's notices table still holds the row with id 7, so the refused delete
		// removed nothing.
		assertTrue(StubServer.start().first("notices", "id", "7") != null);
	}
}
