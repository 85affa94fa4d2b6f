/*
 * Robolectric tests of the attendance screen, and of the class roster with its pending student
 * approvals, run against the StubServer that MainLooper.onlineTeacher starts before each test.
 * Screens are opened through open, which records their controllers so that closeScreens can
 * destroy them in reverse order. Lists are read through shown, which lays them out at a fixed size
 * because a list has no row views before layout. HomeApplication.stuQusList is static and shared
 * by the screens, so it is emptied before each test to keep a count left from an earlier test from
 * satisfying a wait.
 */
package com.example.jinwawademo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.example.jinwawademo.fragment.RequestStudentListActivity;
import com.example.jinwawademo.fragment.StudentsListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AttendanceStudentsTest {

	private StubServer server;
	/** the screens a test opened, closed after it so that none is left on EventBus */
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@Before
	public void freshServer() throws Exception {
		server = MainLooper.onlineTeacher();
		// workTab and loadPendingCounts wait for this list to reach 2 entries, which a leftover
		// list would satisfy at once.
		HomeApplication.stuQusList.clear();
	}

	@After
	public void closeScreens() {
		// Destroying the newest first closes each screen before the one that started it.
		for (int i = opened.size() - 1; i >= 0; i--) {
			opened.get(i).destroy();
		}
	}

	private <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup runs the lifecycle through resume and makes the screen visible, so it has already
		// started loading when it is returned.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		opened.add(c);
		return c.get();
	}

	/** The main screen on its work tab, the teacher's classes and pending counts loaded. */
	private MainActivity workTab() {
		final MainActivity main = open(MainActivity.class, null);
		main.findViewById(R.id.bt_three).performClick();
		MainLooper.idleUntil("the work tab", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// The tab is ready only when the fragment is visible, the teacher's class name is
				// filled in, and both pending counts have arrived.
				return main.jobFragment.isVisible() && "大一班".equals(main.jobFragment.classnameTv.getText().toString())
						&& HomeApplication.stuQusList.size() == 2;
			}
		});
		return main;
	}

	private <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Buildactivity would build the screen as type whatever the intent named, so the target is
		// checked first and a wrong navigation fails here, showing both class names.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	/** The texts of the views with the given id in the rows the list shows. */
	private static String shown(AbsListView list, int id) {
		// Measuring and laying out at 480x2000 makes the list create its row views, without which
		// getChildAt finds none. The rows are joined with commas, so a list with no rows gives an
		// empty string.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			sb.append(i == 0 ? "" : ",").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
		}
		return sb.toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void waitFigures(final AttendanceActivity a, final String total, final String arrived, final String absent, final String leave) {
		MainLooper.idleUntil("the figures " + total + "/" + arrived + "/" + absent + "/" + leave, new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// All four counters must match at the same time, in the order of the arguments:
				// total, arrived, absent and on leave.
				return total.equals(text(a, R.id.tv_zong)) && arrived.equals(text(a, R.id.tv_yi))
						&& absent.equals(text(a, R.id.tv_wei)) && leave.equals(text(a, R.id.tv_qing));
			}
		});
	}

	private static void tap(AbsListView grid, int position) {
		// shown is called only for its layout, so that getChildAt(position) finds the row.
		shown(grid, R.id.textView_grid_item);
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	private static void press(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		// Idling runs whatever the click posted to the main looper before the caller checks the
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theWorkTabOpensTodaysAttendanceAndAStudentOnLeaveIsCalled() {
		MainActivity main = workTab();
		main.findViewById(R.id.five).performClick();
		AttendanceActivity a = next(main, AttendanceActivity.class);
		// The day's data has three students: two arrived, none absent and one on leave, so the
		// absent grid shows nothing.
		waitFigures(a, "3", "2", "0", "1");
		assertEquals("大一班", text(a, R.id.tv_class));
		assertEquals(LocalDate.now().toString(), text(a, R.id.tv_rqi));
		assertEquals("", shown((AbsListView) a.findViewById(R.id.weidao_gv), R.id.textView_grid_item));
		AbsListView leave = (AbsListView) a.findViewById(R.id.qingjia_gv);
		assertEquals("赵小刚", shown(leave, R.id.textView_grid_item));

		tap(leave, 0);
		// Tapping a student on leave opens a dialog titled with the name that gives the reason and
		// the time of the leave.
		ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
		assertEquals("赵小刚", dialog.getTitle().toString());
		assertTrue(dialog.getMessage().toString().startsWith("请假:  发烧\n日期:  " + LocalDate.now() + " 07:40"));
		// The positive button calls the guardian directly, with ACTION_CALL and the number in a
		// tel: uri.
		press(DialogInterface.BUTTON_POSITIVE);
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000013", call.getDataString());
	}

	@Test
	public void aLeaveCancelledAndMarkedAgainMovesTheStudentAndTheFigures() {
		AttendanceActivity a = open(AttendanceActivity.class, null);
		waitFigures(a, "3", "2", "0", "1");
		tap((AbsListView) a.findViewById(R.id.qingjia_gv), 0);
		// The neutral button on a student on leave cancels the leave and moves the student from
		// the leave grid to the absent grid.
		press(DialogInterface.BUTTON_NEUTRAL);
		waitFigures(a, "3", "2", "1", "0");
		assertEquals("取消请假", ShadowToast.getTextOfLatestToast());
		AbsListView absent = (AbsListView) a.findViewById(R.id.weidao_gv);
		assertEquals("赵小刚", shown(absent, R.id.textView_grid_item));

		tap(absent, 0);
		assertEquals("赵小刚", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());
		// The press is made while this thread holds the server object's lock, and the check inside
		// shows the absent figure unchanged; the figures change only after the block is left.
		synchronized (server) {
			// the server has not answered the leave yet: the screen still shows what it had
			press(DialogInterface.BUTTON_NEUTRAL);
			assertEquals("1", text(a, R.id.tv_wei));
		}
		waitFigures(a, "3", "2", "0", "1");
		assertEquals("请假成功", ShadowToast.getTextOfLatestToast());
		assertEquals("赵小刚", shown((AbsListView) a.findViewById(R.id.qingjia_gv), R.id.textView_grid_item));
		// Exactly one leave row carries the reason the mark writes, so the press created one
		// record.
		assertEquals(1, server.where("leaves", "reason", "标记请假").size());
	}

	@Test
	public void markingAStudentAlreadyOnLeaveIsRefused() {
		AttendanceActivity a = open(AttendanceActivity.class, null);
		waitFigures(a, "3", "2", "0", "1");
		tap((AbsListView) a.findViewById(R.id.qingjia_gv), 0);
		press(DialogInterface.BUTTON_NEUTRAL);
		waitFigures(a, "3", "2", "1", "0");
		// meanwhile the leave is entered again elsewhere; the screen still shows the student absent
		JsonObject leave = new JsonObject();
		// Student 1003 is the one whose leave was just cancelled, and this row is dated today like
		// the cancelled one.
		leave.addProperty("id", 9);
		leave.addProperty("studentid", 1003);
		leave.addProperty("date", LocalDate.now().toString());
		leave.addProperty("time", "09:00");
		leave.addProperty("reason", "家长请假");
		server.table("leaves").add(leave);
		tap((AbsListView) a.findViewById(R.id.weidao_gv), 0);
		press(DialogInterface.BUTTON_NEUTRAL);
		MainLooper.idleUntil("the refusal", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return "你的学生已经请过假".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// One row remains, the one added above, so the refused mark wrote nothing.
		assertEquals(1, server.table("leaves").size());
	}

	@Test
	public void theClassNameOpensTheRosterWithItsGuardiansAndTheirNumbersDial() {
		MainActivity main = workTab();
		// The red point shows because the class has pending students, whose counts workTab loaded.
		assertEquals(View.VISIBLE, main.jobFragment.iv_red_point_class.getVisibility());
		main.jobFragment.classnameTv.performClick();
		final StudentsListActivity roster = next(main, StudentsListActivity.class);
		assertEquals("大一班", text(roster, R.id.tv_title));
		final AbsListView lv = (AbsListView) roster.findViewById(R.id.lv);
		MainLooper.idleUntil("the roster", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return lv.getAdapter() != null;
			}
		});
		assertEquals("张小明,李小红,赵小刚", shown(lv, R.id.tv_name));
		assertEquals("张建国,李红梅,赵大勇", shown(lv, R.id.tv_parent));
		assertEquals("幸福路12号,幸福路8号,春华街3号", shown(lv, R.id.tv_address));
		assertEquals(View.VISIBLE, roster.findViewById(R.id.iv_red_point).getVisibility());

		// A number on the roster dials instead of calling: ACTION_DIAL with the number of row 1's
		// guardian.
		lv.getChildAt(1).findViewById(R.id.tv_number).performClick();
		Intent dial = shadowOf(roster).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000012", dial.getDataString());
	}

	@Test
	public void pendingStudentsApprovedAndRefusedLeaveTheListAndTheDot() {
		// The roster is opened directly here, not through the work tab, so the pending counts
		// behind its red point are loaded first.
		loadPendingCounts();
		final StudentsListActivity roster = open(StudentsListActivity.class,
				new Intent().putExtra("classname", "大一班"));
		final AbsListView lv = (AbsListView) roster.findViewById(R.id.lv);
		final View dot = roster.findViewById(R.id.iv_red_point);
		assertEquals(View.VISIBLE, dot.getVisibility());
		roster.findViewById(R.id.fill_add).performClick();
		RequestStudentListActivity pending = next(roster, RequestStudentListActivity.class);
		assertEquals("待审学生", text(pending, R.id.tv_title));
		final AbsListView plv = (AbsListView) pending.findViewById(R.id.lv);
		MainLooper.idleUntil("the pending students", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return plv.getAdapter() != null;
			}
		});
		assertEquals("陈小美,周小乐", shown(plv, R.id.tv_name));
		assertEquals("陈志强,周伟", shown(plv, R.id.tv_parent));

		// Agreeing makes the pending screen start a fresh copy of itself and finish; restarted
		// follows to that copy, whose list holds only the student still waiting.
		plv.getChildAt(0).findViewById(R.id.bt_agree).performClick();
		pending = restarted(pending);
		final AbsListView plv2 = (AbsListView) pending.findViewById(R.id.lv);
		MainLooper.idleUntil("the roster with the new student", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return lv.getAdapter().getCount() == 4 && plv2.getAdapter() != null;
			}
		});
		assertEquals("张小明,李小红,赵小刚,陈小美", shown(lv, R.id.tv_name));
		// The red point stays while one student still waits.
		assertEquals(View.VISIBLE, dot.getVisibility());
		assertEquals("周小乐", shown(plv2, R.id.tv_name));

		// Refusing the last student empties the pending list, so the roster's red point hides; the
		// refused student stays off the roster, with state 2 on the server.
		plv2.getChildAt(0).findViewById(R.id.bt_refuse).performClick();
		restarted(pending);
		MainLooper.idleUntil("the dot to go", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return dot.getVisibility() != View.VISIBLE;
			}
		});
		assertEquals("张小明,李小红,赵小刚,陈小美", shown(lv, R.id.tv_name));
		assertEquals(2, server.first("students", "studentid", "1005").get("state").getAsInt());
		// With nobody pending, the add button answers with a toast.
		roster.findViewById(R.id.fill_add).performClick();
		assertEquals("没有待审学生", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void threePendingStudentsDecidedBeforeAnyAnswerAllLeaveTheList() throws Exception {
		// Setting student 1003 back to state 0 gives three pending students.
		server.first("students", "studentid", "1003").addProperty("state", 0);
		final RequestStudentListActivity pending = open(RequestStudentListActivity.class, null);
		final AbsListView plv = (AbsListView) pending.findViewById(R.id.lv);
		MainLooper.idleUntil("the pending students", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return plv.getAdapter() != null;
			}
		});
		assertEquals("赵小刚,陈小美,周小乐", shown(plv, R.id.tv_name));
		// each answer is on its way, not yet shown, when the next student is decided
		plv.getChildAt(0).findViewById(R.id.bt_agree).performClick();
		// decided waits on the server, not on the screen, so each next click goes out before any
		// earlier answer has refreshed the list.
		decided("1003");
		plv.getChildAt(1).findViewById(R.id.bt_refuse).performClick();
		decided("1004");
		// Rows 1 and 2 still hold the same students, because no answer has refreshed the list yet.
		plv.getChildAt(2).findViewById(R.id.bt_agree).performClick();
		MainLooper.idleUntil("all three to leave the list", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return plv.getAdapter().getCount() == 0;
			}
		});
		// The refusal stored state 2 and the approval stored state 1.
		assertEquals(2, server.first("students", "studentid", "1004").get("state").getAsInt());
		assertEquals(1, server.first("students", "studentid", "1005").get("state").getAsInt());
	}

	private void decided(String studentid) throws InterruptedException {
		// Polls up to 500 times at 10 ms, about 5 s, for the server to store a decision, and
		// returns without failing when the time runs out.
		for (int i = 0; i < 500 && server.first("students", "studentid", studentid).get("state").getAsInt() == 0; i++) {
			Thread.sleep(10);
		}
	}

	@Test
	public void aClassWithNoStudentsYetShowsTheFirstOneApproved() {
		// a new class: both its families still wait for approval
		server.first("students", "studentid", "2001").addProperty("state", 0);
		server.first("students", "studentid", "2002").addProperty("state", 0);
		// Switching the class id to 102 and reloading the pending counts brings the second class's
		// count to 2.
		User.setClassId(RuntimeEnvironment.getApplication(), "102");
		com.example.protocol.ProtocolTest.doProNewStuQueList("7");
		MainLooper.idleUntil("the class's pending count", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return HomeApplication.stuQusList.size() == 2 && HomeApplication.stuQusList.get(1).getCount() == 2;
			}
		});
		StudentsListActivity roster = open(StudentsListActivity.class, new Intent().putExtra("classname", "中二班"));
		final AbsListView lv = (AbsListView) roster.findViewById(R.id.lv);
		MainLooper.idleUntil("the empty roster", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return lv.getAdapter() != null;
			}
		});
		// The class has no approved student yet, so the roster loads with an empty adapter.
		assertEquals(0, lv.getAdapter().getCount());
		roster.findViewById(R.id.fill_add).performClick();
		RequestStudentListActivity pending = next(roster, RequestStudentListActivity.class);
		final AbsListView plv = (AbsListView) pending.findViewById(R.id.lv);
		MainLooper.idleUntil("the pending students", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return plv.getAdapter() != null;
			}
		});
		// Approving the first pending family refreshes the roster that is still open, which then
		// holds one student.
		plv.getChildAt(0).findViewById(R.id.bt_agree).performClick();
		MainLooper.idleUntil("the approved student in the roster", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return lv.getAdapter().getCount() == 1;
			}
		});
		assertEquals("刘小川", shown(lv, R.id.tv_name));
	}

	private static void loadPendingCounts() {
		com.example.protocol.ProtocolTest.doProNewStuQueList("7");
		MainLooper.idleUntil("the pending counts", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return HomeApplication.stuQusList.size() == 2;
			}
		});
	}

	/** After a decision the pending screen starts itself again and finishes. */
	private RequestStudentListActivity restarted(final RequestStudentListActivity pending) {
		MainLooper.idleUntil("the pending screen to restart", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// isFinishing turns true once the screen has finished itself after starting its
				// replacement; next then opens that replacement from the started intent.
				return pending.isFinishing();
			}
		});
		return next(pending, RequestStudentListActivity.class);
	}
}
