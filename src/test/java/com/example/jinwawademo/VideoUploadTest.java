/*
 * Robolectric tests for uploading a class video. The upload screen, opened from the class video
 * list, gets a video either from the recorder or from a grid of phone videos, then publishes it
 * with a caption to the stub server. Recorder tests register a back camera and a 480p camcorder
 * profile, fire the preview surface callbacks by hand, and copy the sample MP4 over the recorder's
 * current file for each clip. Joined videos are checked by counting the first track's samples.
 * Login, opening the list, waiting, toasts, text reads and teardown all come from ClassVideosTest
 * helpers.
 */
package com.example.jinwawademo;

import static com.example.jinwawademo.ClassVideosTest.open;
import static com.example.jinwawademo.ClassVideosTest.text;
import static com.example.jinwawademo.ClassVideosTest.toast;
import static com.example.jinwawademo.ClassVideosTest.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.VideoView;

import com.example.jinwawademo.fragment.BabyDiaryVideoUpLoadActivity;
import com.example.jinwawademo.fragment.VideoMapActivity;
import com.example.network.BaseProtocol;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class VideoUploadTest {

	/** a short MP4, the seed's placeholder video */
	static final Path SAMPLE = Paths.get("stubs/server/files/api/resource/mv/seed/video.mp4");
	/**
	 * Phone videos are picked from this DCIM/Camera folder, and the joined recording is expected
	 * to land here too.
	 */
	File camera;
	/**
	 * Static so that the static upload() can store the controller; close() destroys it and resets
	 * it to null.
	 */
	static ActivityController<BabyDiaryVideoUpLoadActivity> up;

	@Before
	public void loggedIn() throws Exception {
		ClassVideosTest.loggedInTeacher();
		camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		camera.mkdirs();
	}

	@After
	public void close() {
		if (up != null) {
			up.destroy();
			up = null;
		}
		// Runs ClassVideosTest's teardown through a new instance.
		new ClassVideosTest().close();
	}

	/** The upload screen, from the class videos' upload button. */
	static BabyDiaryVideoUpLoadActivity upload(MyClassVideoActivity a) {
		a.findViewById(R.id.fill_add).performClick();
		up = Robolectric.buildActivity(BabyDiaryVideoUpLoadActivity.class, shadowOf(a).getNextStartedActivity()).setup();
		return up.get();
	}

	/** Taps one of the upload screen's add choices and gives the screen it starts. */
	static Intent choose(BabyDiaryVideoUpLoadActivity u, int choice) {
		u.findViewById(R.id.fill_add).performClick();
		// The add choices sit in a popup window: tv_video_babydiary_share starts the recorder, and
		// tv_video_babydiary_delete starts the phone video grid.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
		return shadowOf(u).getNextStartedActivity();
	}

	/** The recorder, with a back camera that has a 480p profile, once its preview surface is up. */
	static RecoderViewActivity recorder(Intent start) {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		int q = CamcorderProfile.QUALITY_480P; // MPEG-4, H.264 720x480, AAC
		// createProfile takes 30 s duration, quality, file format 2, video codec 2, 1 << 20
		// (1048576) bits per second, 30 fps, 720x480, audio codec 3, 96000 bits per second, 44100
		// Hz and 1 channel.
		ShadowCamcorderProfile.addProfile(0, q, ShadowCamcorderProfile.createProfile(30, q, 2, 2, 1 << 20, 30, 720, 480, 3, 96000, 44100, 1));
		RecoderViewActivity r = Robolectric.buildActivity(RecoderViewActivity.class, start).setup().get();
		SurfaceView preview = (SurfaceView) r.findViewById(R.id.camera_preview);
		SurfaceHolder holder = preview.getHolder();
		// The fake holder never creates a surface by itself, so each callback gets surfaceCreated
		// and then surfaceChanged at 720x480, the profile's size.
		for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(holder);
			c.surfaceChanged(holder, 0, 720, 480);
		}
		return r;
	}

	static MovieRecorderView view(RecoderViewActivity r) {
		return (MovieRecorderView) r.findViewById(R.id.movieRecorderView);
	}

	/** One clip: the shutter starts it, the seconds pass, the camera's data is in the file, the shutter ends it. */
	static void clip(RecoderViewActivity r, int seconds) throws Exception {
		r.findViewById(R.id.shoot_button).performClick();
		// idleFor advances the main looper's clock by the clip length, so the recorder's timers
		// count those seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		// The sample's bytes go into the file between the start and the stop.
		Files.copy(SAMPLE, view(r).getmVecordFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
		r.findViewById(R.id.shoot_button).performClick();
	}

	static String title(BabyDiaryVideoUpLoadActivity u) {
		return text(u.findViewById(R.id.jcplay), R.id.title);
	}

	static void publish(BabyDiaryVideoUpLoadActivity u, String caption) {
		((EditText) u.findViewById(R.id.edt_babydiary_video_issue_content)).setText(caption);
		u.findViewById(R.id.tv_babydiary_video_issue).performClick();
	}

	@Test
	public void twoRecordedClipsAreJoinedUploadedAndShownInTheClassVideos() throws Exception {
		final MyClassVideoActivity a = open();
		BabyDiaryVideoUpLoadActivity u = upload(a);
		Intent start = choose(u, R.id.tv_video_babydiary_share);
		RecoderViewActivity r = recorder(start);
		clip(r, 3);
		clip(r, 2);
		// Each clip of the sample adds 2 samples to the first track, so two clips joined give the
		// 4 checked below.
		until("the join", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return camera.list().length == 1;
			}
		});
		r.findViewById(R.id.tv_finish).performClick();
		String joined = shadowOf((VideoView) r.findViewById(R.id.movieVideoView)).getVideoPath();
		assertEquals(4, MovieCreator.build(new FileDataSourceImpl(joined)).getTracks().get(0).getSamples().size());
		r.findViewById(R.id.sendButton).performClick();
		// The recorder's result is replayed into the upload screen by hand; the title then shows
		// the joined file's name.
		shadowOf(u).receiveResult(start, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
		assertEquals(new File(joined).getName(), title(u));

		publish(u, "春游 100%");
		toast("上传成功");
		assertTrue(u.isFinishing());
		ClassVideosTest.shows(a.actualListView, 0, R.id.tv_video_content, "春游 100%");
		// The file served at the stored mv_url must be byte for byte the joined video.
		InputStream served = new URL(BaseProtocol.HOST_BASE + "/resource/mv/" + a.list.get(0).mv_url).openStream();
		assertArrayEquals(Files.readAllBytes(Paths.get(joined)), served.readAllBytes());
	}

	@Test
	public void aVideoPickedOnThePhoneIsUploaded() throws Exception {
		// The video is copied before the grid opens so that its scan finds it.
		Files.copy(SAMPLE, new File(camera, "VID_20170315_101530.mp4").toPath());
		final MyClassVideoActivity a = open();
		BabyDiaryVideoUpLoadActivity u = upload(a);
		Intent start = choose(u, R.id.tv_video_babydiary_delete);
		VideoMapActivity m = Robolectric.buildActivity(VideoMapActivity.class, start).setup().get();
		final GridView grid = (GridView) m.findViewById(R.id.gv_photo_pager);
		until("the phone's videos", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return grid.getChildCount() == 1;
			}
		});
		// The grid shows a shortened name with an ellipsis, while the upload screen's title shows
		// the full name.
		assertEquals("VID_2...530.mp4", text(grid.getChildAt(0), R.id.tv_item_pre_file_photo));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		shadowOf(u).receiveResult(start, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
		assertEquals("VID_20170315_101530.mp4", title(u));

		publish(u, "早操");
		toast("上传成功");
		ClassVideosTest.shows(a.actualListView, 0, R.id.tv_video_content, "早操");
	}

	@Test
	public void noVideoAnEmptyOneATooBigOneAndALongCaptionAreRefused() throws Exception {
		BabyDiaryVideoUpLoadActivity u = upload(open());
		u.findViewById(R.id.tv_babydiary_video_issue).performClick();
		// Publishing with no video chosen gives this toast at once.
		assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());

		EditText caption = (EditText) u.findViewById(R.id.edt_babydiary_video_issue_content);
		caption.setText("小朋友们在操场上做早操，跟着音乐一起跳，大家都很开心。老师带着小朋友们一起做游戏，大家都玩得很开心！");
		// With the caption full at 50 characters, appending one more is refused with a toast; the
		// length stays 50 and the counter reads 50/50.
		caption.setSelection(50);
		caption.append("啊");
		assertEquals("你输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
		assertEquals(50, caption.length());
		assertEquals("50/50", text(u.getWindow().getDecorView(), R.id.tv_babydiary_video_issue_number));

		File empty = new File(camera, "empty.mp4");
		empty.createNewFile();
		// The picker's result carries a "videoPath" extra; an empty file fails to upload and the
		// screen stays open.
		shadowOf(u).receiveResult(choose(u, R.id.tv_video_babydiary_delete), Activity.RESULT_OK, new Intent().putExtra("videoPath", empty.getPath()));
		u.findViewById(R.id.tv_babydiary_video_issue).performClick();
		toast("上传失败");
		assertFalse(u.isFinishing());

		File big = new File(camera, "big.mp4");
		// A 4000000-byte file is refused with a toast, and the videos table still has 7 rows, so
		// neither refused file added one.
		Files.write(big.toPath(), new byte[4000000]);
		shadowOf(u).receiveResult(choose(u, R.id.tv_video_babydiary_delete), Activity.RESULT_OK, new Intent().putExtra("videoPath", big.getPath()));
		u.findViewById(R.id.tv_babydiary_video_issue).performClick();
		assertEquals("视频文件过大", ShadowToast.getTextOfLatestToast());
		assertEquals(7, StubServer.start().table("videos").size());

		File recorded = new File(camera, "VID_1.mp4");
		Files.copy(SAMPLE, recorded.toPath());
		// The recorder's result uses the "url" extra instead of "videoPath".
		shadowOf(u).receiveResult(choose(u, R.id.tv_video_babydiary_share), Activity.RESULT_OK, new Intent().putExtra("url", recorded.getPath()));
		publish(u, "早操");
		toast("上传成功");
	}

	static int samples(String video) throws Exception {
		return MovieCreator.build(new FileDataSourceImpl(video)).getTracks().get(0).getSamples().size();
	}

	@Test
	public void finishWhileAClipRecordsOrIsBeingJoinedShowsAndSendsTheJoinedVideo() throws Exception {
		RecoderViewActivity r = recorder(new Intent());
		VideoView preview = (VideoView) r.findViewById(R.id.movieVideoView);
		clip(r, 3);
		// The second clip is still recording when finish is pressed; finish stops and joins it,
		// giving 2 + 2 = 4 samples.
		r.findViewById(R.id.shoot_button).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Files.copy(SAMPLE, view(r).getmVecordFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
		r.findViewById(R.id.tv_finish).performClick();
		assertEquals(4, samples(shadowOf(preview).getVideoPath()));

		// Cancel goes back to recording and drops the earlier video: the three new clips give 3 ×
		// 2 = 6 samples, and that path comes back in "url".
		r.findViewById(R.id.sendCancleButton).performClick();
		clip(r, 3);
		clip(r, 2);
		clip(r, 2);
		r.findViewById(R.id.tv_finish).performClick();
		String joined = shadowOf(preview).getVideoPath();
		assertEquals(6, samples(joined));
		r.findViewById(R.id.sendButton).performClick();
		assertEquals(joined, shadowOf(r).getResultIntent().getStringExtra("url"));
	}

	@Test
	public void aTooShortClipIsDroppedAndThirtySecondsEndTheRecording() throws Exception {
		RecoderViewActivity r = recorder(new Intent());
		// A 2-second clip is too short: finish shows a toast and deletes its file.
		r.findViewById(R.id.shoot_button).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		r.findViewById(R.id.tv_finish).performClick();
		assertEquals("视频录制时间太短", ShadowToast.getTextOfLatestToast());
		assertFalse(view(r).getmVecordFile().exists());

		r.findViewById(R.id.shoot_button).performClick();
		// After 35 seconds the count stops at 30, and the recording ends by itself with its file
		// shown in the preview.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
		assertEquals(30, view(r).getTimeCount());
		assertEquals(view(r).getmVecordFile().getPath(), shadowOf((VideoView) r.findViewById(R.id.movieVideoView)).getVideoPath());

		r.findViewById(R.id.sendCancleButton).performClick();
		// A lone 2-second clip is refused again; after a 4-second clip, finish gives 2 samples, so
		// the short clip was dropped rather than joined.
		clip(r, 2);
		r.findViewById(R.id.tv_finish).performClick();
		assertEquals("视频录制时间太短", ShadowToast.getTextOfLatestToast());
		clip(r, 4);
		r.findViewById(R.id.tv_finish).performClick();
		assertEquals(2, samples(shadowOf((VideoView) r.findViewById(R.id.movieVideoView)).getVideoPath()));
	}
}
