package com.teltevan.sanadic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teltevan.sanadic.activity.DictionaryActivity;
import com.teltevan.sanadic.activity.SettingActivity;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.database.DictionaryDbHelper;
import com.teltevan.sanadic.model.DictionaryItem;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen: its installed dictionaries tab with the long-press delete, and the swipe tip. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Drawer row 5 (Settings) opens SettingActivity. */
	static SettingActivity openSettings(DictionaryActivity activity) {
		ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
		drawer.performItemClick(drawer.getChildAt(4), 4, 4);
		return AppRunner.next(activity, SettingActivity.class);
	}

	/** Installs a second dictionary as the app records one: its file in the databases folder, its row in mydatabase.db. */
	static void installSecondDictionary(Activity activity) throws Exception {
		File file = new File(new AppHelper(activity).getDatabasePath("SecondDictionary.db"));
		try (InputStream in = activity.getAssets().open("QuickDictionary.db")) {
			Files.copy(in, file.toPath());
		}
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
		db.execSQL("UPDATE tbdicinfo SET identifier = '1000000002', dicname = 'Second', dbname = 'SecondDictionary.db'");
		db.execSQL("UPDATE tbword SET word = 'z' || word");
		db.close();
		DictionaryDbHelper dictionary = new DictionaryDbHelper(activity, "SecondDictionary.db");
		new DictionaryDatabase(activity).addDictionaryInfo(dictionary.getDictionaryInfo());
		dictionary.createWordIndex();
	}

	static ListView dictionaryList(SettingActivity settings) {
		ListView list = (ListView) settings.findViewById(R.id.list_dic);
		AppRunner.waitFor(() -> list.getChildCount() == list.getAdapter().getCount());
		return list;
	}

	static String firstSearchWord(DictionaryActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.list_search);
		AppRunner.waitFor(() -> list.getAdapter().getCount() > 1);
		return ((DictionaryItem) list.getAdapter().getItem(0)).getWord();
	}

	static void longPressAndAnswer(ListView list, int row, int button) {
		list.getChildAt(row).performLongClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(button).performClick();
	}

	@Test
	public void deletedDictionaryIsGoneFromTheListAndFromSearch() throws Exception {
		DictionaryActivity activity = AppRunner.start();
		installSecondDictionary(activity);
		SettingActivity settings = openSettings(activity);

		View tip = settings.findViewById(R.id.show_swip_help);
		assertEquals(View.VISIBLE, tip.getVisibility());
		settings.findViewById(R.id.btn_hidden).performClick();
		assertEquals(View.GONE, tip.getVisibility());

		ListView list = dictionaryList(settings);
		assertEquals(2, list.getCount());
		assertEquals("Second", ((TextView) list.getChildAt(1).findViewById(R.id.tv_dic_name)).getText().toString());
		longPressAndAnswer(list, 0, R.id.btn_yes);

		settings = AppRunner.next(settings, SettingActivity.class);
		assertEquals("the swipe tip shows once", View.GONE, settings.findViewById(R.id.show_swip_help).getVisibility());
		list = dictionaryList(settings);
		assertEquals(1, list.getCount());
		assertEquals("Second", ((TextView) list.getChildAt(0).findViewById(R.id.tv_dic_name)).getText().toString());
		assertFalse(new File(new AppHelper(settings).getDatabasePath("QuickDictionary.db")).exists());

		settings.onBackPressed();
		assertEquals("zable", firstSearchWord(AppRunner.next(settings, DictionaryActivity.class)));
	}

	@Test
	public void deletingTheOnlyDictionaryLeavesSearchWithoutOne() {
		DictionaryActivity activity = AppRunner.start();
		SettingActivity settings = openSettings(activity);
		ListView list = dictionaryList(settings);
		longPressAndAnswer(list, 0, R.id.btn_no);
		assertEquals(1, dictionaryList(settings).getCount());

		longPressAndAnswer(list, 0, R.id.btn_yes);
		settings = AppRunner.next(settings, SettingActivity.class);
		assertEquals(0, dictionaryList(settings).getCount());

		settings.onBackPressed();
		activity = AppRunner.next(settings, DictionaryActivity.class);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_not_exist_dic).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.list_search).getVisibility());
	}
}
