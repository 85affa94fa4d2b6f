package com.example.jinwawademo;

import static com.example.jinwawademo.ClassAlbumsTest.albums;
import static com.example.jinwawademo.ClassAlbumsTest.count;
import static com.example.jinwawademo.ClassAlbumsTest.pull;
import static com.example.jinwawademo.ClassAlbumsTest.texts;
import static com.example.jinwawademo.ClassAlbumsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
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
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AlbumViewTest {

	@Before
	public void teacher() throws Exception {
		ClassAlbumsTest.loggedIn();
	}

	/** Taps the cover of today's n-th class album and waits for its photos. */
	static ImageListActivity open(int n) {
		MyClassAlbumActivity albums = albums(null);
		((GridView) albums.listview.findViewById(R.id.gridView_imglists)).getChildAt(n)
				.findViewById(R.id.imageView_listitem).performClick();
		ImageListActivity a = Robolectric.buildActivity(ImageListActivity.class,
				shadowOf(albums).getNextStartedActivity()).setup().get();
		count((GridView) a.findViewById(R.id.gridView_phone), n == 0 ? 3 : 1);
		return a;
	}

	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void shared() {
		MainLooper.idleUntil("the share board", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return !ShadowLog.getLogsForTag("UMSocialService").isEmpty();
			}
		});
		ShadowLog.clear();
	}

	@Test
	public void anAlbumShowsItsPhotosCountsAndCommentsPageByPage() throws Exception {
		final ImageListActivity a = open(0);
		assertEquals("1", text(a.getWindow().getDecorView(), R.id.textView_upcount));
		assertEquals("2个人看过", text(a.getWindow().getDecorView(), R.id.textView_lun_list));
		assertTrue(texts(a.findViewById(R.id.lun_user)).contains("上传了3张照片"));
		MainLooper.idleUntil("the comments", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return a.blist.size() == 4;
			}
		});
		assertEquals("大家辛苦了", a.blist.get(0).content);
		pull(a.pull_refresh_list).onPullUpToRefresh(a.pull_refresh_list);
		toast("加载成功");
		assertEquals(5, a.blist.size());
		pull(a.pull_refresh_list).onPullUpToRefresh(a.pull_refresh_list);
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aCommentIsPostedWhenNotEmptyNorOverTwentyEightCharacters() {
		final ImageListActivity a = open(0);
		EditText box = (EditText) a.findViewById(R.id.editText_lun);
		a.findViewById(R.id.button_lun).performClick();
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		box.setText("小朋友们今天玩得非常开心，老师们辛苦了，谢谢大家的照片和用心安排哦");
		a.findViewById(R.id.button_lun).performClick();
		assertEquals("评论内容不要超过28个汉字", ShadowToast.getTextOfLatestToast());
		box.setText("小朋友们今天玩得非常开心，谢谢老师");
		a.findViewById(R.id.button_lun).performClick();
		toast("评论成功！");
		MainLooper.idleUntil("the new comment", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return texts(a.lv).contains("小朋友们今天玩得非常开心，谢谢老师");
			}
		});
		assertEquals("", box.getText().toString());
	}

	@Test
	public void aLikeAndItsUndoMoveTheCountAndTheIcon() {
		final ImageListActivity a = open(1);
		final TextView count = (TextView) a.findViewById(R.id.textView_upcount);
		assertEquals(R.drawable.ccccc, shadowOf(a.iv_pic_zan.getBackground()).getCreatedFromResId());
		a.iv_pic_zan.performClick();
		toastless(count, "1");
		assertEquals(R.drawable.iszan, shadowOf(a.iv_pic_zan.getBackground()).getCreatedFromResId());
		count.performClick();
		toastless(count, "0");
		assertEquals(R.drawable.ccccc, shadowOf(a.iv_pic_zan.getBackground()).getCreatedFromResId());
	}

	static void toastless(final TextView v, final String text) {
		MainLooper.idleUntil(text, new BooleanSupplier() {
			public boolean getAsBoolean() {
				return text.equals(v.getText().toString());
			}
		});
	}

	@Test
	public void viewersSharingAndFullScreenPhotos() {
		ImageListActivity a = open(0);
		a.findViewById(R.id.textView_lun_list).performClick();
		final ShowLookPeopleActivity people = Robolectric.buildActivity(ShowLookPeopleActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		MainLooper.idleUntil("the viewers", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return ((ListView) people.findViewById(R.id.lv_look_people)).getAdapter() != null;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("浏览记录", text(people.getWindow().getDecorView(), R.id.tv_title));
		assertTrue(texts(people.findViewById(R.id.lv_look_people)).containsAll(
				java.util.Arrays.asList("张小明妈妈", "李小红爸爸", "王丽")));

		a.findViewById(R.id.textView1_content).performClick();
		shared();

		((GridView) a.findViewById(R.id.gridView_phone)).getChildAt(1).findViewById(R.id.imageView).performClick();
		Intent photo = shadowOf(a).getNextStartedActivity();
		AlbumImageBrowserActivityc browser = Robolectric.buildActivity(AlbumImageBrowserActivityc.class, photo).setup().get();
		ViewPager pager = (ViewPager) browser.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		browser.findViewById(R.id.show_video).performClick();
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "金娃娃/p2.png").isFile());
		browser.findViewById(R.id.bt_share).performClick();
		shared();
	}
}
