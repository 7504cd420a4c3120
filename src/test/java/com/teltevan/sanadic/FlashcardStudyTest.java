/*
 * Covers flashcard study, using helpers from FlashcardTest: creating a group and its cards,
 * searching them, study sessions and the read state and statistics they leave, speech on bundled
 * cards, the statistics views for today, all days and a picked date, and adding a word from the
 * word screen. answer works through a session and returns the flashcard screen that follows, so
 * one test can chain sessions. Read states are checked straight in DictionaryDatabase, and counts
 * on the statistics labels.
 */
package com.teltevan.sanadic;

import static com.teltevan.sanadic.FlashcardTest.answer;
import static com.teltevan.sanadic.FlashcardTest.field;
import static com.teltevan.sanadic.FlashcardTest.openFlashcards;
import static com.teltevan.sanadic.FlashcardTest.openGroup;
import static com.teltevan.sanadic.FlashcardTest.page;
import static com.teltevan.sanadic.FlashcardTest.pager;
import static com.teltevan.sanadic.FlashcardTest.rows;
import static com.teltevan.sanadic.FlashcardTest.showTab;
import static com.teltevan.sanadic.FlashcardTest.startAsPremium;
import static com.teltevan.sanadic.FlashcardTest.startSession;
import static com.teltevan.sanadic.FlashcardTest.text;
import static com.teltevan.sanadic.FlashcardTest.waitForStatistics;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.teltevan.sanadic.activity.DictionaryActivity;
import com.teltevan.sanadic.activity.FlashcardActivity;
import com.teltevan.sanadic.activity.ReadFlashCardActivity;
import com.teltevan.sanadic.activity.ShowListTermsInGroupActivity;
import com.teltevan.sanadic.activity.ShowMoreActivity;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.database.PersianDate;
import com.teltevan.sanadic.model.FlashcardTerm;

import java.lang.reflect.Field;

import net.simonvt.numberpicker.NumberPicker;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Flashcards (issue 7): study sessions and the statistics they make, adding a word from the word screen, the premium check. */
@RunWith(RobolectricTestRunner.class)
public class FlashcardStudyTest {

	@Test
	public void aNewGroupsCardsAreListedSearchedAndStudied() {
		FlashcardActivity flash = openFlashcards();
		showTab(flash, 1, R.id.list_show_group);
		flash.findViewById(R.id.btn_add_group).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		field(dialog, R.id.et_fgroup_name).setText("سفر");
		dialog.findViewById(R.id.btn_add).performClick();
		// The new group is expected at row 5 of the group list.
		ShowListTermsInGroupActivity group = openGroup(flash, 5);
		String[][] cards = { { "ticket", "بلیت" }, { "luggage", "چمدان" } };
		for (String[] card : cards) {
			group.findViewById(R.id.btn_add_term).performClick();
			dialog = ShadowDialog.getLatestDialog();
			field(dialog, R.id.et_fterm_front).setText(card[0]);
			field(dialog, R.id.et_fterm_back).setText(card[1]);
			dialog.findViewById(R.id.btn_add).performClick();
		}
		ListView list = (ListView) group.findViewById(R.id.list_group_terms);
		// Rows read as front=back; and appear in the order they were added.
		assertEquals("ticket=بلیت;luggage=چمدان;", rows(list));
		FlashcardTerm ticket = (FlashcardTerm) list.getItemAtPosition(0);
		FlashcardTerm luggage = (FlashcardTerm) list.getItemAtPosition(1);

		group.onBackPressed();
		flash = AppRunner.next(group, FlashcardActivity.class);
		ListView found = showTab(flash, 2, R.id.list_search);
		((EditText) flash.findViewById(R.id.search_field)).setText("lug");
		AppRunner.waitFor(() -> found.getFooterViewsCount() == 0);
		assertEquals("luggage=چمدان;", rows(found));

		// a first session knows both; the second knows one and misses the other
		flash = answer(startSession(openGroup(flash, 5)), R.id.tick_correct_answer, R.id.tick_correct_answer);
		ReadFlashCardActivity read = startSession(openGroup(flash, 5));
		// Cards added by hand show no play button.
		assertEquals(View.GONE, page(pager(read), 1).findViewById(R.id.btn_play_sound).getVisibility());
		flash = answer(read, R.id.tick_correct_answer, R.id.tick_wrong_answer);

		DictionaryDatabase database = new DictionaryDatabase(flash);
		// After two right answers ticket is at read state 2; luggage, right and then wrong, is
		// expected back at 0.
		assertEquals(2, database.getTermById(ticket.getId()).getReadState());
		assertEquals(0, database.getTermById(luggage.getId()).getReadState());
		assertEquals(View.VISIBLE, flash.findViewById(R.id.chart1).getVisibility());
		// The counts of 2 cards, 1 right and 1 wrong match the latest session rather than the four
		// answers of both sessions.
		assertEquals("2 کارت", text(flash, R.id.tv_num_read_term));
		assertEquals("1 درست", text(flash, R.id.tv_num_correct));
		assertEquals("1 اشتباه", text(flash, R.id.tv_num_wrong));
		assertEquals("0 بدون پاسخ", text(flash, R.id.tv_num_notanswer));
	}

