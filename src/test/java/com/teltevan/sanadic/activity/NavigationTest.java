package com.teltevan.sanadic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.teltevan.sanadic.AppRunner;
import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.FavoriteWord;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: the drawer, the options menu, the shortcut tiles and the new-features dialog of DictionaryActivity. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	private static final String FULL_VERSION_ONLY = "این قسمت برای نسخه کامل فعال می باشد";

	@Test
	public void drawerRowsOpenTheirScreens() {
		Context context = RuntimeEnvironment.getApplication();
		new DictionaryDatabase(context).addFavorite(new FavoriteWord(null, "able", "توانا", "English", "Persian"));
		DictionaryActivity a = AppRunner.start();
		ListView drawer = (ListView) a.findViewById(R.id.list_slidermenu);
		TextView counter = (TextView) drawer.getAdapter().getView(0, null, drawer).findViewById(R.id.tv_drawer_counter);
		assertEquals(View.VISIBLE, counter.getVisibility());
		assertEquals("1", counter.getText().toString());

		Class<?>[] screens = { FavoriteActivity.class, null, DownloadListDicActivity.class, TextTranslatorActivity.class,
				SettingActivity.class, FeedbackActivity.class, AboutActivity.class, HelpActivity.class };
		for (int i = 0; i < screens.length; i++) {
			drawer.performItemClick(null, i, i);
			if (screens[i] != null)
				assertStarted(a, screens[i]);
			else
				assertNull(shadowOf(a).getNextStartedActivity());
		}
		// the flashcards row (1) is for the full version only
		assertEquals(FULL_VERSION_ONLY, ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void menuItemsAndTilesOpenTheirScreens() {
		DictionaryActivity a = AppRunner.start();
		Menu menu = new PopupMenu(a, a.findViewById(R.id.frame_container)).getMenu();
		a.onCreateOptionsMenu(menu);
		assertFalse(menu.findItem(R.id.action_flashcard).isVisible());
		assertFalse(menu.findItem(R.id.action_flashcardhelp).isVisible());
		a.onOptionsItemSelected(menu.findItem(R.id.action_download));
		assertStarted(a, DownloadListDicActivity.class);
		a.onOptionsItemSelected(menu.findItem(R.id.action_setting));
		assertStarted(a, SettingActivity.class);
		a.onOptionsItemSelected(menu.findItem(R.id.action_buy));
		assertStarted(a, BuyActivity.class);

		// while the drawer is open, the menu hides its items
		((DrawerLayout) a.findViewById(R.id.drawer_layout)).openDrawer(a.findViewById(R.id.list_slidermenu));
		slide(a);
		a.onPrepareOptionsMenu(menu);
		assertFalse(menu.findItem(R.id.action_setting).isVisible() || menu.findItem(R.id.action_download).isVisible()
				|| menu.findItem(R.id.action_buy).isVisible());

		a.findViewById(R.id.wrap_favorite_tool).performClick();
		assertStarted(a, FavoriteActivity.class);
		a.findViewById(R.id.wrap_download_tool).performClick();
		assertStarted(a, DownloadListDicActivity.class);
		a.findViewById(R.id.wrap_flashcard_tool).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(FULL_VERSION_ONLY, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void premiumOpensFlashcards() {
		RuntimeEnvironment.getApplication().getSharedPreferences("myPreferences", 0).edit().putBoolean("premium", true).commit();
		DictionaryActivity a = AppRunner.start();
		((ListView) a.findViewById(R.id.list_slidermenu)).performItemClick(null, 1, 1);
		assertStarted(a, FlashcardActivity.class);
		a.findViewById(R.id.wrap_flashcard_tool).performClick();
		assertStarted(a, FlashcardActivity.class);
		Menu menu = new PopupMenu(a, a.findViewById(R.id.frame_container)).getMenu();
		a.onCreateOptionsMenu(menu);
		assertFalse(menu.findItem(R.id.action_buy).isVisible());
		assertTrue(menu.findItem(R.id.action_flashcard).isVisible());
		a.onOptionsItemSelected(menu.findItem(R.id.action_flashcard));
		assertStarted(a, FlashcardActivity.class);
	}

	@Test
	public void newFeaturesDialogLeadsToTheComparison() {
		DictionaryActivity a = AppRunner.start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_go_compair).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(2, assertStarted(a, CompairActivity.class).getIntExtra("goBackActivity", 0));
	}

	/** The drawer slides as frames are drawn; Robolectric draws none by itself. */
	private static void slide(Activity a) {
		View decor = a.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		for (int frame = 0; frame < 2; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			decor.draw(canvas);
		}
	}

	private static Intent assertStarted(Activity from, Class<?> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started for " + cls.getSimpleName(), intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
