/*
 * Robolectric tests of one class album's screen, run against the StubServer: its photos, like
 * count, comments, viewers, sharing and full-screen browser. Setup and most helpers come from
 * ClassAlbumsTest by static import. Each step that depends on the server polls the main looper
 * through MainLooper.idleUntil until a condition holds. open leads from the album list to the
 * album screen, which the tests then drive through taps and pulls.
 */
package com.example.jinwawademo;

import static com.example.jinwawademo.ClassAlbumsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AlbumViewTest {

	@Before
	public void teacher() throws Exception {
		loggedIn();
	}

	/** Taps the cover of today's n-th class album: its photos shown. */
	static ImageListActivity open(int n) {
		MyClassAlbumActivity albums = albums(null);
		((GridView) albums.listview.findViewById(R.id.gridView_imglists)).getChildAt(n)
				.findViewById(R.id.imageView_listitem).performClick();
		// The tap only records an intent, so the screen is built by hand from that intent and set
		// up through resume.
		ImageListActivity a = Robolectric.buildActivity(ImageListActivity.class,
				shadowOf(albums).getNextStartedActivity()).setup().get();
		// Today's album 0 holds 3 photos and the others hold 1, so this wait also shows that the
		// right album opened.
		count((GridView) a.findViewById(R.id.gridView_phone), n == 0 ? 3 : 1);
		return a;
	}

	/** Waits until the first view of that id under root shows the text. */
	static void shows(final View root, final int id, final String text) {
		MainLooper.idleUntil(text, new BooleanSupplier() {
			public boolean getAsBoolean() {
				// findViewById can return null while the rows are still loading, so a missing view
				// just means keep waiting.
				View v = root.findViewById(id);
				return v != null && text.equals(((TextView) v).getText().toString());
			}
		});
	}

	static void shared() {
		MainLooper.idleUntil("the share board", new BooleanSupplier() {
			public boolean getAsBoolean() {
				// The share board counts as shown once anything is logged under this tag; clearing
				// the log afterwards makes the next call wait for a fresh entry instead of passing
				// at once.
				return ShadowLog.getLogsForTag("UMSocialService").size() > 0;
			}
		});
		ShadowLog.clear();
	}

	@Test
	public void anAlbumShowsItsPhotosCountsAndCommentsPageByPageAndTakesANewOne() throws Exception {
		ImageListActivity a = open(0);
		assertEquals("1", ((TextView) a.findViewById(R.id.textView_upcount)).getText().toString());
		assertEquals("2个人看过", ((TextView) a.findViewById(R.id.textView_lun_list)).getText().toString());
		assertTrue(texts(a.findViewById(R.id.lun_user)).contains("上传了3张照片"));
		shows(a.lv, R.id.tv_content, "大家辛苦了");
		// The first pull up brings the comment list to 5; the second finds no more and says so.
		pull(a.pull_refresh_list).onPullUpToRefresh(a.pull_refresh_list);
		toast("加载成功");
		assertEquals(5, a.blist.size());
		pull(a.pull_refresh_list).onPullUpToRefresh(a.pull_refresh_list);
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());

		EditText box = (EditText) a.findViewById(R.id.editText_lun);
		// The checks run in order: an empty box is refused, then a text past the 28-character
		// limit, and an accepted comment appears in the list and empties the box.
		a.findViewById(R.id.button_lun).performClick();
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		box.setText("小朋友们今天玩得非常开心，老师们辛苦了，谢谢大家的照片和用心安排哦");
		a.findViewById(R.id.button_lun).performClick();
		assertEquals("评论内容不要超过28个汉字", ShadowToast.getTextOfLatestToast());
		box.setText("小朋友们今天玩得非常开心，谢谢老师");
		a.findViewById(R.id.button_lun).performClick();
		toast("评论成功！");
		shows(a.lv, R.id.tv_content, "小朋友们今天玩得非常开心，谢谢老师");
		assertEquals("", box.getText().toString());
	}

	@Test
	public void aLikeAndItsUndoMoveTheCountAndTheIcon() {
		ImageListActivity a = open(1);
		View screen = a.getWindow().getDecorView();
		// The like icon is read from the background's source resource: ccccc when not liked and
		// iszan when liked; tapping the count text undoes the like.
		assertEquals(R.drawable.ccccc, shadowOf(a.iv_pic_zan.getBackground()).getCreatedFromResId());
		a.iv_pic_zan.performClick();
		shows(screen, R.id.textView_upcount, "1");
		assertEquals(R.drawable.iszan, shadowOf(a.iv_pic_zan.getBackground()).getCreatedFromResId());
		screen.findViewById(R.id.textView_upcount).performClick();
		shows(screen, R.id.textView_upcount, "0");
		assertEquals(R.drawable.ccccc, shadowOf(a.iv_pic_zan.getBackground()).getCreatedFromResId());
	}

	@Test
	public void viewersSharingAndFullScreenPhotos() {
		// the server has lost the album's third photo
		StubServer.start().first("album_images", "id", "3").addProperty("path", "album/gone.png");
		ImageListActivity a = open(0);
		a.findViewById(R.id.textView_lun_list).performClick();
		ShowLookPeopleActivity people = Robolectric.buildActivity(ShowLookPeopleActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		ListView viewers = (ListView) people.findViewById(R.id.lv_look_people);
		// The viewers screen loads its list asynchronously; three rows means that all of them have
		// arrived.
		MainLooper.idleUntil("the viewers", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return viewers.getChildCount() == 3;
			}
		});
		assertTrue(texts(viewers).containsAll(Arrays.asList("张小明妈妈", "李小红爸爸", "王丽")));
		assertEquals("浏览记录", ((TextView) people.findViewById(R.id.tv_title)).getText().toString());
		// Tapping the album text opens the share board.
		a.findViewById(R.id.textView1_content).performClick();
		shared();

		((GridView) a.findViewById(R.id.gridView_phone)).getChildAt(1).findViewById(R.id.imageView).performClick();
		AlbumImageBrowserActivityc browser = Robolectric.buildActivity(AlbumImageBrowserActivityc.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		ViewPager pager = (ViewPager) browser.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		// The browser opens on the page of the tapped photo, index 1 of the 3.
		assertEquals(1, pager.getCurrentItem());
		// Resetting makes the null check below see only toasts that come from this save.
		ShadowToast.reset();
		browser.findViewById(R.id.show_video).performClick();
		// the photo is fetched off the main thread: the tap returns before it is saved
		assertNull(ShadowToast.getTextOfLatestToast());
		toast("保存成功");
		assertTrue(new File(Environment.getExternalStorageDirectory(), "金娃娃/p2.png").isFile());
		// Page 2 is the photo whose path was changed at the start of the test, so its save fails
		// and leaves no file.
		pager.setCurrentItem(2);
		browser.findViewById(R.id.show_video).performClick();
		toast("图片保存失败");
		assertFalse(new File(Environment.getExternalStorageDirectory(), "金娃娃/gone.png").exists());
		pager.setCurrentItem(1);
		browser.findViewById(R.id.bt_share).performClick();
		shared();
	}
}
