/*
 * Robolectric tests for the floating dictionary, driven from the notification the home screen
 * posts with id 1111. A tap is replayed by building ShowFloatDicService with the intent saved in
 * the notification; that service either opens the system's overlay permission screen or starts
 * FloatDicWindow, which tapNotification builds in turn. window finds that service's floating
 * window among the window manager's views, lookUpAbout searches in it, and the window is closed
 * through its own notification, tagged with FloatDicWindow's class name and id 0. Preferences are
 * written before AppRunner.start so the first screen reads them.
 */
package com.teltevan.sanadic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teltevan.sanadic.activity.DictionaryActivity;
import com.teltevan.sanadic.activity.DownloadListDicActivity;
import com.teltevan.sanadic.activity.FavoriteActivity;
import com.teltevan.sanadic.activity.FloatDicWindow;
import com.teltevan.sanadic.activity.ShowFloatDicService;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.DictionaryItem;
import com.teltevan.sanadic.model.FavoriteWord;
import com.teltevan.sanadic.model.FlashcardGroup;
import com.teltevan.sanadic.model.FlashcardTerm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import wei.mark.standout.ui.Window;

/** Issue 10: the floating dictionary, from SearchFragment's notification to its window. */
@RunWith(RobolectricTestRunner.class)
public class FloatDicTest {