	@Test
	public void bundledWordsAreSpokenAndStatisticsShowTodayAllDaysOrAPickedDate() throws Exception {
		ReadFlashCardActivity read = startSession(openGroup(openFlashcards(), 1));
		// the bundled groups' English words are spoken
		Object first = pager(read).getAdapter().instantiateItem(pager(read), 1);
		page(pager(read), 1).findViewById(R.id.btn_play_sound).performClick();
		Field tts = first.getClass().getDeclaredField("tts");
		tts.setAccessible(true);
		assertEquals("abandon", shadowOf((TextToSpeech) tts.get(first)).getLastSpokenText());
		// the user leaves the session and comes back: the play button still speaks
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(read);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(read);
		// The last spoken text is cleared so the next check proves the button spoke again after
		// the pause.
		shadowOf((TextToSpeech) tts.get(first)).clearLastSpokenText();
		page(pager(read), 1).findViewById(R.id.btn_play_sound).performClick();
		assertEquals("abandon", shadowOf((TextToSpeech) tts.get(first)).getLastSpokenText());
		FlashcardActivity flash = answer(read, R.id.tick_correct_answer);
		// The session counts 5 cards while only one was marked right.
		assertEquals("5 کارت", text(flash, R.id.tv_num_read_term));
		assertEquals("1 درست", text(flash, R.id.tv_num_correct));

		flash.findViewById(R.id.select_allday_chart).performClick();
		// Every switch of view reloads the statistics, so each click is followed by a wait.
		waitForStatistics(flash);
		assertEquals("5 کارت", text(flash, R.id.tv_num_read_term));

		PersianDate today = new PersianDate();
		flash.findViewById(R.id.select_date_chart).performClick();
		waitForStatistics(flash);
		// The date view starts on today's date.
		assertEquals(today.getDateString(), text(flash, R.id.btn_show_select_date));
		flash.findViewById(R.id.btn_show_select_date).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		assertEquals(today.getYear(), ((NumberPicker) picker.findViewById(R.id.number_picker_year)).getValue());
		((NumberPicker) picker.findViewById(R.id.number_picker_year)).setValue(today.getYear() - 1);
		picker.findViewById(R.id.btn_set_day).performClick();
		waitForStatistics(flash);
		// The expected label joins last year with today's month and day by slashes.
		String lastYear = (today.getYear() - 1) + "/" + today.getMonth() + "/" + today.getDay();
		assertEquals(lastYear, text(flash, R.id.btn_show_select_date));
		assertEquals(View.VISIBLE, flash.findViewById(R.id.tv_show_error).getVisibility());
		// With no reading on that day, an error shows and the counts are hidden.
		assertEquals("today's counts are hidden", View.GONE, flash.findViewById(R.id.wrap_result).getVisibility());

		flash.findViewById(R.id.select_today_chart).performClick();
		waitForStatistics(flash);
		assertEquals(View.GONE, flash.findViewById(R.id.tv_show_error).getVisibility());
		assertEquals(View.VISIBLE, flash.findViewById(R.id.wrap_result).getVisibility());
		flash.findViewById(R.id.select_date_chart).performClick();
		waitForStatistics(flash);
		// Going back to the date view keeps the date picked earlier.
		assertEquals(lastYear, text(flash, R.id.btn_show_select_date));
		assertEquals(View.VISIBLE, flash.findViewById(R.id.tv_show_error).getVisibility());
	}

	@Test
	public void theWordScreenAddsTheWordToAGroup() {
		DictionaryActivity home = startAsPremium();
		ListView words = (ListView) home.findViewById(R.id.list_search);
		// Waiting for over 40 words ensures the first screen's list has loaded before the tap.
		AppRunner.waitFor(() -> words.getAdapter().getCount() > 40);
		words.performItemClick(null, 0, 0);
		ShowMoreActivity more = AppRunner.next(home, ShowMoreActivity.class);
		// The add button is only used once the word screen's loading has finished.
		AppRunner.waitFor(() -> more.findViewById(R.id.loading_progress).getVisibility() != View.VISIBLE);
		more.findViewById(R.id.btn_add_to_flashcard).performClick();
		// The dialog's add button is pressed with its fields as they open.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_add).performClick();
		assertEquals("به لیست فلش کارت ها اضافه شد", ShadowToast.getTextOfLatestToast());

		more.onBackPressed();
		// Back on a new first screen, the flashcards are opened and the group at row 0 is taken.
		ShowListTermsInGroupActivity group = openGroup(openFlashcards(AppRunner.next(more, DictionaryActivity.class)), 0);
		ListView cards = (ListView) group.findViewById(R.id.list_group_terms);
		assertEquals(1, cards.getAdapter().getCount());
		// The card's front must equal the word that was shown on the word screen.
		assertEquals(text(more, R.id.tv_word), ((FlashcardTerm) cards.getItemAtPosition(0)).getFrontTerm());
	}
}
