package com.teltevan.sanadic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.teltevan.sanadic.activity.DictionaryActivity;
import com.teltevan.sanadic.activity.DownloadActivity;
import com.teltevan.sanadic.activity.DownloadListDicActivity;
import com.teltevan.sanadic.activity.SettingActivity;
import com.teltevan.sanadic.activity.ShowMoreActivity;
import com.teltevan.sanadic.model.DictionaryInfo;
import com.teltevan.sanadic.model.DictionaryItem;

import example.StandInServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: the catalogue of online dictionaries, their download and install, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OnlineDictionariesTest {

	private DictionaryActivity home;

	@Before
	public void startServer() throws Exception {
		StandInServer.start();
		// the device's internal storage has room (Robolectric's reports none)
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
	}

	@After
	public void stopServer() {
		StandInServer.stop();
	}

	/** Drawer row "download dictionaries" of the app's first screen. */
	private DownloadListDicActivity openCatalogue() {
		home = AppRunner.start();
		ListView drawer = (ListView) home.findViewById(R.id.list_slidermenu);
		drawer.performItemClick(null, 2, 2);
		return AppRunner.next(home, DownloadListDicActivity.class);
	}

	/** Scrolls the list to the entry with this identifier and returns its row. */
	private static View row(ListView list, String identifier) {
		int position = 0;
		while (!((DictionaryInfo) list.getAdapter().getItem(position)).getIdentifier().equals(identifier))
			position++;
		int p = position;
		list.setSelection(p);
		AppRunner.waitFor(() -> list.getFirstVisiblePosition() <= p && p <= list.getLastVisiblePosition());
		return list.getChildAt(p - list.getFirstVisiblePosition());
	}

	private static void waitMillis(long millis) {
		long end = System.currentTimeMillis() + millis;
		AppRunner.waitFor(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void catalogueListsTheServersDictionariesAndPagesOnScroll() {
		DownloadListDicActivity catalogue = openCatalogue();
		ListView list = (ListView) catalogue.findViewById(R.id.list_online_dic);
		AppRunner.waitFor(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(25, list.getAdapter().getCount());
		View row = row(list, "1000000028");
		assertEquals("دیکشنری پایه انگلیسی به عربی", ((TextView) row.findViewById(R.id.tv_dic_name)).getText().toString());
		assertEquals("English", ((TextView) row.findViewById(R.id.tv_from_language)).getText().toString());
		assertEquals("Arabic", ((TextView) row.findViewById(R.id.tv_to_language)).getText().toString());
		assertEquals("4 word", ((TextView) row.findViewById(R.id.tv_word_number_value)).getText().toString());

		// the last row scrolled into view asks for the next page: the last 3 of the server's 28
		list.setSelection(24);
		AppRunner.waitFor(() -> list.getAdapter().getCount() == 28);
	}

	@Test
	public void catalogueOffersRetryWhileTheServerIsDown() throws Exception {
		StandInServer.stop();
		// first a server whose catalogue entry lacks its fields, so the first page can't be read
		HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		broken.createContext("/", exchange -> {
			byte[] body = "[{\"identifier\":\"1\"}]".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		broken.start();
		DownloadListDicActivity catalogue = openCatalogue();
		View retry = catalogue.findViewById(R.id.btn_retry);
		AppRunner.waitFor(() -> retry.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, catalogue.findViewById(R.id.tv_show_error).getVisibility());
		broken.stop(0);

		// then no server at all
		retry.performClick();
		AppRunner.waitFor(() -> retry.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, catalogue.findViewById(R.id.tv_show_error).getVisibility());

		StandInServer.start();
		retry.performClick();
		ListView list = (ListView) catalogue.findViewById(R.id.list_online_dic);
		AppRunner.waitFor(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(25, list.getAdapter().getCount());
		assertEquals(View.GONE, retry.getVisibility());
	}

	@Test
	public void downloadPausesResumesInstallsAndSearchFindsItsWord() {
		DownloadListDicActivity catalogue = openCatalogue();
		ListView list = (ListView) catalogue.findViewById(R.id.list_online_dic);
		AppRunner.waitFor(() -> list.getVisibility() == View.VISIBLE);
		// the general dictionary holds "garden", which the bundled one lacks
		row(list, "1000000000").findViewById(R.id.btn_start_download).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ProgressBar bar = (ProgressBar) dialog.findViewById(R.id.progressbar_download);
		AppRunner.waitFor(() -> bar.getProgress() > 0);

		// paused, the task stops after its current part and keeps the file (the whole takes about 1 s)
		dialog.findViewById(R.id.btn_pause_download).performClick();
		waitMillis(1500);
		File part = new File(catalogue.getExternalFilesDir(null), "DownloadDic/GeneralEnFa.zip");
		long whole = new File("stubs/dictionaries/GeneralEnFa.zip").length();
		assertTrue(part.length() + " of " + whole, part.length() > 0 && part.length() < whole);
		assertTrue(dialog.isShowing());

		// resumed, it asks for the rest with a Range request; a wrong file would not install
		dialog.findViewById(R.id.btn_continue_download).performClick();
		AppRunner.waitFor(() -> !dialog.isShowing());
		assertEquals("دیکشنری با موفقیت نصب شد", ShadowToast.getTextOfLatestToast());
		assertTrue(catalogue.getDatabasePath("GeneralEnFa.db").exists());
		assertFalse(part.exists());

		// the settings' "change dictionary automatically" lets search reach the new dictionary
		((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, 4, 4);
		SettingActivity settings = AppRunner.next(home, SettingActivity.class);
		settings.findViewById(R.id.auto_change_dic).performClick();

		((EditText) home.findViewById(R.id.search_field)).setText("garden");
		ListView results = (ListView) home.findViewById(R.id.list_search);
		AppRunner.waitFor(() -> results.getAdapter().getCount() > 0
				&& results.getAdapter().getItem(0) != null);
		assertEquals("garden", ((DictionaryItem) results.getAdapter().getItem(0)).getWord());

		results.performItemClick(null, 0, 0);
		ShowMoreActivity word = AppRunner.next(home, ShowMoreActivity.class);
		ListView meanings = (ListView) word.findViewById(R.id.list_meaning);
		AppRunner.waitFor(() -> meanings.getAdapter().getCount() > 0);
		assertEquals("<p>باغ</p>", ((DictionaryItem) meanings.getAdapter().getItem(0)).getMeaningWord());
	}

	/** Issue 24: a first attempt that cannot reach the server stores no download without its size. */
	@Test
	public void aDownloadPausedWhileTheServerIsDownInstallsWhenContinuedLater() throws Exception {
		DownloadListDicActivity catalogue = openCatalogue();
		ListView list = (ListView) catalogue.findViewById(R.id.list_online_dic);
		AppRunner.waitFor(() -> list.getVisibility() == View.VISIBLE);
		StandInServer.stop();
		row(list, "1000000000").findViewById(R.id.btn_start_download).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// paused before the failure is reported, so the dialog stays
		dialog.findViewById(R.id.btn_pause_download).performClick();
		waitMillis(1500);
		assertTrue(dialog.isShowing());

		StandInServer.start();
		dialog.findViewById(R.id.btn_continue_download).performClick();
		AppRunner.waitFor(() -> !dialog.isShowing());
		assertEquals("دیکشنری با موفقیت نصب شد", ShadowToast.getTextOfLatestToast());
		assertTrue(catalogue.getDatabasePath("GeneralEnFa.db").exists());
	}

	@Test
	public void aSecondDictionaryNeedsPremiumAndRoom() {
		DownloadListDicActivity catalogue = openCatalogue();
		ListView list = (ListView) catalogue.findViewById(R.id.list_online_dic);
		AppRunner.waitFor(() -> list.getVisibility() == View.VISIBLE);
		row(list, "1000000000").findViewById(R.id.btn_start_download).performClick();
		Dialog first = ShadowDialog.getLatestDialog();
		AppRunner.waitFor(() -> !first.isShowing());
		assertEquals("دیکشنری با موفقیت نصب شد", ShadowToast.getTextOfLatestToast());

		row(list, "1000000000").findViewById(R.id.btn_start_download).performClick();
		assertEquals("این دیکشنری قبلا دانلود شده است", ShadowToast.getTextOfLatestToast());
		assertSame(first, ShadowDialog.getLatestDialog());

		// one dictionary beyond the bundled one is free; the next asks the user to buy
		row(list, "1000000002").findViewById(R.id.btn_start_download).performClick();
		Dialog buy = ShadowDialog.getLatestDialog();
		assertNotNull(buy.findViewById(R.id.btn_go_buy));
		assertNull(buy.findViewById(R.id.progressbar_download));
		buy.findViewById(R.id.btn_close).performClick();

		// premium (set here as a purchase would set it): it downloads; cancel, after a pause, drops the partial file
		catalogue.getSharedPreferences("myPreferences", 0).edit().putBoolean("premium", true).commit();
		row(list, "1000000002").findViewById(R.id.btn_start_download).performClick();
		Dialog download = ShadowDialog.getLatestDialog();
		ProgressBar bar = (ProgressBar) download.findViewById(R.id.progressbar_download);
		AppRunner.waitFor(() -> bar.getProgress() > 0);
		download.findViewById(R.id.btn_pause_download).performClick();
		waitMillis(1500);
		download.findViewById(R.id.btn_cancel_download).performClick();
		assertFalse(download.isShowing());
		assertFalse(new File(catalogue.getExternalFilesDir(null), "DownloadDic/ComputerEnFa.zip").exists());
		assertFalse(catalogue.getDatabasePath("ComputerEnFa.db").exists());

		// the next download that fails (server down) is not taken for that pause: its dialog closes
		StandInServer.stop();
		row(list, "1000000003").findViewById(R.id.btn_start_download).performClick();
		Dialog failed = ShadowDialog.getLatestDialog();
		AppRunner.waitFor(() -> !failed.isShowing());

		// too little room: the space dialog names what the dictionary needs (1 MB installed + 1 MB download)
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 1, 1);
		row(list, "1000000002").findViewById(R.id.btn_start_download).performClick();
		TextView need = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_need_space);
		assertEquals("حداقل حافظه داخلی مورد نیاز برای نصب این دیکشنری 2 مگابایت", need.getText().toString());
	}

	/** A dictionary installed from the catalogue, turned off in the settings' list and on again. */
	@Test
	public void aDictionaryTurnedOffInTheSettingsIsNotUsedUntilTurnedOn() {
		DownloadListDicActivity catalogue = openCatalogue();
		ListView list = (ListView) catalogue.findViewById(R.id.list_online_dic);
		AppRunner.waitFor(() -> list.getVisibility() == View.VISIBLE);
		row(list, "1000000000").findViewById(R.id.btn_start_download).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		AppRunner.waitFor(() -> !dialog.isShowing());

		// the automatic change on and the new dictionary off: a word that only it holds is not found
		SettingActivity settings = SettingsTest.openSettings(home);
		settings.findViewById(R.id.auto_change_dic).performClick();
		CheckBox general = (CheckBox) SettingsTest.dictionaryList(settings).getChildAt(1).findViewById(R.id.chk_active_dic);
		assertTrue(general.isChecked());
		general.performClick();
		EditText search = (EditText) home.findViewById(R.id.search_field);
		search.setText("garden");
		AppRunner.waitFor(() -> home.findViewById(R.id.tv_not_exist_word).getVisibility() == View.VISIBLE);

		// on again: the automatic change finds the word there, and the word screen lists its meaning
		general.performClick();
		search.setText("garde");
		ListView results = (ListView) home.findViewById(R.id.list_search);
		AppRunner.waitFor(() -> results.getAdapter().getCount() > 0 && results.getAdapter().getItem(0) != null);
		results.performItemClick(null, 0, 0);
		ListView meanings = (ListView) AppRunner.next(home, ShowMoreActivity.class).findViewById(R.id.list_meaning);
		AppRunner.waitFor(() -> meanings.getAdapter().getCount() > 0);
		assertEquals("<p>باغ</p>", ((DictionaryItem) meanings.getAdapter().getItem(0)).getMeaningWord());

		// off once more: the word screen has no meaning for it
		general.performClick();
		results.performItemClick(null, 0, 0);
		View noMeaning = AppRunner.next(home, ShowMoreActivity.class).findViewById(R.id.tv_show_error);
		AppRunner.waitFor(() -> noMeaning.getVisibility() == View.VISIBLE);
	}

	/**
	 * DownloadManager as a device answers it: Robolectric's cursor gives the byte counts only to
	 * getLong, and DownloadProgressTask reads them with getInt.
	 */
	@Implements(DownloadManager.class)
	public static class ShadowDeviceDownloadManager extends ShadowDownloadManager {
		@Implementation
		@Override
		protected Cursor query(DownloadManager.Query query) {
			MatrixCursor cursor = new MatrixCursor(new String[] { DownloadManager.COLUMN_STATUS,
					DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES });
			for (long id : ((ShadowDownloadManager.ShadowQuery) Shadow.extract(query)).getIds())
				if (getRequest(id) != null) {
					ShadowDownloadManager.ShadowRequest request = shadowOf(getRequest(id));
					cursor.addRow(new Object[] { request.getStatus(), request.getBytesSoFar(), request.getTotalSize() });
				}
			return cursor;
		}
	}

	/**
	 * The catalogue's "504" button opens DownloadActivity. DownloadManager is the host's: the test
	 * plays it, fetching the file from the stand-in server and reporting progress and the end.
	 */
	@Test
	@Config(shadows = ShadowDeviceDownloadManager.class)
	public void downloadActivityFromTheCatalogueStartsRemovesCancelsFailsAndCompletes() throws Exception {
		DownloadListDicActivity catalogue = openCatalogue();
		// left with Back before any download: nothing to remove
		catalogue.findViewById(R.id.btn_download_504).performClick();
		ActivityController<DownloadActivity> left = Robolectric.buildActivity(DownloadActivity.class,
				shadowOf(catalogue).getNextStartedActivity()).setup();
		left.get().onBackPressed();
		left.pause().stop().destroy();

		catalogue.findViewById(R.id.btn_download_504).performClick();
		DownloadActivity screen = AppRunner.next(catalogue, DownloadActivity.class);
		DownloadManager manager = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
		SharedPreferences prefs = screen.getSharedPreferences("MyPreferences", 0);
		TextView percent = (TextView) screen.findViewById(R.id.tv_percent);
		View start = screen.findViewById(R.id.btn_start_download);

		start.performClick();
		DownloadManager.Request request = shadowOf(manager).getRequest(prefs.getLong("downloadId", -1));
		byte[] file;
		try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
			file = in.readAllBytes();
		}
		shadowOf(request).setTotalSize(file.length);
		shadowOf(request).setBytesSoFar(file.length / 2);
		AppRunner.waitFor(() -> percent.getText().toString().equals("50%"));
		screen.findViewById(R.id.btn_remove_dic).performClick();
		AppRunner.waitFor(() -> !prefs.contains("downloadId") && percent.getText().toString().equals("0%"));
		assertEquals(0, shadowOf(manager).getRequestCount());

		screen.findViewById(R.id.btn_cancel_download).performClick();
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		shadowOf(shadowOf(manager).getRequest(prefs.getLong("downloadId", -1))).setStatus(DownloadManager.STATUS_FAILED);
		screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		AppRunner.waitFor(() -> !prefs.contains("downloadId"));
		assertEquals(0, shadowOf(manager).getRequestCount());

		screen.findViewById(R.id.btn_cancel_download).performClick();
		start.performClick();
		request = shadowOf(manager).getRequest(prefs.getLong("downloadId", -1));
		shadowOf(request).setTotalSize(file.length);
		shadowOf(request).setBytesSoFar(file.length);
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		AppRunner.waitFor(() -> percent.getText().toString().equals("100%"));
	}
}
