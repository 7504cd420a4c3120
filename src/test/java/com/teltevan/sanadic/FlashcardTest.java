/*
 * Robolectric tests that drive the flashcard screens through their views: the flashcard tile, the
 * statistics, groups and search tabs, a group's card list, the card screen and a study session.
 * The static helpers build on one another. openFlashcards starts a premium home screen, follows
 * the first FlashcardActivity until it finishes, takes the one started after it and waits for its
 * statistics; showTab and openGroup build on that result, and startSession and answer carry a
 * group into a session and back. Rows are read by having the list's adapter build them, and
 * dialogs are taken as ShadowDialog's latest one, so each dialog helper must run after the click
 * that shows its dialog.
 */
package com.teltevan.sanadic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltevan.sanadic.activity.DictionaryActivity;
import com.teltevan.sanadic.activity.FlashCardHelp;
import com.teltevan.sanadic.activity.FlashcardActivity;
import com.teltevan.sanadic.activity.ReadFlashCardActivity;
import com.teltevan.sanadic.activity.ShowListTermsInGroupActivity;
import com.teltevan.sanadic.activity.ShowTermActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** Flashcards (issue 7): statistics tab and its first-open import, the tabs, groups, a group's cards, search. */
@RunWith(RobolectricTestRunner.class)
public class FlashcardTest {

	/** A premium user starts the app; the test writes the premium state itself. */
	static DictionaryActivity startAsPremium() {
		// Written with commit, which completes before it returns, so the flag is stored before
		// AppRunner.start creates the first screen; the preference file name and key must match
		// the ones the app reads.
		RuntimeEnvironment.getApplication().getSharedPreferences("myPreferences", Context.MODE_PRIVATE).edit()
				.putBoolean("premium", true).commit();
		return AppRunner.start();
	}

	/**
	 * Every test in this class begins here, with a fresh premium start followed by the full
	 * opening of the flashcard screen.
	 */
	static FlashcardActivity openFlashcards() {
		return openFlashcards(startAsPremium());
	}

	/** The flashcard tile, the first-open import and the restart it makes. */
	static FlashcardActivity openFlashcards(DictionaryActivity home) {
		home.findViewById(R.id.wrap_flashcard_tool).performClick();
		FlashcardActivity first = AppRunner.next(home, FlashcardActivity.class);
		// Waiting until the first instance is finishing, before asking for the next activity,
		// keeps the test from reading views of that instance; the activity started after it is the
		// one every later step uses.
		AppRunner.waitFor(() -> first.isFinishing());
		FlashcardActivity flash = AppRunner.next(first, FlashcardActivity.class);
		waitForStatistics(flash);
		return flash;
	}

	static void waitForStatistics(FlashcardActivity flash) {
		// The statistics tab hides its progress indicator once loading ends, so reading it earlier
		// would see the loading state.
		AppRunner.waitFor(() -> flash.findViewById(R.id.loading_progress).getVisibility() != View.VISIBLE);
	}

	static ListView showTab(FlashcardActivity flash, int tab, int listId) {
		// Tab indexes follow the pager's pages as these tests use them: 0 statistics, 1 groups, 2
		// search.
		flash.getSupportActionBar().getTabAt(tab).select();
		ListView list = (ListView) flash.findViewById(listId);
		// The helpers treat a list with no footer view as loaded, so this wait covers the load
		// started by selecting the tab.
		AppRunner.waitFor(() -> list.getFooterViewsCount() == 0);
		return list;
	}

	static ShowListTermsInGroupActivity openGroup(FlashcardActivity flash, int position) {
		// The position counts rows of the groups tab's adapter, so 0 is the first group as listed.
		tap(showTab(flash, 1, R.id.list_show_group), position);
		ShowListTermsInGroupActivity group = AppRunner.next(flash, ShowListTermsInGroupActivity.class);
		ListView cards = (ListView) group.findViewById(R.id.list_group_terms);
		// The opened group's card list is waited on the same way before the group screen is
		// returned.
		AppRunner.waitFor(() -> cards.getFooterViewsCount() == 0);
		return group;
	}

