/*
 * Checks the search list and the word screen against the bundled dictionary plus a second one set
 * up before each test. installSecondDictionary writes Second.db with its own tbword rows and
 * registers it through DictionaryDatabase, so the word screen finds meanings in both. Most tests
 * start the app with AppRunner.start and read the SearchFragment held in the frame container,
 * waiting on its searchComplete flag before they read results. openWord and speak drive
 * ShowMoreActivity, and several tests end by checking that every cursor the searches opened was
 * closed.
 */
package com.teltevan.sanadic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teltevan.sanadic.AppRunner;
import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.DictionaryInfo;
import com.teltevan.sanadic.model.DictionaryItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Issue 5: the later start, the search in SearchFragment and the word detail in ShowMoreActivity. */
@RunWith(RobolectricTestRunner.class)
public class LookupTest {

	/**
	 * The application context and the myPreferences store, shared by the setup and the tests.
	 */
	private Context context;
	private SharedPreferences prefs;

	/** A second active English dictionary, installed as a downloaded one is: its file and its tbdicinfo row. */
	@Before
	public void installSecondDictionary() {
		context = RuntimeEnvironment.getApplication();
		prefs = context.getSharedPreferences("myPreferences", 0);
		// The databases folder may not exist before the app has opened any database, and
		// openOrCreateDatabase needs it.
		context.getDatabasePath("Second.db").getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("Second.db"), null);
		db.execSQL("CREATE TABLE tbword (_id INTEGER PRIMARY KEY, dicidentifier TEXT, word TEXT, meaningword TEXT)");
		// Second.db holds two words under identifier 2. 'able' is found by the word screen in both
		// dictionaries, and 'zebra' checks a word that only this dictionary holds.
		db.execSQL("INSERT INTO tbword (dicidentifier, word, meaningword) VALUES ('2', 'able', 'قادر'), ('2', 'zebra', 'گورخر')");
		db.close();
		DictionaryInfo info = new DictionaryInfo();
		info.setIdentifier("2");
		info.setDicName("دیکشنری دوم");
		info.setDbName("Second.db");
		info.setWordNumber("2");
		info.setFromLanguage("English");
		info.setToLanguage("Persian");
		info.setActive("1");
		info.setBilateral("0");
		new DictionaryDatabase(context).addDictionaryInfo(info);
	}

	@Test
	public void laterStartOpensTheDictionaryAtOnce() {
		// The first start runs in full here, so the splash built next takes the later-start path.
		AppRunner.start();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// On a later start the splash finishes at once and hands over to DictionaryActivity
		// without showing the features dialog again.
		assertTrue(splash.isFinishing());
		DictionaryActivity second = AppRunner.next(splash, DictionaryActivity.class);
		assertNull("the new-features dialog shows once", second.featuresDialog);
		AppRunner.waitFor(() -> fragment(second).searchComplete);
		assertEquals(50, fragment(second).results.size());
	}

	@Test
	public void backDuringTheFirstStartOpensNothing() {
		// The paused executor holds the splash's background work until runAll, so back is pressed
		// while that work is still pending.
		PausedExecutorService copy = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(copy);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		splash.onBackPressed();
		assertTrue(splash.isFinishing());
		copy.runAll();
		// After the work runs and 3100 ms pass on the main looper, no next activity may have been
		// started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void withoutADictionaryTheSearchOffersTheDownloads() {
		AppRunner.start();
		prefs.edit().remove("defaultdic").commit(); // as deleting the last dictionary in the settings does
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		SearchFragment f = fragment(AppRunner.next(splash, DictionaryActivity.class));
		assertEquals(View.GONE, f.resultList.getVisibility());
		assertEquals(View.VISIBLE, f.getView().findViewById(R.id.tv_not_exist_dic).getVisibility());
		f.getView().findViewById(R.id.btn_download_dic).performClick();
		assertEquals(DownloadListDicActivity.class.getName(), shadowOf(f.activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void typingAPrefixListsJustItsWords() {
		SearchFragment f = fragment(AppRunner.start());
		AppRunner.waitFor(() -> f.searchComplete);
		// setText starts a new search; a tap on the footer row before it finishes must start no
		// activity.
		f.searchField.setText("ba");
		// a tap on the loading row opens nothing
		f.resultList.performItemClick(f.footerView, 0, 0);
		assertNull(shadowOf(f.activity).getNextStartedActivity());
		AppRunner.waitFor(() -> f.searchComplete);
		// Only words starting with 'ba' are listed, in this order, and the clear button appears
		// once the field holds text.
		assertEquals(Arrays.asList("baby", "back", "bad", "bag", "ball", "bank"), words(f.resultList));
		assertEquals(View.VISIBLE, f.clearFieldButton.getVisibility());

		// autoChangeDic is off: a word only the second dictionary holds is not found
		f.searchField.setText("zeb");
		AppRunner.waitFor(() -> f.searchComplete);
		assertEquals(0, words(f.resultList).size());
		assertEquals(View.VISIBLE, f.noWordLabel.getVisibility());
		// The default stays the bundled file, so no switch to the second dictionary happened.
		assertEquals("QuickDictionary.db", prefs.getString("defaultdic", null));

		f.clearFieldButton.performClick();
		AppRunner.waitFor(() -> f.searchComplete);
		// Clearing the field hides the clear button and the no-word label and brings back the full
		// first page of 50.
		assertEquals("", f.searchField.getText().toString());
		assertEquals(View.GONE, f.clearFieldButton.getVisibility());
		assertEquals(View.GONE, f.noWordLabel.getVisibility());
		assertEquals(50, words(f.resultList).size());
		// each prefix search closed its cursor
		AppRunner.assertCursorsClosed();
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() {
		SearchFragment f = fragment(AppRunner.start());
		AppRunner.waitFor(() -> f.searchComplete);
		// The page size of 20 takes effect on the next search, which setText("") starts, so the
		// first page holds 20 words.
		f.pageSize = 20;
		f.searchField.setText("");
		AppRunner.waitFor(() -> f.searchComplete);
		assertEquals(20, words(f.resultList).size());

		for (int page = 2; page <= 3; page++) {
			// Selecting the last row loads the next page. Page 2 expects min(50, 40) = 40 words,
			// and page 3 expects min(50, 60) = 50, the whole list, after which hasMore is false.
			int expected = Math.min(50, page * 20);
			f.resultList.setSelection(f.resultList.getCount() - 1);
			AppRunner.waitFor(() -> f.searchComplete && words(f.resultList).size() == expected);
		}
		assertFalse(f.hasMore);
		// Index 20 is the first word of page 2, and index 49 is the last word of the last page.
		assertEquals(Arrays.asList("bank", "word"), Arrays.asList(words(f.resultList).get(20), words(f.resultList).get(49)));
		// each page closed its cursor
		AppRunner.assertCursorsClosed();
	}

	@Test
	public void aTappedWordShowsItsMeaningsSpeaksAndStars() {
		DictionaryActivity main = AppRunner.start();
		SearchFragment f = fragment(main);
		AppRunner.waitFor(() -> f.searchComplete);
		ActivityController<ShowMoreActivity> screen = openWord(f, 0);
		ShowMoreActivity detail = screen.get();
		assertEquals("able", ((TextView) detail.findViewById(R.id.tv_word)).getText().toString());
		// The word screen lists one meaning per dictionary that holds the word: the bundled one
		// first, then Second.
		assertEquals(Arrays.asList("دیکشنری سریع انگلیسی به فارسی", "دیکشنری دوم"), dictionaryNames(detail));

		assertEquals(Locale.US, speak(detail));
		// the user leaves the screen and comes back: the play button still speaks
		screen.pause().stop().restart().start().resume();
		assertEquals(Locale.US, speak(detail));

		DictionaryDatabase db = new DictionaryDatabase(context);
		// A first tap stars the word with the bundled meaning only; fromHtml strips the markup
		// before the text is compared. A second tap removes the favorite.
		detail.findViewById(R.id.btn_set_favorite).performClick();
		assertTrue(db.favoriteExists("able"));
		assertEquals("توانا", android.text.Html.fromHtml(db.getFavoriteByWord("able").getMeaningWord()).toString().trim());
		detail.findViewById(R.id.btn_set_favorite).performClick();
		assertFalse(db.favoriteExists("able"));
		// with the second choice of the settings the star keeps the meanings of every dictionary
		prefs.edit().putInt("choiceDicFavorite", 2).commit();
		detail.findViewById(R.id.btn_set_favorite).performClick();
		String meanings = db.getFavoriteByWord("able").getMeaningWord();
		assertTrue(meanings, meanings.contains("توانا") && meanings.contains("قادر"));

		// With pronunciation set to uk before the next word screen opens, that screen speaks with
		// the UK locale.
		prefs.edit().putString("getPronunciation", "uk").commit();
		assertEquals(Locale.UK, speak(openWord(f, 1).get()));
		// each dictionary's lookup of the word closed its cursor
		AppRunner.assertCursorsClosed();
	}

	/** Lets the speech engine report ready, taps the play button and returns the language the word was spoken in. */
	private static Locale speak(ShowMoreActivity detail) {
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// Clearing the last spoken text makes the check below fail unless this tap itself spoke
		// the screen's word.
		shadowOf(tts).clearLastSpokenText();
		detail.findViewById(R.id.btn_play_sound).performClick();
		assertEquals(detail.word, shadowOf(tts).getLastSpokenText());
		return shadowOf(tts).getCurrentLanguage();
	}

	private static ActivityController<ShowMoreActivity> openWord(SearchFragment f, int position) {
		// The click passes only a position and no row view. Robolectric records startActivity
		// instead of launching the screen, so the intent is read from the shadow and the word
		// screen is built from it.
		f.resultList.performItemClick(null, position, position);
		Intent intent = shadowOf(f.activity).getNextStartedActivity();
		assertEquals(ShowMoreActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<ShowMoreActivity> screen = Robolectric.buildActivity(ShowMoreActivity.class, intent).setup();
		// the list is laid out visible: the search is done once its progress bar hides
		View progress = screen.get().findViewById(R.id.loading_progress);
		AppRunner.waitFor(() -> progress.getVisibility() == View.GONE);
		return screen;
	}

	private static SearchFragment fragment(DictionaryActivity activity) {
		// The search screen is the fragment held in the frame container; a missing one fails here
		// rather than later.
		SearchFragment f = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		assertNotNull(f);
		return f;
	}

	private static List<String> words(ListView list) {
		List<String> words = new ArrayList<String>();
		// Null adapter items are skipped, so only DictionaryItem rows are counted and the cast
		// never meets them.
		for (int i = 0; i < list.getCount(); i++)
			if (list.getAdapter().getItem(i) != null)
				words.add(((DictionaryItem) list.getAdapter().getItem(i)).getWord());
		return words;
	}

	private static List<String> dictionaryNames(ShowMoreActivity detail) {
		ListView list = (ListView) detail.findViewById(R.id.list_meaning);
		List<String> names = new ArrayList<String>();
		// Each row of the meaning list is read as a DictionaryItem and gives the name of the
		// dictionary that the meaning came from.
		for (int i = 0; i < list.getCount(); i++)
			names.add(((DictionaryItem) list.getAdapter().getItem(i)).getDictionaryName());
		return names;
	}
}
