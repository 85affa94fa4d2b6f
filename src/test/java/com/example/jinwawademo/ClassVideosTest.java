/*
 * Drives the class video list and its detail screen under Robolectric against the stub server,
 * with the seed teacher logged in before each test. Each test goes through open(), which builds
 * the list activity and idles the main looper until the first page has a drawn row. Helpers then
 * map item indexes to drawn rows, read row texts, drag the pull-to-refresh view to page or
 * refresh, and wait on toasts or log tags. The static controller is shared by open() and close(),
 * so an activity opened in one test is paused, stopped and destroyed after it. Some tests edit the
 * stub server's seeded tables first to make its answers differ.
 */
package com.example.jinwawademo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jinwawademo.fragment.VideoDetailActivity;
import com.example.network.BaseProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class ClassVideosTest {

	/**
	 * Set by open() and read by close(); it is static because the static open() helper sets it.
	 */
	static ActivityController<MyClassVideoActivity> list;

	@Before
	public void loggedIn() throws Exception {
		loggedInTeacher();
	}

	/** The seed teacher, logged in as the login screen leaves it, with her first class chosen. */
	static void loggedInTeacher() throws Exception {
		MainLooper.onlineTeacher();
	}

	@After
	public void close() {
		if (list != null) {
			// The lifecycle is driven back down in order, and nulling the field keeps a later test
			// that never calls open() from tearing down the same activity twice.
			list.pause().stop().destroy();
			list = null;
		}
	}

	/** The class video list, as the work tab's tile opens it, once its first page has come. */
	static MyClassVideoActivity open() {
		list = Robolectric.buildActivity(MyClassVideoActivity.class);
		// setup() creates, starts, resumes and shows the activity, but the first page arrives
		// asynchronously, so the list may still be empty here.
		final MyClassVideoActivity a = list.setup().get();
		until("the first page", new BooleanSupplier() {
			public boolean getAsBoolean() {
				// Both checks are needed: items can be in the data list before the ListView has
				// laid out a child for them.
				return a.list.size() > 0 && row(a.actualListView, 0) != null;
			}
		});
		return a;
	}

	static void until(String what, BooleanSupplier done) {
		MainLooper.idleUntil(what, done);
	}

	static void toast(final String text) {
		until(text, new BooleanSupplier() {
			public boolean getAsBoolean() {
				return ShadowToast.showedToast(text);
			}
		});
	}

	/** The row the list shows for item i. */
	static View row(ListView lv, int i) {
		// getChildAt counts only drawn children, which begin at the first visible position and
		// include header views. Example: with one header and first visible position 0, item 0 is
		// child 1; scrolled so position 3 is first, item 5 is child 5 + 1 - 3 = 3. An item off
		// screen gives null.
		return lv.getChildAt(i + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
	}

	static String text(View row, int id) {
		// A null row or a row without this view throws here instead of returning a value.
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Waits until the list shows the text in view id of item i's row. */
	static void shows(final ListView lv, final int i, final int id, final String want) {
		until(want, new BooleanSupplier() {
			public boolean getAsBoolean() {
				return want.equals(text(row(lv, i), id));
			}
		});
	}

	/** A finger drag on a list, down (step > 0) or up; at the list's top or end it pulls. */
	static void drag(View v, int step) {
		// All events share this down time; each move is 100 ms after the previous one, so the
		// gesture lasts 2.1 s from down to up.
		long t = SystemClock.uptimeMillis();
		// The finger starts at the view's mid-height at x = 50, inside the view.
		float y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		// Twenty moves of step pixels each: with step -40 the finger travels 800 px upward, and
		// with step 40 it travels 800 px downward.
		for (int i = 1; i <= 20; i++) {
			y += step;
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		// The up event comes 100 ms after the last move, at the last y reached.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2100, MotionEvent.ACTION_UP, 50, y, 0));
	}

	@Test
	public void theListShowsTheClassVideosAndPagesOnToTheLast() {
		final MyClassVideoActivity a = open();
		// The first page holds five videos, and the server reports two pages in all.
		assertEquals(5, a.list.size());
		assertEquals(2, a.pageCount);
		View first = row(a.actualListView, 0);
		assertEquals("六一儿童节合唱《让我们荡起双桨》", text(first, R.id.tv_video_content));
		assertEquals("6", text(first, R.id.tv_video_pinglun_number));

		// The drags scroll to the end of the five rows and pull past it; the toast marks the
		// second page's arrival.
		drag(a.pull_refresh_list, -40);
		drag(a.pull_refresh_list, -40);
		toast("加载成功");
		// One more drag so the sixth item is drawn, since row() finds only visible children.
		drag(a.pull_refresh_list, -40);
		assertEquals(6, a.list.size());
		assertEquals("第一天入园", text(row(a.actualListView, 5), R.id.tv_video_content));
		// The sixth video starts with no likes, so one tap makes the count 1.
		row(a.actualListView, 5).findViewById(R.id.relative_zan).performClick();
		shows(a.actualListView, 5, R.id.tv_video_zan_number, "1");
		// Pulling past the last page only toasts; curPage stays at 2.
		drag(a.pull_refresh_list, -40);
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
		assertEquals(2, a.curPage);
		// Runs any main-thread work still queued before the server data is changed.
		shadowOf(Looper.getMainLooper()).idle();

		// With the first seeded video removed, a refresh returns a list headed by the next video,
		// and it replaces the list instead of adding to it: six items become five.
		StubServer.start().db.getAsJsonArray("videos").remove(0);
		// Two downward drags bring the list back to the top and pull past it to refresh.
		drag(a.pull_refresh_list, 40);
		drag(a.pull_refresh_list, 40);
		toast("刷新成功");
		assertEquals(5, a.list.size());
		assertEquals("美术课：手指画小鸡", a.list.get(0).detail);
	}

	@Test
	public void aLikeCountsUpTheUnlikeDownAndARefusedOneLeavesTheCount() {
		MyClassVideoActivity a = open();
		ListView lv = a.actualListView;
		// The seed's first video starts with one like.
		assertEquals("1", text(row(lv, 0), R.id.tv_video_zan_number));
		row(lv, 0).findViewById(R.id.relative_zan).performClick();
		shows(lv, 0, R.id.tv_video_zan_number, "2");
		assertEquals("成功点赞", ShadowToast.getTextOfLatestToast());
		// The like icon's tag holds the liked state, 1 after a like.
		assertEquals(1, row(lv, 0).findViewById(R.id.iv_video_zan).getTag());
		row(lv, 0).findViewById(R.id.relative_zan).performClick();
		shows(lv, 0, R.id.tv_video_zan_number, "1");
		assertEquals("取消点赞", ShadowToast.getTextOfLatestToast());

		// With its video gone from the server, the next like is refused; toasts and logs are
		// cleared so the checks below see only what this tap causes.
		StubServer.start().db.getAsJsonArray("videos").remove(0);
		ShadowToast.reset();
		ShadowLog.clear();
		row(lv, 0).findViewById(R.id.relative_zan).performClick();
		// A refusal shows no toast, so the wait keys on a log entry under the "netdebug" tag.
		until("the refusal", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return ShadowLog.getLogsForTag("netdebug").size() > 0;
			}
		});
		// Runs main-thread work queued after the answer, so a late count change or toast would be
		// seen.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", text(row(lv, 0), R.id.tv_video_zan_number));
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void shareFetchesTheThumbnailAndOpensTheShareBoard() {
		MyClassVideoActivity a = open();
		row(a.actualListView, 0).findViewById(R.id.iv_video_share).performClick();
		// The share board is detected by a log entry under the "UMSocialService" tag.
		until("the share board", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return ShadowLog.getLogsForTag("UMSocialService").size() > 0;
			}
		});
		// The adapter keeps the thumbnail URL it fetched, built from the host base and the seeded
		// video's image path.
		assertEquals(BaseProtocol.HOST_BASE + "/resource/mvimg/seed/video.png", a.adapter.imgUrl);
	}

	/** Taps the first row and opens the detail screen it starts, with its first page of comments. */
	VideoDetailActivity detail(MyClassVideoActivity a) {
		// Item positions given to performItemClick include headers, so the first item sits at the
		// header count; the same value is passed as the id.
		int at = a.actualListView.getHeaderViewsCount();
		a.actualListView.performItemClick(row(a.actualListView, 0), at, at);
		// Robolectric does not launch the started intent itself, so the test builds the detail
		// activity from it.
		final VideoDetailActivity d = Robolectric.buildActivity(VideoDetailActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		until("the comments", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return d.recyclerBeans.size() > 0 && row(d.lv, 0) != null;
			}
		});
		return d;
	}

	@Test
	public void theDetailPagesItsCommentsAndPostsOne() {
		final MyClassVideoActivity a = open();
		final VideoDetailActivity d = detail(a);
		assertEquals("六一儿童节合唱《让我们荡起双桨》", d.tv_video_content.getText().toString());
		assertEquals(5, d.recyclerBeans.size());
		assertEquals("下次还想看", text(row(d.lv, 0), R.id.tv_video_content));

		// One upward drag on the comment list loads the next page, taking it from five comments to
		// six.
		drag(d.pull_refresh_list, -40);
		until("the older comments", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return d.recyclerBeans.size() == 6;
			}
		});
		assertEquals("宝宝唱得真好听", d.recyclerBeans.get(5).content);

		d.editText_lun.setText("唱得真好 100%");
		d.button_issue.performClick();
		until("the new comment", new BooleanSupplier() {
			public boolean getAsBoolean() {
				// The detail header's comment count goes from 6 to 7 once the post is accepted.
				return "7".equals(d.tv_video_pinglun_number.getText().toString());
			}
		});
		assertEquals("成功发送评论", ShadowToast.getTextOfLatestToast());
		// The new comment is drawn first, under the logged-in teacher's name.
		shows(d.lv, 0, R.id.tv_video_content, "唱得真好 100%");
		assertEquals("王丽", text(row(d.lv, 0), R.id.tv_parent_name));
		// The list screen's item shows the new count as well.
		assertEquals("7", a.list.get(0).commentNum);
	}

	@Test
	public void anEmptyOrTooLongCommentIsNotSent() {
		VideoDetailActivity d = detail(open());
		// Text of spaces only counts as empty.
		d.editText_lun.setText("   ");
		d.button_issue.performClick();
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		// This text has 29 characters, one more than the limit the toast names.
		d.editText_lun.setText("小朋友们唱得真好听老师辛苦了谢谢老师的分享我们下次还想看哦");
		d.button_issue.performClick();
		assertEquals("评论内容不要超过28个汉字", ShadowToast.getTextOfLatestToast());
		// Video 1 still has its six comments on the server, so neither attempt was sent.
		assertEquals(6, StubServer.start().where("mvcomments", "mvid", "1").size());
	}
}
