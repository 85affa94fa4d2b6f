/*
 * Starts the stub server in a static initializer, then launches the manifest's launcher activity
 * under Robolectric with native graphics. The screen is measured and laid out at 480x800 pixels,
 * drawn into an ARGB bitmap and written as a PNG to target/screen.png.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stub.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app (README: mvn -q test -Dtest=Start): the stub server, then the manifest's launcher activity
 * under Robolectric; saves its screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	static {
		// Class loading runs this before the test method, so the server is up when the activity
		// first makes requests.
		StubServer.start();
	}

	@Test
	public void start() throws Exception {
		// The launcher activity's class name comes from the package manager's launch intent and is
		// loaded by reflection.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View screen = activity.getWindow().getDecorView();
		// EXACTLY specs force the decor view to 480 by 800, whatever display Robolectric has
		// configured.
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File out = new File("target/screen.png");
		FileOutputStream fos = new FileOutputStream(out);
		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.close();
		System.out.println("The app started at " + activity.getClass().getName() + "; its screen is in " + out.getAbsolutePath());
	}
}
