/*
 * These tests cover named albums: paging the album list, creating an album with a camera cover,
 * deleting one, and paging an album's photos, adding photos from the device and deleting them in a
 * batch. They rely on ClassAlbumsTest's static helpers for logging in, waiting for counts, reading
 * texts and toasts, idling, choosing a sheet entry and writing photos.
 */
package com.example.jinwawademo;

import static com.example.jinwawademo.ClassAlbumsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.misalia.photos.LocalAlbumsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NamedAlbumsTest {

	@Before
	public void teacher() throws Exception {
		// Each test starts logged in through ClassAlbumsTest's loggedIn helper.
		loggedIn();
	}

	@Test
	public void theAlbumsPageAndOneIsMadeWithACoverAndOneDeleted() throws Exception {
		ActivityController<AlbumListActivity> c = Robolectric.buildActivity(AlbumListActivity.class).setup();
		AlbumListActivity a = c.get();
		count(a.listview, 4);
		assertTrue(texts(a.listview).containsAll(Arrays.asList("秋游", "手工课", "运动会", "毕业照")));
		// The first footer refresh brings the fifth seed album. The second brings none, so the
		// list stays at five.
		a.onFooterRefresh(a.refresh);
		count(a.listview, 5);
		assertEquals("生日会", a.list.get(4).name);
		a.onFooterRefresh(a.refresh);
		idle();
		assertEquals(5, a.list.size());

		a.findViewById(R.id.add).performClick();
		AddAlbumActivity add = Robolectric.buildActivity(AddAlbumActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		add.findViewById(R.id.new_xiangce).performClick();
		// An empty name is refused first. With a name but no cover, the cover check refuses next.
		assertEquals("相册名称不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.new_xiangce_et)).setText("春游");
		add.findViewById(R.id.new_xiangce).performClick();
		assertEquals("未选择相册封面", ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.image).performClick();
		sheet("拍照");
		// the camera screen hands back the path of its picture
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("path", photos(1)));
		add.findViewById(R.id.new_xiangce).performClick();
		toast("添加相册成功");
		assertTrue(add.isFinishing());
		// Pausing and resuming the list reloads it from the first page. The new album comes first,
		// with an empty memo and its cover stored under the server's up/ path.
		c.pause().resume();
		count(a.listview, 4);
		assertEquals("春游", a.list.get(0).name);
		assertEquals("", a.list.get(0).memo);
		assertTrue(a.list.get(0).picturePath.startsWith("up/"));

		// A long press on row 0 asks for confirmation. Confirming deletes that album, which brings
		// back the seed album that was first before.
		a.listview.getOnItemLongClickListener().onItemLongClick(a.listview, null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
		toast("删除成功");
		idle();
		assertEquals("秋游", a.list.get(0).name);
	}

	@Test
	public void anAlbumsPhotosPageAndAreAddedFromTheDeviceAndDeleted() throws Exception {
		AlbumListActivity list = Robolectric.buildActivity(AlbumListActivity.class).setup().get();
		count(list.listview, 4);
		// Row 3 opens that album's photos screen, whose first page holds four photos and whose
		// footer refresh adds a fifth.
		list.listview.performItemClick(null, 3, 3);
		AlbumImageListActivity a = Robolectric.buildActivity(AlbumImageListActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) a.findViewById(R.id.gridview);
		count(grid, 4);
		assertTrue(texts(a.getWindow().getDecorView()).contains("毕业照"));
		a.onFooterRefresh(a.refresh);
		count(grid, 5);

		// Two device photos are written first, so the local album picker has two entries to
		// select.
		photos(2);
		a.findViewById(R.id.addImage).performClick();
		Activity picker = Robolectric.buildActivity(LocalAlbumsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		((GridView) picker.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
		((GridView) picker.findViewById(R.id.gridView1)).performItemClick(null, 1, 1);
		// Confirming the picker uploads both photos. The grid reloads to a first page of four,
		// headed by the new photo with id 14.
		picker.findViewById(R.id.button2000).performClick();
		count(grid, 4);
		assertEquals(14, AlbumImageListActivity.lists.get(0).id);

		// delImage switches the grid to delete mode, and the idle lets that change run before the
		// taps. After the two thumbnails are tapped, the addImage button sends the selection, and
		// the batch delete brings back the photo with id 11 at the head.
		a.findViewById(R.id.delImage).performClick();
		idle();
		grid.getChildAt(0).findViewById(R.id.imageView).performClick();
		grid.getChildAt(1).findViewById(R.id.imageView).performClick();
		a.findViewById(R.id.addImage).performClick();
		toast("批量删除成功");
		idle();
		assertEquals(11, AlbumImageListActivity.lists.get(0).id);
	}
}