	@Test
	public void notificationOpensTheWindowWhereAWordIsLookedUpStarredAndClosed() {
		DictionaryActivity home = AppRunner.start();
		// a new user has not let the app draw over others: the tap opens the system's screen for it
		Notification notification = shadowOf(notifications(home)).getNotification(1111);
		// Robolectric does not send pending intents, so the service the tap would start is built
		// and started by hand with the intent saved in the notification.
		Robolectric.buildService(ShowFloatDicService.class, shadowOf(notification.contentIntent).getSavedIntent())
				.create().startCommand(0, 1);
		Application app = (Application) home.getApplicationContext();
		Intent overlay = shadowOf(app).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
		assertEquals("package:com.teltevan.sanadic", overlay.getDataString());
		// A service can start an activity only with FLAG_ACTIVITY_NEW_TASK, so the flag must be
		// set on the permission screen's intent.
		assertTrue((overlay.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Without the permission no window service is started.
		assertNull(shadowOf(app).getNextStartedService());
		// the user allows it there; the next tap shows the window
		ShadowSettings.setCanDrawOverlays(true);
		ServiceController<FloatDicWindow> service = tapNotification(home);
		View window = lookUpAbout(window(service.get()));
		assertEquals("about", ((TextView) window.findViewById(R.id.tv_word_search)).getText().toString());
		ListView meanings = (ListView) window.findViewById(R.id.list_meaning);
		// The meaning of "about" is in the first meaning row.
		assertTrue(((DictionaryItem) meanings.getAdapter().getItem(0)).getMeaningWord().contains("درباره"));
		window.findViewById(R.id.btn_play_sound).performClick();
		// The speaker button passes the looked-up word to TextToSpeech.
		assertEquals("about", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		window.findViewById(R.id.btn_add_to_flashcard).performClick();
		assertEquals("این ویژگی برای نسخه کامل فعال می باشد", ShadowToast.getTextOfLatestToast());
		// Without premium the flashcard button only shows a toast and the add panel stays hidden.
		assertEquals(View.GONE, window.findViewById(R.id.wrap_add_to_flashcard).getVisibility());
		window.findViewById(R.id.btn_set_favorite).performClick();

		home.findViewById(R.id.wrap_favorite_tool).performClick();
		FavoriteActivity favorites = AppRunner.next(home, FavoriteActivity.class);
		ListView list = (ListView) favorites.findViewById(R.id.list_search);
		AppRunner.waitFor(() -> list.getFooterViewsCount() == 0);
		// The star in the window saves a favourite, which the home screen's favourites list then
		// shows as its only entry.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("about", ((FavoriteWord) list.getAdapter().getItem(0)).getWord());

		// the window's own notification closes it
		Notification close = shadowOf(notifications(home)).getNotification(FloatDicWindow.class.getName(), 0);
		// The close intent goes to the same controller, with start id 2, so the window it removes
		// is the one found earlier.
		service.withIntent(shadowOf(close.contentIntent).getSavedIntent()).startCommand(0, 2);
		assertNull(window(service.get()));
	}

	@Test
	public void premiumAddsTheWordToAFlashcardGroup() {
		Application app = RuntimeEnvironment.getApplication();
		// Premium is stored before the app starts, so the window opens the add panel instead of
		// the toast.
		app.getSharedPreferences("myPreferences", 0).edit().putBoolean("premium", true).commit();
		ShadowSettings.setCanDrawOverlays(true);
		DictionaryActivity home = AppRunner.start();
		View window = lookUpAbout(window(tapNotification(home).get()));
		window.findViewById(R.id.btn_add_to_flashcard).performClick();
		assertEquals(View.VISIBLE, window.findViewById(R.id.wrap_add_to_flashcard).getVisibility());
		// Confirms the add panel without changing its choice.
		window.findViewById(R.id.btn_add).performClick();

		DictionaryDatabase database = new DictionaryDatabase(home);
		FlashcardGroup group = database.getAllFlashcardGroups().get(0);
		// The card is read straight from the database: the first group, then the first page of up
		// to 50 of its cards from offset 0, both passed as strings.
		FlashcardTerm term = database.getGroupTermsPage(group.getId(), "0", "50").get(0);
		assertEquals("about", term.getFrontTerm());
		assertTrue(term.getBackTerm().contains("درباره"));
		// the card takes its group's active flag and identifier, as the study session reads them
		assertEquals(group.getActive(), term.getActive());
		assertEquals(group.getIdentifier(), term.getGroupIdentifier());
	}

	@Test
	public void withoutADictionaryTheWindowOffersTheCatalogue() {
		ShadowSettings.setCanDrawOverlays(true);
		DictionaryActivity home = AppRunner.start();
		// what deleting the last dictionary in the settings leaves
		home.getSharedPreferences("myPreferences", 0).edit().remove("defaultdic").commit();
		ServiceController<FloatDicWindow> service = tapNotification(home);
		View window = window(service.get());
		View download = window.findViewById(R.id.btn_download_dic);
		// With no default dictionary, the window shows the download button.
		assertEquals(View.VISIBLE, download.getVisibility());

		download.performClick();
		Application app = (Application) home.getApplicationContext();
		Intent catalogue = shadowOf(app).getNextStartedActivity();
		assertEquals(DownloadListDicActivity.class.getName(), catalogue.getComponent().getClassName());
		// The button opens the catalogue and stops the window's service.
		assertEquals(FloatDicWindow.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// The 1111 notification is gone as well.
		assertNull(shadowOf(notifications(home)).getNotification(1111));
	}

	@Test
	public void noNotificationWhileTheFloatingDictionaryIsOff() {
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("myPreferences", 0).edit().putBoolean("activeFloatDic", false).commit();
		// With activeFloatDic false before the start, no notification with id 1111 is posted.
		assertNull(shadowOf(notifications(AppRunner.start())).getNotification(1111));
	}

	/** Types "ab" in the window, picks "about" from the suggestions and waits for its meaning. */
	private static View lookUpAbout(View window) {
		((TextView) window.findViewById(R.id.search_field)).setText("ab");
		ListView suggestions = (ListView) window.findViewById(R.id.list_search);
		// "ab" gives three suggestions, with "about" second.
		AppRunner.waitFor(() -> suggestions.getAdapter().getCount() == 3);
		assertEquals("about", ((DictionaryItem) suggestions.getAdapter().getItem(1)).getWord());
		// The click passes the on-screen child, so the suggestions must already be laid out, which
		// the wait above assures.
		suggestions.performItemClick(suggestions.getChildAt(1), 1, 1);
		ListView meanings = (ListView) window.findViewById(R.id.list_meaning);
		// One meaning row means the selected word's meaning has loaded.
		AppRunner.waitFor(() -> meanings.getAdapter().getCount() == 1);
		return window;
	}

	/** Checks that Android 35 would show the notification, taps it and starts the service its intent starts. */
	private static ServiceController<FloatDicWindow> tapNotification(Context context) {
		NotificationManager manager = notifications(context);
		Notification notification = shadowOf(manager).getNotification(1111);
		assertNotNull("no channel: Android 8+ drops it", manager.getNotificationChannel(notification.getChannelId()));
		assertTrue("Android 12+ wants FLAG_IMMUTABLE", shadowOf(notification.contentIntent).isImmutable());

		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		// The tap's intent targets ShowFloatDicService, which in turn starts FloatDicWindow;
		// Robolectric only records started services, so each is built here with the recorded
		// intent.
		assertEquals(ShowFloatDicService.class.getName(), tap.getComponent().getClassName());
		Robolectric.buildService(ShowFloatDicService.class, tap).create().startCommand(0, 1);
		Intent show = shadowOf((Application) context.getApplicationContext()).getNextStartedService();
		assertEquals(FloatDicWindow.class.getName(), show.getComponent().getClassName());
		// Flags 0 and start id 1, as for the first start.
		ServiceController<FloatDicWindow> service = Robolectric.buildService(FloatDicWindow.class, show).create()
				.startCommand(0, 1);
		assertNotNull("no window shown", window(service.get()));
		return service;
	}

	private static NotificationManager notifications(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** The floating window the service has on the screen, or null. */
	private static View window(FloatDicWindow service) {
		ShadowWindowManagerImpl windowManager = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
		// Window is the StandOut library's view; the first one in this service's window manager is
		// returned, and null once the window is closed.
		for (View view : windowManager.getViews())
			if (view instanceof Window)
				return view;
		return null;
	}
}
