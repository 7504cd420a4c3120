/*
 * Stars words on their word screens, then checks the favorites screen they land in: the drawer
 * counter, the list and its filter, the clear button, speech on the favorite's word screen, the
 * long-press delete dialog, the empty message and paging. Favorites live in the app's database, so
 * stars made in one activity show up in a new one. starRows loops tap, star and back;
 * openFromDrawer optionally checks the counter and taps row 0; words waits for loading to finish
 * and reads the adapter's FavoriteWord items. tap and longPress stand in for a finger on a row.
 */
package com.teltevan.sanadic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.teltevan.sanadic.activity.DictionaryActivity;
import com.teltevan.sanadic.activity.FavoriteActivity;
import com.teltevan.sanadic.activity.ShowMoreActivity;
import com.teltevan.sanadic.activity.ShowMoreFavoriteActivity;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.FavoriteWord;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Issue 6: the favorites screen, its word screen and its delete dialog. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	@Test
	public void starredWordsAreListedFilteredAndOpened() {
		DictionaryActivity home = starRows(AppRunner.start(), 1, 3); // about, accept
		// After two stars the drawer counter reads "2".
		FavoriteActivity favorites = openFromDrawer(home, "2");
		ListView list = (ListView) favorites.findViewById(R.id.list_search);
		assertEquals(Arrays.asList("about", "accept"), words(list));

		((TextView) favorites.findViewById(R.id.search_field)).setText("ab");
		// "accept" holds no "ab", so only "about" passes the filter.
		assertEquals(Arrays.asList("about"), words(list));
		View clear = favorites.findViewById(R.id.btn_clear_field);
		// The clear button shows only while there is filter text; clearing hides it and brings
		// back the full list.
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		assertEquals(View.GONE, clear.getVisibility());
		assertEquals(Arrays.asList("about", "accept"), words(list));

		tap(list, 0);
		// The started intent is built by hand into a controller so the word screen can later be
		// paused and resumed.
		ActivityController<ShowMoreFavoriteActivity> word = Robolectric.buildActivity(ShowMoreFavoriteActivity.class,
				shadowOf(favorites).getNextStartedActivity()).setup();
		assertEquals("about", text(word.get(), R.id.tv_word));
		assertTrue(text(word.get(), R.id.tv_show_meaning).contains("درباره"));
		word.get().findViewById(R.id.btn_play_sound).performClick();
		// and again after the screen was paused (another screen over it, back again)
		word.pause().resume();
		word.get().findViewById(R.id.btn_play_sound).performClick();
		// The spoken list belongs to one TextToSpeech instance, so it holds both entries only if
		// the same instance spoke before and after the pause.
		assertEquals(Arrays.asList("about", "about"),
				shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList());
	}

	@Test
	public void longPressAsksAndDeletesOnYesOnly() {
		DictionaryActivity home = starRows(AppRunner.start(), 1, 3);
		FavoriteActivity favorites = openFromDrawer(home, "2");
		ListView list = (ListView) favorites.findViewById(R.id.list_search);
		// Called only to wait for the first page before the long press reads row positions.
		words(list);

		longPress(list, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// A long press must not also count as a tap, so no activity may have been started.
		assertNull("the long press also opened the word", shadowOf(favorites).getNextStartedActivity());
		dialog.findViewById(R.id.btn_no).performClick();
		assertFalse(dialog.isShowing());
		// "No" closes the dialog and keeps both favorites.
		assertEquals(Arrays.asList("about", "accept"), words(list));

		longPress(list, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		// "Yes" deletes and restarts the favorites screen, so the fresh instance and its list are
		// fetched again.
		favorites = AppRunner.next(favorites, FavoriteActivity.class);
		assertEquals(Arrays.asList("accept"), words((ListView) favorites.findViewById(R.id.list_search)));
		favorites.onBackPressed();
		// Back on the first screen, the counter has dropped to "1".
		openFromDrawer(AppRunner.next(favorites, DictionaryActivity.class), "1");
	}

	@Test
	public void withoutFavoritesTheTileOpensASaying() {
		DictionaryActivity home = AppRunner.start();
		// The home tile opens favorites, and with none stored the list is hidden behind the empty
		// message.
		home.findViewById(R.id.wrap_favorite_tool).performClick();
		FavoriteActivity favorites = AppRunner.next(home, FavoriteActivity.class);
		TextView none = (TextView) favorites.findViewById(R.id.tv_not_exist_word);
		assertEquals(View.VISIBLE, none.getVisibility());
		assertEquals(favorites.getString(R.string.no_favorit_word), none.getText().toString());
		assertEquals(View.GONE, favorites.findViewById(R.id.list_search).getVisibility());
	}

	@Test
	public void theListLoadsThirtyAtATime() {
		DictionaryActivity home = AppRunner.start();
		DictionaryDatabase database = new DictionaryDatabase(home);
		// Thirty-five favorites, word10 to word44, are stored straight in the database.
		for (int i = 10; i < 45; i++)
			database.addFavorite(new FavoriteWord(null, "word" + i, "meaning", "English", "Persian"));
		// null skips the counter check.
		FavoriteActivity favorites = openFromDrawer(home, null);
		ListView list = (ListView) favorites.findViewById(R.id.list_search);
		// Only the first 30 of the 35 are loaded at first.
		assertEquals(30, words(list).size());

		// Selecting row 29, the last loaded one, and running measure and layout by hand lets the
		// scroll reach the end, so the next page starts loading.
		list.setSelection(29);
		// the scroll's layout, run here: the next page loads below the loading row
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		// The loading row is a footer, so its presence means a page is being fetched.
		assertEquals(1, list.getFooterViewsCount());
		// a tap or a long press on the loading row does nothing
		list.performItemClick(null, 30, 0);
		assertNull(shadowOf(favorites).getNextStartedActivity());
		int dialogs = ShadowDialog.getShownDialogs().size();
		// The long-click listener is called directly; an unchanged dialog count shows the footer
		// opens no delete dialog.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 30, 0);
		assertEquals("no delete dialog", dialogs, ShadowDialog.getShownDialogs().size());
		// The second page brings the count to 35 and removes the footer.
		AppRunner.waitFor(() -> list.getAdapter().getCount() == 35 && list.getFooterViewsCount() == 0);
		List<String> all = words(list);
		assertEquals("word10", all.get(0));
		assertEquals("word44", all.get(34));
		// 35 distinct names show that no row was loaded twice across the two pages.
		assertEquals(35, all.stream().distinct().count());
	}

	/** Stars the words in the given rows of the first screen on their word screens; returns the first screen again. */
	private static DictionaryActivity starRows(DictionaryActivity home, int... rows) {
		for (int row : rows) {
			// The list is looked up each time because home is a new activity after every return.
			ListView list = (ListView) home.findViewById(R.id.list_search);
			// The count must exceed row + 1 before the tap, so the tapped row exists; for row 3
			// that means at least five rows.
			AppRunner.waitFor(() -> list.getAdapter().getCount() > row + 1);
			tap(list, row);
			ShowMoreActivity word = AppRunner.next(home, ShowMoreActivity.class);
			word.findViewById(R.id.btn_set_favorite).performClick();
			// Back from the word screen starts a new first screen, which becomes home for the next
			// row.
			word.onBackPressed();
			home = AppRunner.next(word, DictionaryActivity.class);
		}
		return home;
	}

	/** Opens the favorites from the drawer's first row after checking its counter (unless null). */
	private static FavoriteActivity openFromDrawer(DictionaryActivity home, String count) {
		ListView drawer = (ListView) home.findViewById(R.id.list_slidermenu);
		if (count != null)
			assertEquals(count, ((TextView) drawer.getChildAt(0).findViewById(R.id.tv_drawer_counter)).getText().toString());
		tap(drawer, 0);
		return AppRunner.next(home, FavoriteActivity.class);
	}

	/** The words the list shows once its page has loaded. */
	private static List<String> words(ListView list) {
		// A missing footer and a set adapter together mean the page has finished loading.
		AppRunner.waitFor(() -> list.getFooterViewsCount() == 0 && list.getAdapter() != null);
		List<String> words = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			words.add(((FavoriteWord) list.getAdapter().getItem(i)).getWord());
		return words;
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void tap(ListView list, int position) {
		// getChildAt counts only visible rows, so the position is shifted by the first visible
		// one.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
				list.getItemIdAtPosition(position));
	}

	/** A finger held on the row past the long-press timeout, then lifted. */
	private static void longPress(ListView list, int position) {
		// Pending work is run first so the rows are laid out before their coordinates are read.
		shadowOf(Looper.getMainLooper()).idle();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		// The touch lands at the row's centre, in the list's coordinates.
		float x = row.getLeft() + row.getWidth() / 2f;
		float y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Holding for the tap timeout plus the long-press timeout, with 100 ms to spare, lets the
		// long press fire before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(
				Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
		// The up event reuses the down time and the same point, which closes the same gesture.
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
