/*
 * Drives the app from its first screen to the comparison, about and help screens, and checks what
 * each page shows. Navigation always goes click, then AppRunner.next(from, cls), so each next call
 * must come after the click that starts the next screen. texts walks the visible view tree under
 * the content root in child order and collects every non-empty TextView text, so a check on get(0)
 * depends on layout order. The "premium" flag in the "myPreferences" shared preferences is set
 * before start when a test needs the premium layout.
 */
package com.teltevan.sanadic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teltevan.sanadic.activity.AboutActivity;
import com.teltevan.sanadic.activity.BuyActivity;
import com.teltevan.sanadic.activity.CompairActivity;
import com.teltevan.sanadic.activity.DictionaryActivity;
import com.teltevan.sanadic.activity.HelpActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Compare (from the new-features dialog and from the buy screen), About and Help (drawer). */
@RunWith(RobolectricTestRunner.class)
public class CompareAboutHelpTest {

	/** The visible texts of an activity's page. */
	private static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		// Only views under the content root are walked, and the list keeps the depth-first order
		// in which they are met.
		collectTexts(activity.findViewById(android.R.id.content), texts);
		return texts;
	}

	private static void collectTexts(View view, List<String> texts) {
		// A hidden or gone view cuts off its whole subtree, so text inside a hidden container is
		// never collected; this is what lets hidden notes be asserted absent.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Buttons are TextViews, so button captions such as the buy label are collected too; blank
		// labels are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
	}

	/** From the start, the new-features dialog's compare button. */
	private static CompairActivity openCompareFromFeatures() {
		DictionaryActivity dictionary = AppRunner.start();
		// Every shown dialog is scanned because the features dialog need not be the latest one;
		// any that is still showing and holds the compare button is clicked.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && d.findViewById(R.id.btn_go_compair) != null)
				d.findViewById(R.id.btn_go_compair).performClick();
		// The dialog's click starts the comparison from the first screen, so the started activity
		// is taken from the dictionary.
		return AppRunner.next(dictionary, CompairActivity.class);
	}

	/**
	 * Both versions side by side and the buy button. The trial ended in December 2014 (SplashScreen
	 * sets onlyPremium3), so the deals note, its rate button and the days left stay hidden.
	 */
	private static void assertComparesBothVersions(CompairActivity compair) {
		List<String> texts = texts(compair);
		// containsAll ignores order and repeats; on failure the message prints every collected
		// text.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("رایگان", "کامل", "فلش کارت", "ندارد", "دارد",
				"خرید نسخه کامل")));
		assertFalse(texts.toString(), texts.contains("امتیاز در بازار") || texts.contains("0 روز دیگر"));
	}

	@Test
	public void compareShowsBothVersionsWithBuy() {
		CompairActivity compair = openCompareFromFeatures();
		assertComparesBothVersions(compair);
		// A width above zero shows the button was laid out with room, not merely present in the
		// tree.
		assertTrue("the buy button has no width", compair.findViewById(R.id.btn_buy).getWidth() > 0);

		compair.findViewById(R.id.btn_buy).performClick();
		// The buy screen's own compare button must lead back to the same content, so both entry
		// points are checked with one helper.
		BuyActivity buy = AppRunner.next(compair, BuyActivity.class);
		buy.findViewById(R.id.btn_compair).performClick();
		assertComparesBothVersions(AppRunner.next(buy, CompairActivity.class));
	}

	@Test
	public void premiumUserComparesWithoutBuy() {
		// commit writes the flag synchronously before the app starts, so the first screen already
		// sees a premium user.
		RuntimeEnvironment.getApplication().getSharedPreferences("myPreferences", 0).edit()
				.putBoolean("premium", true).commit();
		List<String> texts = texts(openCompareFromFeatures());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("رایگان", "کامل")));
		assertFalse(texts.toString(), texts.contains("خرید نسخه کامل"));
	}

	@Test
	public void aboutOpensFromTheDrawer() {
		DictionaryActivity dictionary = AppRunner.start();
		((ListView) dictionary.findViewById(R.id.list_slidermenu)).performItemClick(null, 6, 6);
		AboutActivity about = AppRunner.next(dictionary, AboutActivity.class);
		assertTrue(texts(about).get(0).startsWith("درباره ما"));

		about.findViewById(R.id.btn_buy).performClick();
		AppRunner.next(about, BuyActivity.class);
	}

	@Test
	public void helpOpensFromTheDrawersLastRowAndBackReturns() {
		DictionaryActivity dictionary = AppRunner.start();
		ListView drawer = (ListView) dictionary.findViewById(R.id.list_slidermenu);
		// The last row is taken from the adapter count, so help is found even if rows are added
		// above it.
		int last = drawer.getAdapter().getCount() - 1;
		drawer.performItemClick(null, last, last);
		HelpActivity help = AppRunner.next(dictionary, HelpActivity.class);
		assertTrue(texts(help).get(0).startsWith("راهنما"));

		help.onBackPressed();
		// Back from help is expected to lead to a DictionaryActivity.
		AppRunner.next(help, DictionaryActivity.class);
	}
}
