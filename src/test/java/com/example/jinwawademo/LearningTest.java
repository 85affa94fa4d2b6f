/*
 * Covers book browsing by grade tab, a book's chapters, model lessons, and today's learning
 * (paging, opening, deleting, adding a guide), each against the stub server with the seed teacher
 * logged in. A screen is opened by building the activity from the intent the previous screen
 * started, after checking that intent's target class. Waits idle the main looper until an adapter
 * or list reaches an expected size. Rows are read by asking the adapter for a fresh view, so no
 * layout or scrolling is needed. Some tests edit server tables first to get a missing grade or a
 * refused delete.
 */
package com.example.jinwawademo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jinwawademo.fragment.JinriActivity;
import com.example.jinwawademo.fragment.JinriFabuActivity;
import com.example.jinwawademo.fragment.MingshiActivity;
import com.example.jinwawademo.fragment.MingshiShipinListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stub.StubServer;

/** Teacher stories (books, chapters, model lessons) and today's learning (list, open, delete, add a guide). */
@RunWith(RobolectricTestRunner.class)
public class LearningTest {

	/**
	 * The server returned by the login setup, used to edit tables and to build expected URLs from
	 * its base.
	 */
	StubServer server;

	@Before
	public void loggedIn() throws Exception {
		server = MainLooper.onlineTeacher();
	}

	/** The text of the row's view id at a list position, as the list draws it. */
	static String row(ListView list, int position, int id) {
		// With a null convertView the adapter inflates a new row on each call, so any position can
		// be read, on screen or not.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	static void waitFor(String what, BooleanSupplier done) {
		MainLooper.idleUntil(what, done);
	}

	static <T extends Activity> T open(Class<T> type, Intent started) {
		// Fails at once if the tap started a different screen than expected.
		assertEquals(type.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(type, started).setup().get();
	}

	static String loaded(Activity a) {
		return shadowOf((WebView) a.findViewById(R.id.show_wv)).getLastLoadedUrl();
	}

	@Test
	public void booksByGradeThenABooksChaptersThenReadOne() {
		final MingshiActivity books = Robolectric.buildActivity(MingshiActivity.class).setup().get();
		final ListView list = (ListView) books.findViewById(R.id.today_list);
		waitFor("the books", new BooleanSupplier() {
			public boolean getAsBoolean() {
				// The first grade tab shows two books.
				return list.getCount() == 2;
			}
		});
		assertEquals("我爱幼儿园", row(list, 0, R.id.title));
		assertEquals("小班上", row(list, 0, R.id.num));
		// The tab switch is checked right after the click with no wait: the second grade has one
		// book.
		books.findViewById(R.id.bt2).performClick();
		assertEquals(1, list.getCount());
		assertEquals("春天来了", row(list, 0, R.id.title));
		books.findViewById(R.id.bt4).performClick();
		assertEquals(0, list.getCount());
		// Back to the first grade, whose first book is opened next.
		books.findViewById(R.id.bt1).performClick();

		list.performItemClick(null, 0, 0);
		final MingshiDetailActivity chapters = open(MingshiDetailActivity.class, shadowOf(books).getNextStartedActivity());
		assertEquals("我爱幼儿园", ((TextView) chapters.findViewById(R.id.title)).getText().toString());
		final ListView caseList = (ListView) chapters.findViewById(R.id.economy_list);
		waitFor("the chapters", new BooleanSupplier() {
			public boolean getAsBoolean() {
				// The adapter check keeps getCount() from being called before the chapters'
				// adapter is set.
				return caseList.getAdapter() != null && caseList.getCount() == 2;
			}
		});
		assertEquals("我的小床", row(caseList, 1, R.id.title));
		assertEquals("学会自己午睡", row(caseList, 1, R.id.describe));

		caseList.performItemClick(null, 1, 1);
		JinriDetailActivity read = open(JinriDetailActivity.class, shadowOf(chapters).getNextStartedActivity());
		// The chapter page URL is built from the server base and the chapter's id.
		assertEquals(server.base + "/partner/case.html?id=1102", loaded(read));
	}

	@Test
	public void aTabPastTheSchoolsGradesShowsNoBooks() {
		// the school has no 大班下: five grades for the six tabs
		server.table("grades").remove(5);
		final MingshiActivity books = Robolectric.buildActivity(MingshiActivity.class).setup().get();
		final ListView list = (ListView) books.findViewById(R.id.today_list);
		waitFor("the books", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return list.getCount() == 2;
			}
		});
		// The sixth tab has no grade to match, and the list is empty.
		books.findViewById(R.id.bt6).performClick();
		assertEquals(0, list.getCount());

