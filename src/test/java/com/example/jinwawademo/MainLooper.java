package com.example.jinwawademo;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/**
 * Results come back on the main looper (HomeApplication.mHander, xUtils): idles it until they have arrived.
 */
public class MainLooper {

	/** The stub server's seed data afresh, and the seed teacher (王丽, class 101) already online. */
	public static StubServer onlineTeacher() throws Exception {
		StubServer server = StubServer.start();
		server.reset();
		Context app = RuntimeEnvironment.getApplication();
		User.setIsOnline(app, true);
		User.setUserLoginAccount(app, "21");
		User.setTeacherId(app, "7");
		User.setSchoolId(app, "1");
		User.setClassId(app, "101");
		return server;
	}

	public static void idleUntil(String what, BooleanSupplier done) {
		// Gives up after ten seconds of wall-clock time; the assert below then names what was
		// awaited.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			// Runs whatever results have been posted so far. The pause below lets background
			// requests finish and post theirs before the next idle.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		assertTrue("timed out waiting for " + what, done.getAsBoolean());
	}
}
