package com.teltevan.sanadic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.teltevan.sanadic.activity.DictionaryActivity;
import com.teltevan.sanadic.activity.SplashScreen;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCloseGuard;

/** Runs the app under Robolectric the way the device does: from its launcher activity, by its intents. */
public final class AppRunner {

	private AppRunner() {
	}

	/** A tap on the app's icon: SplashScreen, its first-start work and delay, then DictionaryActivity. */
	public static DictionaryActivity start() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		waitFor(() -> shadowOf(splash).getNextStartedActivity() != null || splash.handler != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		return next(splash, DictionaryActivity.class);
	}

	/** Builds, starts and shows the activity that {@code from} started last; it must be of class cls. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(cls.getName()));
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Fails while a cursor that the app opened in this test is still open (Robolectric keeps each unclosed CloseGuard). */
	public static void assertCursorsClosed() {
		for (Throwable open : ShadowCloseGuard.getErrors())
			if (String.valueOf(open.getMessage()).contains("Cursor"))
				for (StackTraceElement frame : open.getStackTrace())
					assertFalse("cursor left open at " + frame, frame.getClassName().startsWith("com.teltevan.sanadic."));
	}

	/** Runs the main looper, and so the background tasks' results, until cond holds (10 s at most). */
	public static void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
