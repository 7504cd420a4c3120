/*
 * Drives the settings screen end to end and checks that each change is seen by the screens that
 * read it. Each test starts the app with AppRunner.start and reaches SettingActivity through the
 * drawer. It then acts on that screen, presses back and checks the DictionaryActivity that
 * AppRunner.next returns. installSecondDictionary must run before the settings screen opens, so
 * that the dictionary list holds two rows. The helpers wait on list adapters because rows and
 * search results fill in after the activity is returned.
 */
package com.teltevan.sanadic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltevan.sanadic.activity.DictionaryActivity;
import com.teltevan.sanadic.activity.FavoriteActivity;
import com.teltevan.sanadic.activity.SettingActivity;
import com.teltevan.sanadic.activity.ShowMoreActivity;
import com.teltevan.sanadic.activity.TextTranslatorActivity;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.database.DictionaryDbHelper;
import com.teltevan.sanadic.model.DictionaryItem;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The settings screen: the installed dictionaries tab with its long-press delete, the swipe tip, and the other settings tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** A tap on a drawer row; row 5 is Settings. */
	static void drawerRow(DictionaryActivity activity, int row) {
		ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
		// Row numbers are 1-based: row 5 becomes child index 4, which is passed as both position 4
		// and id 4.
		drawer.performItemClick(drawer.getChildAt(row - 1), row - 1, row - 1);
	}

	static SettingActivity openSettings(DictionaryActivity activity) {
		drawerRow(activity, 5);
		return AppRunner.next(activity, SettingActivity.class);
	}

	/** Installs a second dictionary as the app records one: its file in the databases folder, its row in mydatabase.db. */
	static void installSecondDictionary(Activity activity) throws Exception {
		// Files.copy without options throws if the target already exists, so this helper can only
		// run once per app data folder.
		File file = new File(new AppHelper(activity).getDatabasePath("SecondDictionary.db"));
		try (InputStream in = activity.getAssets().open("QuickDictionary.db")) {
			Files.copy(in, file.toPath());
		}
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
		// The copied file is rewritten before DictionaryDbHelper reads it, so the tbdicinfo row it
		// registers carries the new identifier, name and file name instead of the bundled ones.
		db.execSQL("UPDATE tbdicinfo SET identifier = '1000000002', dicname = 'Second', dbname = 'SecondDictionary.db'");
		// Prefixing every word keeps the two dictionaries apart: 'able' becomes 'zable', which is
		// the word search shows once this dictionary is the one searched.
		db.execSQL("UPDATE tbword SET word = 'z' || word");
		db.close();
		DictionaryDbHelper dictionary = new DictionaryDbHelper(activity, "SecondDictionary.db");
		new DictionaryDatabase(activity).addDictionaryInfo(dictionary.getDictionaryInfo());
		dictionary.createWordIndex();
	}

	static ListView dictionaryList(SettingActivity settings) {
		ListView list = (ListView) settings.findViewById(R.id.list_dic);
		// getChildAt only reaches rows that are laid out, so this waits until every adapter row
		// has a child view before callers index rows 0 and 1.
		AppRunner.waitFor(() -> list.getChildCount() == list.getAdapter().getCount());
		return list;
	}

	static String firstSearchWord(DictionaryActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.list_search);
		// Returns once the search adapter holds more than one item; item 0 is then the first word
		// shown.
		AppRunner.waitFor(() -> list.getAdapter().getCount() > 1);
		return ((DictionaryItem) list.getAdapter().getItem(0)).getWord();
	}

	static void longPressAndAnswer(ListView list, int row, int button) {
		list.getChildAt(row).performLongClick();
		// The long press must open a confirmation dialog; button is the id of its yes or no
		// button.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(button).performClick();
	}

	@Test
	public void deletedDictionaryIsGoneFromTheListAndFromSearch() throws Exception {
		DictionaryActivity activity = AppRunner.start();
		installSecondDictionary(activity);
		SettingActivity settings = openSettings(activity);

		// The swipe tip shows on the first visit; btn_hidden hides it, and the later check on a
		// fresh settings screen shows that the choice is kept.
		View tip = settings.findViewById(R.id.show_swip_help);
		assertEquals(View.VISIBLE, tip.getVisibility());
		settings.findViewById(R.id.btn_hidden).performClick();
		assertEquals(View.GONE, tip.getVisibility());

		assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_go_buy).getVisibility());
		ListView list = dictionaryList(settings);
		assertEquals(2, list.getCount());
		assertEquals("Second", ((TextView) list.getChildAt(1).findViewById(R.id.tv_dic_name)).getText().toString());
		// Row 0 is the bundled dictionary, so answering yes deletes it, and its file is checked as
		// removed below.
		longPressAndAnswer(list, 0, R.id.btn_yes);

		// After the yes answer the screen comes back as a new SettingActivity, which is taken
		// here.
		settings = AppRunner.next(settings, SettingActivity.class);
		assertEquals("the swipe tip shows once", View.GONE, settings.findViewById(R.id.show_swip_help).getVisibility());
		list = dictionaryList(settings);
		assertEquals(1, list.getCount());
		assertEquals("Second", ((TextView) list.getChildAt(0).findViewById(R.id.tv_dic_name)).getText().toString());
		assertFalse(new File(new AppHelper(settings).getDatabasePath("QuickDictionary.db")).exists());

		settings.onBackPressed();
		// With only the second dictionary left, search starts with its first word, 'able' prefixed
		// by z.
		assertEquals("zable", firstSearchWord(AppRunner.next(settings, DictionaryActivity.class)));
	}

	@Test
	public void deletingTheOnlyDictionaryLeavesSearchWithoutOne() {
		DictionaryActivity activity = AppRunner.start();
		SettingActivity settings = openSettings(activity);
		ListView list = dictionaryList(settings);
		// Answering no leaves the dictionary in place, so the same list is reused for the second
		// long press; no new screen was started.
		longPressAndAnswer(list, 0, R.id.btn_no);
		assertEquals(1, dictionaryList(settings).getCount());

		// Yes removes the last dictionary: the new screen lists none, and search then hides its
		// result list and shows the missing-dictionary label.
		longPressAndAnswer(list, 0, R.id.btn_yes);
		settings = AppRunner.next(settings, SettingActivity.class);
		assertEquals(0, dictionaryList(settings).getCount());

		settings.onBackPressed();
		activity = AppRunner.next(settings, DictionaryActivity.class);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_not_exist_dic).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.list_search).getVisibility());
	}

	@Test
	public void changedSizeAndPronunciationAreReadByFavoritesAndTheWordScreen() {
		DictionaryActivity activity = AppRunner.start();
		SettingActivity settings = openSettings(activity);
		// The UK choice is read later by the word screen's speech engine. A bar progress of 30 is
		// shown as 40, and 40 is the size then checked on the favorites row.
		settings.findViewById(R.id.rb_pronunciation_uk).performClick();
		((SeekBar) settings.findViewById(R.id.sb_set_texttitle_size)).setProgress(30);
		assertEquals("40", ((TextView) settings.findViewById(R.id.sb_set_texttitle_size_tv1)).getText().toString());
		settings.onBackPressed();

		activity = AppRunner.next(settings, DictionaryActivity.class);
		assertEquals("able", firstSearchWord(activity));
		ListView search = (ListView) activity.findViewById(R.id.list_search);
		search.performItemClick(search.getChildAt(0), 0, 0);
		ShowMoreActivity word = AppRunner.next(activity, ShowMoreActivity.class);
		// The engine is created by the word screen; calling its init listener with success lets
		// the chosen language be checked.
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(Locale.UK, shadowOf(tts).getCurrentLanguage());
		// Starring the word adds the row that the favorites screen lists below.
		word.findViewById(R.id.btn_set_favorite).performClick();

		drawerRow(activity, 1);
		FavoriteActivity favorites = AppRunner.next(activity, FavoriteActivity.class);
		ListView list = (ListView) favorites.findViewById(R.id.list_search);
		AppRunner.waitFor(() -> list.getChildCount() > 0);
		TextView favorite = (TextView) list.getChildAt(0).findViewById(R.id.tv_word);
		assertEquals("able", favorite.getText().toString());
		// The favorites row must use the 40 chosen above, converted from sp to pixels with this
		// device's metrics, within 0.01 px.
		float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, favorites.getResources().getDisplayMetrics());
		assertEquals(size, favorite.getTextSize(), 0.01f);
	}

	@Test
	public void translatorAndFloatingDictionaryFollowTheirSettings() {
		DictionaryActivity activity = AppRunner.start();
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification 1111 is posted at start. Toggling active_floating_dic removes it at once,
		// the removal holds across a new search screen, and a second toggle posts it again.
		assertNotNull(shadowOf(notifications).getNotification(1111));
		SettingActivity settings = openSettings(activity);
		settings.findViewById(R.id.rbutton_translator_google).performClick();
		settings.findViewById(R.id.active_floating_dic).performClick();
		assertNull(shadowOf(notifications).getNotification(1111));
		settings.onBackPressed();

		activity = AppRunner.next(settings, DictionaryActivity.class);
		assertNull("search no longer posts the floating dictionary", shadowOf(notifications).getNotification(1111));
		// Row 4 opens the translator, whose web view must have loaded the Google mobile translate
		// page chosen above.
		drawerRow(activity, 4);
		TextTranslatorActivity translator = AppRunner.next(activity, TextTranslatorActivity.class);
		assertEquals("http://translate.google.com/m/translate", shadowOf((WebView) translator.findViewById(R.id.webView1)).getLastLoadedUrl());

		settings = openSettings(activity);
		settings.findViewById(R.id.active_floating_dic).performClick();
		assertNotNull(shadowOf(notifications).getNotification(1111));
	}

	@Test
	public void autoChangeSwitchesToTheDictionaryThatHasTheWordWithItsNotice() throws Exception {
		DictionaryActivity activity = AppRunner.start();
		installSecondDictionary(activity);
		SettingActivity settings = openSettings(activity);
		// A click on the notice box also turns auto change on: both boxes are read back as checked
		// below.
		settings.findViewById(R.id.auto_change_dic_alarm).performClick();
		settings.onBackPressed();

		activity = AppRunner.next(settings, DictionaryActivity.class);
		// The first search must finish before typing, so the typed prefix starts a search of its
		// own.
		firstSearchWord(activity);
		((EditText) activity.findViewById(R.id.search_field)).setText("zab");
		// 'zab' matches only the z-prefixed copy, so search switches to Second and names it in the
		// notice.
		assertEquals("zable", firstSearchWord(activity));
		TextView notice = (TextView) activity.findViewById(R.id.tv_dic_search_name);
		assertEquals(View.VISIBLE, notice.getVisibility());
		assertEquals("Second", notice.getText().toString());
		// 2100 ms of main-looper time pass, after which the notice must be hidden.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertEquals("the notice hides after its time", View.GONE, notice.getVisibility());

		settings = openSettings(activity);
		CheckedTextView autoChange = (CheckedTextView) settings.findViewById(R.id.auto_change_dic);
		CheckedTextView alarm = (CheckedTextView) settings.findViewById(R.id.auto_change_dic_alarm);
		assertTrue(autoChange.isChecked() && alarm.isChecked());
		// Unchecking auto change also unchecks its notice.
		autoChange.performClick();
		assertFalse("auto change off turns its notice off", autoChange.isChecked() || alarm.isChecked());
		settings.onBackPressed();
		activity = AppRunner.next(settings, DictionaryActivity.class);
		firstSearchWord(activity);
		((EditText) activity.findViewById(R.id.search_field)).setText("ab");
		// The default is now Second, whose words all start with z, so 'ab' finds nothing; with
		// auto change off, the bundled dictionary is not tried and no notice appears.
		View noWord = activity.findViewById(R.id.tv_not_exist_word);
		AppRunner.waitFor(() -> noWord.getVisibility() == View.VISIBLE);
		assertEquals("the first dictionary is not searched again", View.GONE, activity.findViewById(R.id.tv_dic_search_name).getVisibility());
	}
}
