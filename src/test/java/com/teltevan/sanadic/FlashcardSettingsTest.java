/*
 * Tests the flashcard settings tab: term sizes and cards per session saved there and then used by
 * a study session, and backing up the flashcard tables to a named file and restoring them through
 * a file manager's pick. Terms and groups are written straight through DictionaryDatabase, and the
 * screens are driven around them. openFlashcardSettings opens settings from the options menu and
 * waits for the lazily built tab.
 */
package com.teltevan.sanadic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltevan.sanadic.activity.DictionaryActivity;
import com.teltevan.sanadic.activity.FlashcardActivity;
import com.teltevan.sanadic.activity.ReadFlashCardActivity;
import com.teltevan.sanadic.activity.SettingActivity;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.FlashcardGroup;
import com.teltevan.sanadic.model.FlashcardTerm;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The flashcard settings tab: term sizes and cards per session read by the study session, backup and restore. */
@RunWith(RobolectricTestRunner.class)
public class FlashcardSettingsTest {

	/** Opens settings from the menu and swipes to the flashcard tab. */
	static SettingActivity openFlashcardSettings(DictionaryActivity activity) {
		// The options menu is built on a MenuBuilder and the settings item is handed to
		// onOptionsItemSelected, as a tap would do.
		Menu menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(R.id.action_setting));
		SettingActivity settings = AppRunner.next(activity, SettingActivity.class);
		((ViewPager) settings.findViewById(R.id.pager_show_setting)).setCurrentItem(2);
		AppRunner.waitFor(() -> settings.findViewById(R.id.btn_backup) != null);
		return settings;
	}

	static void addTerm(DictionaryDatabase database, String front) {
		// Adds a term to group "1" whose back is the front plus " back".
		database.addFlashcardTerm(new FlashcardTerm(null, "1", front, front + " back", 0, 0, "1", "g1", 0));
	}

	static ArrayList<String> fronts(DictionaryDatabase database) {
		ArrayList<String> fronts = new ArrayList<String>();
		// Lists the fronts of the terms this page query returns, in its order.
		for (FlashcardTerm term : database.getTermsPage("", "0", "50"))
			fronts.add(term.getFrontTerm());
		return fronts;
	}

	@Test
	public void termSizesAndCardsPerSessionAreReadByTheStudySession() {
		// Premium hides the buy button and lets the session run.
		RuntimeEnvironment.getApplication().getSharedPreferences("myPreferences", 0).edit().putBoolean("premium", true).commit();
		DictionaryActivity activity = AppRunner.start();
		DictionaryDatabase database = new DictionaryDatabase(activity);
		for (int i = 1; i <= 3; i++)
			addTerm(database, "term" + i);

		SettingActivity settings = openFlashcardSettings(activity);
		assertEquals("no buy button for premium", View.GONE, settings.findViewById(R.id.btn_go_buy).getVisibility());
		((SeekBar) settings.findViewById(R.id.sb_front_term_size)).setProgress(15);
		((SeekBar) settings.findViewById(R.id.sb_back_term_size)).setProgress(0);
		EditText cardsPerSession = (EditText) settings.findViewById(R.id.et_num_flashcard_read);
		// a count too large for an int is not saved
		cardsPerSession.setText("99999999999");
		cardsPerSession.setText("2");
		settings.findViewById(R.id.btn_go_first_page).performClick();

		// Leaving settings starts a new first screen, from which the flashcards are opened through
		// drawer row 2.
		activity = AppRunner.next(settings, DictionaryActivity.class);
		SettingsTest.drawerRow(activity, 2);
		FlashcardActivity flashcards = AppRunner.next(activity, FlashcardActivity.class);
		flashcards.findViewById(R.id.btn_read_today_flashcard).performClick();
		ReadFlashCardActivity session = AppRunner.next(flashcards, ReadFlashCardActivity.class);
		ViewPager cards = (ViewPager) session.findViewById(R.id.vpager_show_flash);
		AppRunner.waitFor(() -> cards.getAdapter() != null && session.findViewById(R.id.tv_front_term) != null);
		// Three terms but two cards per session give four pages: start, two cards, end.
		assertEquals("start, two cards, end", 4, cards.getAdapter().getCount());
		// getTextSize is in pixels, so one sp is converted with the display metrics before
		// comparing.
		float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, session.getResources().getDisplayMetrics());
		assertEquals(40 * sp, ((TextView) session.findViewById(R.id.tv_front_term)).getTextSize(), 0.01f);
		assertEquals(10 * sp, ((TextView) session.findViewById(R.id.tv_back_term)).getTextSize(), 0.01f);
	}

	@Test
	public void backupOfTheFlashcardTablesIsRestoredIntoThem() {
		DictionaryActivity activity = AppRunner.start();
		DictionaryDatabase database = new DictionaryDatabase(activity);
		// The new group's id comes from the insert and is used for the term.
		String groupId = String.valueOf(database.addFlashcardGroup(new FlashcardGroup(null, "Backed up", "1", "g1")));
		database.addFlashcardTerm(new FlashcardTerm(null, groupId, "kept", "kept back", 0, 0, "1", "g1", 0));
		// the first group is gone before the backup: the ids no longer count from 1
		database.deleteByColumn("flashcardgroup", "_id", "1");

		SettingActivity settings = openFlashcardSettings(activity);
		settings.findViewById(R.id.btn_backup).performClick();
		Dialog backup = ShadowDialog.getLatestDialog();
		((EditText) backup.findViewById(R.id.et_backup_name)).setText("mine");
		backup.findViewById(R.id.btn_create_backup).performClick();
		// The backup is written as the entered name plus ".db" in the backup directory.
		File file = new File(new AppHelper(settings).getBackupDir() + "/mine.db");
		assertTrue(file.exists());

		// Both changes made after the backup must be undone by the restore.
		addTerm(database, "added later");
		database.deleteByColumn("flashcardgroup", "title", "Backed up");

		// No file manager: the restore asks to install one from the store.
		settings.findViewById(R.id.btn_restore).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_download_bazaar).performClick();
		// With no file manager installed, the dialog's button asks the store for the file
		// manager's package.
		assertEquals("bazaar://details?id=com.estrongs.android.pop", shadowOf(settings).getNextStartedActivity().getDataString());

		PackageInfo fileManager = new PackageInfo();
		fileManager.packageName = "com.estrongs.android.pop";
		// Installing a package with that name makes the restore offer the pick instead.
		shadowOf(settings.getPackageManager()).installPackage(fileManager);
		settings.findViewById(R.id.btn_restore).performClick();
		Dialog restore = ShadowDialog.getLatestDialog();
		restore.findViewById(R.id.btn_select_backup).performClick();
		Intent pick = shadowOf(settings).getNextStartedActivity();
		assertEquals("com.estrongs.action.PICK_FILE", pick.getAction());
		// The picked file is handed back as the activity result, as the file manager would return
		// it.
		shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		assertEquals("mine.db", ((TextView) restore.findViewById(R.id.tv_backup_name)).getText().toString());
		View yes = restore.findViewById(R.id.btn_yes);
		// The confirm button shows once a file has been picked.
		assertEquals(View.VISIBLE, yes.getVisibility());
		yes.performClick();

		// Only the backed-up term is left: the one added later is gone.
		assertEquals("[kept]", fronts(database).toString());
		FlashcardGroup restored = database.getAllFlashcardGroups().get(0);
		assertEquals("Backed up", restored.getTitle());
		// The group deleted after the backup is back, holding its card again.
		assertEquals("its card is in it again", 1, database.countTermsInGroup(restored.getId()));
		// the backup's tables were read through cursors that are closed again
		AppRunner.assertCursorsClosed();
	}
}
