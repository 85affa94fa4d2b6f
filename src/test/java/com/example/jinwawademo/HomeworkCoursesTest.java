/*
 * Tests the homework list and the course-schedule list, which share one flow: open with class 101,
 * page on, open an item's web detail, publish through an editor, and delete. The helpers take the
 * activity class, editor class, expected texts and server table as parameters, so each flow step
 * is written once and run against both lists. Row reading, pulling up, deleting a row and waiting
 * for toasts come from NoticesTest's static helpers, and login setup from its @Before method.
 */
package com.example.jinwawademo;

import static com.example.jinwawademo.NoticesTest.deleteRow;
import static com.example.jinwawademo.NoticesTest.pullUp;
import static com.example.jinwawademo.NoticesTest.rows;
import static com.example.jinwawademo.NoticesTest.waitRows;
import static com.example.jinwawademo.NoticesTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.chaowenben.chaoCurriculumActivity;
import com.lc.chaowenben.chaoHomeworkCoursePublishActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeworkCoursesTest {

	@Before
	public void loggedIn() throws Exception {
		// NoticesTest's login setup is an instance method, so a fresh instance is made to run it.
		new NoticesTest().loggedIn();
	}

	/** The list as the work tab's tile opens it. */
	static <T extends Activity> ActivityController<T> list(Class<T> type) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), type);
		in.putExtra("classid", "101");
		ActivityController<T> c = Robolectric.buildActivity(type, in).setup();
		// setup() starts the fetch; five title rows mean the first page is in.
		waitRows(c.get(), R.id.title01, 5);
		return c;
	}

	/** Next page, then the first row opened: its title and the server's html. */
	static void nextPageAndOpen(Activity a, String first, String last, String html) {
		// The first row is checked before paging, because the opened detail must match it.
		assertEquals(first, rows(a, R.id.title01).get(0));
		// Pulling up loads the next page, adding a sixth row whose title is the expected last one.
		pullUp(a);
		waitRows(a, R.id.title01, 6);
		assertEquals(last, rows(a, R.id.title01).get(5));
		// Taps item 0 of the economy_list view and builds the detail activity it starts.
		final AssignmentsAndCourseDetailsActivity d = NoticesTest.open(a, (ListView) a.findViewById(R.id.economy_list), 0,
				AssignmentsAndCourseDetailsActivity.class);
		MainLooper.idleUntil("the detail", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// The detail's web view gets its content through loadDataWithBaseURL, which stays
				// null until the detail arrives.
				return shadowOf(d.show_wv).getLastLoadDataWithBaseURL() != null;
			}
		});
		assertEquals(html, shadowOf(d.show_wv).getLastLoadDataWithBaseURL().data);
		assertEquals(first, ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
	}

	/** tv_send opens the editor; what is typed there is published and shows at the top on return. */
	static void publish(ActivityController<? extends Activity> c, Class<? extends chaoHomeworkCoursePublishActivity> editor, String type) {
		final Activity a = c.get();
		// tv_send starts the editor, and the "type" extra tells it which kind to publish.
		a.findViewById(R.id.tv_send).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(type, next.getStringExtra("type"));
		final Activity e = Robolectric.buildActivity(editor, next).setup().get();
		((EditText) e.findViewById(R.id.biaoti001)).setText("新的一条");
		((EditText) e.findViewById(R.id.richEditor)).setText("第一行\n第二行");
		// button1 submits; the editor finishing is the sign the publish finished.
		e.findViewById(R.id.button1).performClick();
		MainLooper.idleUntil("the publish", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return e.isFinishing();
			}
		});
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// Pausing and resuming the list is what brings the new row in, first in the list.
		c.pause().resume();
		MainLooper.idleUntil("the new row", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return "新的一条".equals(rows(a, R.id.title01).get(0));
			}
		});
		// The publisher line names the logged-in teacher.
		assertEquals("发布人：王丽", rows(a, R.id.detail01).get(0));
	}

	/** Deletes the first row (the teacher's own); another teacher's (third row) is refused. */
	static void delete(final Activity a, String ok, String refused, final String second, String table) {
		// Row 0 is the teacher's own item, so its delete is accepted.
		deleteRow(a, 0);
		waitToast(ok);
		MainLooper.idleUntil("the list without it", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// The deleted row is gone once the old second title has moved to the top.
				return second.equals(rows(a, R.id.title01).get(0));
			}
		});
		// After the removal, the third seeded row sits at position 1; it belongs to another
		// teacher, so the server refuses it.
		deleteRow(a, 1);
		waitToast(refused);
		// The row with id 3 is still in the server's table.
		assertTrue(StubServer.start().first(table, "id", "3") != null);
	}

	@Test
	public void homeworkNextPageAndOpenOne() {
		Activity a = list(HomeworkListActivity.class).get();
		// This seeded title is not among the first page's rows.
		assertFalse(rows(a, R.id.title01).contains("中二班折纸"));
		nextPageAndOpen(a, "画一画我的家", "整理玩具", "<p>和爸爸妈妈一起画一幅《我的家》，周五带来。</p>");
	}

	@Test
	public void publishHomework() {
		publish(list(HomeworkListActivity.class), chaoHomeworkCoursePublishActivity.class, "work");
		// The editor's line break is stored on the server as a <br> tag.
		assertEquals("第一行<br>第二行", StubServer.start().first("homeworks", "title", "新的一条").get("detail").getAsString());
	}

	@Test
	public void deleteHomework() {
		delete(list(HomeworkListActivity.class).get(), "删除班级作业成功", "只能删除自己发布的作业", "认识数字1到10", "homeworks");
	}

	@Test
	public void coursesNextPageAndOpenOne() {
		nextPageAndOpen(list(CourseListActivity.class).get(), "第十六周课程表", "第十一周课程表",
				"<p>周一 语言；周二 数学；周三 美术；周四 音乐；周五 体育</p>");
	}

	@Test
	public void publishCourse() {
		publish(list(CourseListActivity.class), chaoCurriculumActivity.class, "course");
	}

	@Test
	public void deleteCourse() {
		delete(list(CourseListActivity.class).get(), "删除课程表成功", "只能删除自己发布的课程", "第十五周课程表", "courses");
	}
}