		// The publish screen has the same six tabs over its book row, with the same result.
		JinriFabuActivity send = Robolectric.buildActivity(JinriFabuActivity.class).setup().get();
		final LinearLayout bookRow = (LinearLayout) send.findViewById(R.id.linear_books);
		waitFor("the first grade's books", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return bookRow.getChildCount() == 2;
			}
		});
		send.findViewById(R.id.bt6).performClick();
		assertEquals(0, bookRow.getChildCount());
	}

	@Test
	public void modelLessonsAndOneLesson() {
		MingshiActivity books = Robolectric.buildActivity(MingshiActivity.class).setup().get();
		// show_video starts the lessons screen through the application, so its intent is taken
		// from the application's shadow, not the activity's.
		books.findViewById(R.id.show_video).performClick();
		MingshiShipinListActivity lessons = open(MingshiShipinListActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		final ListView list = (ListView) lessons.findViewById(R.id.today_list);
		waitFor("the lessons", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return list.getAdapter() != null && list.getCount() == 3;
			}
		});
		assertEquals("示范课：数一数", row(list, 1, R.id.title));
		assertEquals("中班数学活动", row(list, 1, R.id.describe));
		list.performItemClick(null, 2, 2);
		MingshiShipinDetailActivity lesson = open(MingshiShipinDetailActivity.class, shadowOf(lessons).getNextStartedActivity());
		// The third lesson opens the article page with id 3.
		assertEquals(server.base + "/partner/article.html?id=3", loaded(lesson));
	}

	static JinriActivity today() {
		final JinriActivity today = Robolectric.buildActivity(JinriActivity.class).setup().get();
		waitFor("today's learning", new BooleanSupplier() {
			public boolean getAsBoolean() {
				// Waits only for a non-empty list: the first page has come.
				return today.list.size() > 0;
			}
		});
		return today;
	}

	@Test
	public void todaysLearningPagesToTheEndAndOpensAnItem() {
		final JinriActivity today = today();
		ListView list = (ListView) today.findViewById(R.id.today_list);
		// The first page holds ten items.
		assertEquals(10, list.getCount());
		assertEquals("认识数字1到5", row(list, 0, R.id.title));
		assertEquals("2025-12-01", row(list, 0, R.id.time));
		// Calls the footer-refresh handler directly in place of a drag.
		today.onFooterRefresh(today.refresh);
		waitFor("page 2", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return today.list.size() == 11;
			}
		});
		assertEquals("过马路要小心", row(list, 10, R.id.title));
		// past the last page: nothing more, and the next pull asks for the same page again
		final TextView footer = (TextView) today.refresh.findViewById(R.id.footer_text);
		// Blanking the footer lets the wait below end on any text the next answer puts there.
		footer.setText("");
		today.onFooterRefresh(today.refresh);
		waitFor("page 3", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return footer.getText().length() > 0;
			}
		});
		assertEquals(11, list.getCount());
		// The page counter reads 3: page 3 was asked for and came back empty, so the list stays at
		// eleven.
		assertEquals(3, today.i);

		list.performItemClick(null, 1, 1);
		aJinriDetailActivity item = open(aJinriDetailActivity.class, shadowOf(today).getNextStartedActivity());
		assertEquals(server.base + "/partner/guide.html?id=202", loaded(item));
	}

	/** Long-presses the row and confirms the delete. */
	static void delete(JinriActivity today, int position) {
		ListView list = (ListView) today.findViewById(R.id.today_list);
		// Calls the long-click listener directly, with a null view, on the given position.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定删除", shadowOf(dialog).getTitle().toString());
		// The positive button confirms the delete.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void aLongPressDeletesAnItem() {
		final JinriActivity today = today();
		delete(today, 0);
		waitFor("the delete", new BooleanSupplier() {
			public boolean getAsBoolean() {
				// After the delete the list reloads: still ten rows, from the ten left on the
				// server, with a different first item.
				return "删除今日所学成功".equals(ShadowToast.getTextOfLatestToast()) && today.list.size() == 10
						&& "学唱《小星星》".equals(today.list.get(0).title);
			}
		});
		// Class 101 has ten items on the server, down from the eleven paged through in the list.
		assertEquals(10, server.where("learntoday", "class_id", "101").size());
	}

	@Test
	public void aDeleteTheServerRefusesLeavesTheList() {
		final JinriActivity today = today();
		// With the first item removed on the server, deleting it is refused.
		server.table("learntoday").remove(0);
		delete(today, 0);
		// the refusal shows nothing: give the answer time to come back
		final long end = System.currentTimeMillis() + 1500;
		waitFor("the refusal", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return System.currentTimeMillis() > end;
			}
		});
		// A null latest toast means no toast was shown at all.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		assertEquals("认识数字1到5", today.list.get(0).title);
	}

	@Test
	public void browseGuidesByGradeAndBookAndAddOneOnce() {
		final JinriActivity today = today();
		today.findViewById(R.id.tv_send).performClick();
		final JinriFabuActivity send = open(JinriFabuActivity.class, shadowOf(today).getNextStartedActivity());
		final LinearLayout bookRow = (LinearLayout) send.findViewById(R.id.linear_books);
		final ListView guides = (ListView) send.findViewById(R.id.today_list);
		waitFor("the first book's guides", new BooleanSupplier() {
			public boolean getAsBoolean() {
				// The first grade's first book has two guides.
				return guides.getCount() == 2;
			}
		});
		assertEquals(2, bookRow.getChildCount());
		assertEquals("好玩的颜色", ((TextView) bookRow.getChildAt(1)).getText().toString());
		assertEquals("入园焦虑怎么办", row(guides, 0, R.id.title));

		// Tapping the second book's label reloads the guide list with that book's single guide.
		bookRow.getChildAt(1).performClick();
		waitFor("the second book's guides", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return guides.getCount() == 1 && "颜色找朋友".equals(send.allGuideList.get(0).title);
			}
		});
		// bt2 switches grade; the book row is rebuilt with that grade's books.
		send.findViewById(R.id.bt2).performClick();
		assertEquals("春天来了", ((TextView) bookRow.getChildAt(0)).getText().toString());
		waitFor("grade 2's guides", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return guides.getCount() == 1 && "种一颗豆子".equals(send.allGuideList.get(0).title);
			}
		});

		// The same inflated row is tapped twice, so the second add is for the same guide.
		View guideRow = guides.getAdapter().getView(0, null, guides);
		guideRow.findViewById(R.id.send).performClick();
		waitFor("the add", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return "添加成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// Adding a guide already added is refused with its own toast.
		guideRow.findViewById(R.id.send).performClick();
		waitFor("the second add", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return "您已添加过了哦".equals(ShadowToast.getTextOfLatestToast());
			}
		});

		// Closes the publish screen and refreshes today's list from its header.
		send.finish();
		today.refresh.headerRefreshing();
		waitFor("the list with the guide", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return today.list.size() == 10 && "种一颗豆子".equals(today.list.get(0).title);
			}
		});
		assertEquals(server.base + "/partner/guide.html?id=304", today.list.get(0).link);
		// Counted across all classes in the table, not only class 101.
		assertEquals(13, server.table("learntoday").size());
	}

	@Test
	public void aTeacherWithNoClassCannotPublishAndGetsNoList() {
		// With no class id, the screen hides publishing and the list request gets nothing.
		User.setClassId(RuntimeEnvironment.getApplication(), null);
		final JinriActivity today = Robolectric.buildActivity(JinriActivity.class).setup().get();
		assertEquals(View.GONE, today.findViewById(R.id.tv_send).getVisibility());
		waitFor("the refused list", new BooleanSupplier() {
			public boolean getAsBoolean() {
				// The progress bar hiding marks the end of the refused load.
				return today.refresh.findViewById(R.id.pull_to_refresh_progressbar).getVisibility() == View.GONE;
			}
		});
		assertEquals(0, today.list.size());
	}
}