	/** The row as the list's adapter draws it (the screen shows only the first few). */
	static View row(ListView list, int position) {
		// A null convertView makes the adapter build a new row, so rows past the visible ones can
		// be read; the row is not attached to the list.
		return list.getAdapter().getView(position, null, list);
	}

	static void tap(ListView list, int position) {
		// The position also serves as the id, and the view passed is a newly built row rather than
		// the child on screen.
		list.performItemClick(row(list, position), position, position);
	}

	/** A long press on a row: its dialog with edit and delete. */
	static Dialog longPress(ListView list, int position) {
		// The long-click listener is called directly because a row built by row is not a child of
		// the list and cannot be pressed.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
		return ShadowDialog.getLatestDialog();
	}

	static Dialog click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		// This is the same dialog when the click only updates it, as delete does, and a new one
		// when the click opens another, as edit does.
		return ShadowDialog.getLatestDialog();
	}

	static EditText field(Dialog dialog, int id) {
		return (EditText) dialog.findViewById(id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		// The lookup starts from the decor view, so any view in the activity's window can be
		// reached.
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Front and back of each row, as the list shows them. */
	static String rows(ListView list) {
		// The condition is already true; the wait only makes the read come after one pass through
		// AppRunner.waitFor, as after each page change in answer.
		AppRunner.waitFor(() -> true);
		StringBuilder rows = new StringBuilder();
		// Footer rows are left out of the count; two cards give "ticket=بلیت;luggage=چمدان;", with
		// a semicolon after every row, and a list with no cards gives an empty string.
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
			rows.append(text(row(list, i), R.id.tv_front_term)).append('=').append(text(row(list, i), R.id.tv_back_term))
					.append(';');
		return rows.toString();
	}

	static ViewPager pager(ReadFlashCardActivity read) {
		return (ViewPager) read.findViewById(R.id.vpager_show_flash);
	}

	static View page(ViewPager pager, int position) {
		// The pager's adapter must hand out support Fragments here; the page is that fragment's
		// root view.
		return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
	}

	/** The group's study button, then the session's start page. */
	static ReadFlashCardActivity startSession(ShowListTermsInGroupActivity group) {
		group.findViewById(R.id.btn_read_flashcard).performClick();
		ReadFlashCardActivity read = AppRunner.next(group, ReadFlashCardActivity.class);
		ViewPager pager = pager(read);
		// The adapter is set once the session's pages exist; page 0 is the start page and the
		// cards begin at page 1.
		AppRunner.waitFor(() -> pager.getAdapter() != null);
		page(pager, 0).findViewById(R.id.btn_start_read_flashcard).performClick();
		// Pressing start must move the pager to the first card before answer runs.
		AppRunner.waitFor(() -> pager.getCurrentItem() == 1);
		return read;
	}

	/** Each card in turn: no mark before the answer, flip, then the given mark; at last the end page. */
	static FlashcardActivity answer(ReadFlashCardActivity read, int... marks) {
		ViewPager pager = pager(read);
		// Page i holds card i, so marks[i - 1] is the mark clicked on it; marks {a, b} answer
		// pages 1 and 2.
		for (int i = 1; i <= marks.length; i++) {
			pager.setCurrentItem(i);
			AppRunner.waitFor(() -> true);
			View card = page(pager, i);
			assertEquals("marks before the answer", View.GONE, card.findViewById(R.id.tick_correct_answer).getVisibility());
			card.findViewById(R.id.btn_show_answer).performClick();
			// Moves the main looper's clock ahead by 200 ms so that work the flip delays has run
			// before the back face is checked.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			assertEquals(View.VISIBLE, card.findViewById(R.id.tv_back_term).getVisibility());
			// Each mark is a view id on the card page, clicked only after the flip.
			card.findViewById(marks[i - 1]).performClick();
		}
		// The end page is taken as the adapter's last page whatever the number of marks, so cards
		// left without a mark are skipped; a two-card session has 2 + 2 pages and ends on page 3.
		int end = pager.getAdapter().getCount() - 1;
		pager.setCurrentItem(end);
		AppRunner.waitFor(() -> true);
		page(pager, end).findViewById(R.id.btn_end_read_flashcard).performClick();
		FlashcardActivity flash = AppRunner.next(read, FlashcardActivity.class);
		// Ending the session starts a FlashcardActivity whose statistics are waited on as at first
		// open.
		waitForStatistics(flash);
		return flash;
	}

	@Test
	public void firstOpenFillsTheBundledGroupsAndTheTabsFollowThePager() {
		FlashcardActivity flash = openFlashcards();
		assertFalse("the import ran again", flash.isFinishing());
		// With no session studied yet, the statistics tab shows its empty-result text in place of
		// figures.
		assertEquals(View.VISIBLE, flash.findViewById(R.id.tv_show_error).getVisibility());
		assertEquals("هنوز نتیجه ای برای نمایش نیست", text(flash, R.id.tv_show_error));

		ListView groups = showTab(flash, 1, R.id.list_show_group);
		ViewPager pager = (ViewPager) flash.findViewById(R.id.pager);
		// Selecting the action-bar tab moves the pager; the other direction, pager to tab, is
		// checked below.
		assertEquals(1, pager.getCurrentItem());
		// Five bundled groups; the second and the last are checked by name and by their word
		// count.
		assertEquals(5, groups.getCount());
		assertEquals("504 لغت ضروری", text(row(groups, 1), R.id.tv_group_name));
		assertEquals("تعداد لغات : 5", text(row(groups, 1), R.id.tv_group_detail));
		assertEquals("400 لغت تافل", text(row(groups, 4), R.id.tv_group_name));
		assertEquals("تعداد لغات : 5", text(row(groups, 4), R.id.tv_group_detail));

		pager.setCurrentItem(2);
		assertEquals(2, flash.getSupportActionBar().getSelectedNavigationIndex());

		Menu menu = new RoboMenu(flash);
		// The options menu is filled into a RoboMenu so the help item can be found and selected
		// directly.
		flash.onCreateOptionsMenu(menu);
		flash.onOptionsItemSelected(menu.findItem(R.id.action_flashcardhelp));
		FlashCardHelp help = AppRunner.next(flash, FlashCardHelp.class);
		help.onBackPressed();
		// Back from the help screen starts a FlashcardActivity again.
		AppRunner.next(help, FlashcardActivity.class);
	}

	@Test
	public void groupsAreCreatedRenamedSwitchedDeletedAndOpened() {
		FlashcardActivity flash = openFlashcards();
		// nothing active to study yet: the session offers the groups tab
		flash.findViewById(R.id.btn_read_today_flashcard).performClick();
		ReadFlashCardActivity read = AppRunner.next(flash, ReadFlashCardActivity.class);
		// With no group active, the session shows a prompt in place of cards; its button returns
		// to the flashcard screen on the groups tab.
		AppRunner.waitFor(() -> read.findViewById(R.id.wrap_active_flashcard_group).getVisibility() == View.VISIBLE);
		read.findViewById(R.id.btn_active_flashcard_group).performClick();
		flash = AppRunner.next(read, FlashcardActivity.class);
		assertEquals(1, flash.getSupportActionBar().getSelectedNavigationIndex());

		ListView groups = (ListView) flash.findViewById(R.id.list_show_group);
		flash.findViewById(R.id.btn_add_group).performClick();
		Dialog dialog = click(ShadowDialog.getLatestDialog(), R.id.btn_add);
		// An empty name puts an error on the field and keeps the dialog open.
		assertNotNull(field(dialog, R.id.et_fgroup_name).getError());
		assertTrue(dialog.isShowing());
		field(dialog, R.id.et_fgroup_name).setText("سفر");
		click(dialog, R.id.btn_add);
		// The new group comes after the five bundled ones, at position 5.
		assertEquals(6, groups.getCount());
		assertEquals("سفر", text(row(groups, 5), R.id.tv_group_name));

		dialog = click(longPress(groups, 5), R.id.btn_edit);
		assertEquals("سفر", field(dialog, R.id.et_fgroup_name).getText().toString());
		field(dialog, R.id.et_fgroup_name).setText("سفر خارجی");
		click(dialog, R.id.btn_edit);
		assertEquals("سفر خارجی", text(row(groups, 5), R.id.tv_group_name));

		// The checkbox is taken from the real child view rather than a built row, so its click
		// reaches the list's own row; the wait makes sure the second row is laid out.
		AppRunner.waitFor(() -> groups.getChildCount() > 1);
		CheckBox active = (CheckBox) groups.getChildAt(1).findViewById(R.id.chk_active_group);
		assertFalse(active.isChecked());
		active.performClick();

		dialog = longPress(groups, 0);
		click(dialog, R.id.btn_delete);
		// Delete first shows a confirmation inside the same dialog; only yes removes the group.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.wrap_ask_delete).getVisibility());
		click(dialog, R.id.btn_yes);
		// Confirming starts a new flashcard screen, and the rest of the test works on that
		// instance.
		FlashcardActivity again = AppRunner.next(flash, FlashcardActivity.class);
		ListView left = showTab(again, 1, R.id.list_show_group);
		assertEquals(5, left.getCount());
		assertEquals("504 لغت ضروری", text(row(left, 0), R.id.tv_group_name));
		// With the first group gone, the group activated above is now first and still checked, and
		// the renamed one is last at position 4.
		assertTrue(((CheckBox) row(left, 0).findViewById(R.id.chk_active_group)).isChecked());
		assertEquals("سفر خارجی", text(row(left, 4), R.id.tv_group_name));

		// the active group's cards are today's session
		again.getSupportActionBar().getTabAt(0).select();
		again.findViewById(R.id.btn_read_today_flashcard).performClick();
		ReadFlashCardActivity today = AppRunner.next(again, ReadFlashCardActivity.class);
		AppRunner.waitFor(() -> pager(today).getAdapter() != null);
		// The five cards of the active group plus the start and end pages.
		assertEquals(5 + 2, pager(today).getAdapter().getCount());

		ShowListTermsInGroupActivity group = openGroup(again, 0);
		// The active group's cards list abandon first, then keen.
		assertTrue(rows((ListView) group.findViewById(R.id.list_group_terms)).startsWith("abandon=رها کردن، ترک کردن;keen="));
	}

	@Test
	public void aGroupsCardsAreAddedEditedDeletedAndOpened() {
		ShowListTermsInGroupActivity group = openGroup(openFlashcards(), 0);
		ListView cards = (ListView) group.findViewById(R.id.list_group_terms);
		// A group with no cards shows the error text and hides the study button.
		assertEquals(View.VISIBLE, group.findViewById(R.id.tv_show_error).getVisibility());
		assertEquals(View.GONE, group.findViewById(R.id.btn_read_flashcard).getVisibility());

		group.findViewById(R.id.btn_add_term).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(dialog, R.id.btn_add);
		// A card with no front is refused with an error on the front field.
		assertNotNull(field(dialog, R.id.et_fterm_front).getError());
		field(dialog, R.id.et_fterm_front).setText("ticket");
		field(dialog, R.id.et_fterm_back).setText("بلیت");
		click(dialog, R.id.btn_add);
		group.findViewById(R.id.btn_add_term).performClick();
		dialog = ShadowDialog.getLatestDialog();
		field(dialog, R.id.et_fterm_front).setText("luggage");
		field(dialog, R.id.et_fterm_back).setText("چمدان");
		click(dialog, R.id.btn_add);
		// Cards are listed in the order they were added.
		assertEquals("ticket=بلیت;luggage=چمدان;", rows(cards));

		dialog = longPress(cards, 1);
		click(dialog, R.id.btn_delete);
		click(dialog, R.id.btn_yes);
		// Confirming in the long-press dialog removes the row from the list in place.
		assertEquals("ticket=بلیت;", rows(cards));

		tap(cards, 0);
		ShowTermActivity term = AppRunner.next(group, ShowTermActivity.class);
		assertEquals("ticket", text(term, R.id.tv_front_term_value));
		term.findViewById(R.id.btn_edit_meaning).performClick();
		((EditText) term.findViewById(R.id.et_back_term_value)).setText("بلیت قطار");
		term.findViewById(R.id.btn_save_meaning).performClick();
		// The card screen saves the new back and shows it.
		assertEquals("بلیت قطار", text(term, R.id.tv_back_term_value));
		term.onBackPressed();
		// Back from the card screen starts the group screen again, and its reloaded list carries
		// the edit.
		ShowListTermsInGroupActivity back = AppRunner.next(term, ShowListTermsInGroupActivity.class);
		ListView reloaded = (ListView) back.findViewById(R.id.list_group_terms);
		AppRunner.waitFor(() -> reloaded.getFooterViewsCount() == 0);
		assertEquals("ticket=بلیت قطار;", rows(reloaded));

		dialog = click(longPress(reloaded, 0), R.id.btn_edit);
		assertEquals("ticket", field(dialog, R.id.et_fterm_front).getText().toString());
		field(dialog, R.id.et_fterm_front).setText("train ticket");
		click(dialog, R.id.btn_edit);
		// The edit reloads the list; the wait holds until the adapter has rows again.
		AppRunner.waitFor(() -> reloaded.getAdapter().getCount() > 0);
		assertEquals("train ticket=بلیت قطار;", rows(reloaded));
		// With a card in the group the study button is shown.
		assertEquals(View.VISIBLE, back.findViewById(R.id.btn_read_flashcard).getVisibility());
	}

	@Test
	public void theSearchTabFiltersEditsDeletesAndOpensCards() {
		FlashcardActivity flash = openFlashcards();
		ListView found = showTab(flash, 2, R.id.list_search);
		// With the field still empty, the search tab lists 20 cards.
		assertEquals(20, found.getAdapter().getCount());

		((EditText) flash.findViewById(R.id.search_field)).setText("ab");
		AppRunner.waitFor(() -> found.getFooterViewsCount() == 0);
		// The query "ab" reduces the list to two cards.
		assertEquals("abandon=رها کردن، ترک کردن;abundant=فراوان;", rows(found));

		Dialog dialog = click(longPress(found, 0), R.id.btn_edit);
		assertEquals("رها کردن، ترک کردن", field(dialog, R.id.et_fterm_back).getText().toString());
		field(dialog, R.id.et_fterm_back).setText("ترک کردن");
		click(dialog, R.id.btn_edit);
		AppRunner.waitFor(() -> found.getAdapter().getCount() > 0);
		// The edit reloads the list with the query kept, so the same two cards stay.
		assertEquals("abandon=ترک کردن;abundant=فراوان;", rows(found));
		// a saved card opens for editing as it shows
		dialog = click(longPress(found, 0), R.id.btn_edit);
		assertEquals("ترک کردن", field(dialog, R.id.et_fterm_back).getText().toString());
		click(dialog, R.id.btn_close);

		dialog = longPress(found, 1);
		click(dialog, R.id.btn_delete);
		click(dialog, R.id.btn_yes);
		// Deleting the second result leaves only abandon.
		assertEquals("abandon=ترک کردن;", rows(found));

		tap(found, 0);
		ShowTermActivity term = AppRunner.next(flash, ShowTermActivity.class);
		assertEquals("abandon", text(term, R.id.tv_front_term_value));
		assertEquals("ترک کردن", text(term, R.id.tv_back_term_value));
		term.onBackPressed();
		FlashcardActivity back = AppRunner.next(term, FlashcardActivity.class);
		// Back from the card screen returns to the search tab, index 2.
		assertEquals(2, back.getSupportActionBar().getSelectedNavigationIndex());
	}
}
