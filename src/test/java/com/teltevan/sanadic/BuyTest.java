/*
 * Robolectric tests of the buy and re-activation flow. Before each test, bindStore makes the
 * store's billing intent bind to BillingServiceStandIn, and setPaid chooses what the store reports
 * as bought and for which device id. Each test starts the app from its launcher and opens
 * BuyActivity through the options menu. It then clicks buttons and dialog choices and checks the
 * latest toast, the premium preference and which activity was started. Toasts are compared by
 * exact text, so any change to the app's strings breaks these assertions.
 */
package com.teltevan.sanadic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.widget.ListView;

import com.farsitel.bazaar.BillingServiceStandIn;
import com.teltevan.sanadic.activity.BuyActivity;
import com.teltevan.sanadic.activity.DictionaryActivity;
import com.teltevan.sanadic.activity.FlashcardActivity;
import com.teltevan.sanadic.database.AppHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buy and re-activate: BuyActivity from the menu, against the store's billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

	@Before
	public void bindStore() {
		// the store's billing service, bound by intent the way the installed store answers it
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric answers bindService only for an intent equal to this one, so the action and
		// package must match what the app sends.
		Intent bind = new Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND");
		bind.setPackage("com.farsitel.bazaar");
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.farsitel.bazaar", BillingServiceStandIn.class.getName()),
				new BillingServiceStandIn(app));
		// Resets the paid state, so a purchase set by one test does not carry into the next; null,
		// null means nothing is paid.
		BillingServiceStandIn.setPaid(null, null);
	}

	/** From the start, the menu's buy item opens BuyActivity, connected to the store. */
	private static BuyActivity openBuy() {
		DictionaryActivity dictionary = AppRunner.start();
		Menu menu = new RoboMenu(dictionary);
		dictionary.onCreateOptionsMenu(menu);
		// Fails early if the menu hides the buy item.
		assertTrue(menu.findItem(R.id.action_buy).isVisible());
		dictionary.onOptionsItemSelected(menu.findItem(R.id.action_buy));
		BuyActivity buy = AppRunner.next(dictionary, BuyActivity.class);
		// Even with a condition that already holds, waitFor idles the main looper once, so work
		// posted after BuyActivity starts runs before the test clicks anything.
		AppRunner.waitFor(() -> true);
		return buy;
	}

	private static boolean premium() {
		// Reads the same preferences file and key the app writes; mode 0 is MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences("myPreferences", 0).getBoolean("premium", false);
	}

	/** The flashcards drawer row: the flashcard screen for premium users, else a toast. */
	private static Intent flashcardRow(DictionaryActivity dictionary) {
		ListView drawer = (ListView) dictionary.findViewById(R.id.list_slidermenu);
		// Clicks drawer position 1 with its child view; the result is read from the next started
		// activity, which is null when only a toast was shown.
		drawer.performItemClick(drawer.getChildAt(1), 1, 1);
		return shadowOf(dictionary).getNextStartedActivity();
	}

	private static void reactivate(BuyActivity buy, int button) {
		buy.findViewById(R.id.btn_active_again).performClick();
		// button chooses which option of the dialog opened by btn_active_again is pressed.
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		// getLatestDialog is re-read on each pass, so this also waits for any progress dialog
		// opened after the choice; it fails after 10 s.
		AppRunner.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void unpaidStoreLeavesTheUserUnpaid() {
		BuyActivity buy = openBuy();

		buy.findViewById(R.id.btn_buy).performClick();
		// With nothing paid the purchase cannot go ahead, and the exact error toast is checked.
		assertEquals("خطا، لطفا بعدا سعی کنید.", ShadowToast.getTextOfLatestToast());

		reactivate(buy, R.id.btn_active_premium);
		assertEquals("برای فعال کردن تمام امکانات اپلیکیشن نیاز به خرید نسخه کامل می باشد",
				ShadowToast.getTextOfLatestToast());

		// offline: the app's message, and its progress dialog does not stay over the screen
		shadowOf((ConnectivityManager) buy.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		reactivate(buy, R.id.btn_active_deal);
		// reactivate returned, so the progress dialog has closed, and the toast must be the
		// offline message.
		assertEquals("خطا در اتصال به اینترنت", ShadowToast.getTextOfLatestToast());

		// None of the three attempts may set premium or finish BuyActivity.
		assertFalse(premium());
		assertFalse(buy.isFinishing());
	}

	@Test
	public void paidDealsPurchaseMakesThePremiumUserAndOpensFlashcards() {
		// The store now reports the deals product as bought, with no device id attached.
		BillingServiceStandIn.setPaid("deals", null);
		BuyActivity buy = openBuy();
		// the deals plan: rated in the store, so it stays chosen
		buy.findViewById(R.id.active_star_bazaar_yes).performClick();
		// Confirming the rating dialog keeps the deals plan selected before btn_buy is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_star).performClick();

		buy.findViewById(R.id.btn_buy).performClick();
		// btn_buy must have launched the store purchase through an IntentSender; the result is
		// then delivered by hand below.
		assertNotNull(shadowOf(buy).getLastIntentSenderRequest());
		// 654321 is passed as the request code, with RESULT_OK and the purchase data from
		// BillingServiceStandIn, to drive the success path.
		shadowOf(buy).callOnActivityResult(654321, Activity.RESULT_OK, BillingServiceStandIn.getPurchaseResult());

		assertEquals("با موفقیت به نسخه کامل ارتقاء یافت", ShadowToast.getTextOfLatestToast());
		assertTrue(premium());
		// After the purchase BuyActivity starts DictionaryActivity, and the premium user's
		// flashcards row must open FlashcardActivity instead of showing a toast.
		DictionaryActivity dictionary = AppRunner.next(buy, DictionaryActivity.class);
		Intent flashcards = flashcardRow(dictionary);
		assertEquals(FlashcardActivity.class.getName(), flashcards.getComponent().getClassName());
	}

	@Test
	public void reactivationCountsOnlyThisDevicesPurchase() {
		// Premium is reported as paid, but tagged with another device's id, so re-activation must
		// be refused and the user stays unpaid.
		BillingServiceStandIn.setPaid("premium", "another-device");
		BuyActivity buy = openBuy();
		reactivate(buy, R.id.btn_active_premium);
		assertEquals("خطا، اپلیکیشن خریداری شده تنها بروی یک دستگاه قابل استفاده می باشد.",
				ShadowToast.getTextOfLatestToast());
		assertFalse(premium());

		// The same purchase, now tagged with this device's id from AppHelper.getUniqueId, so
		// re-activation must succeed, set premium and finish BuyActivity.
		BillingServiceStandIn.setPaid("premium", new AppHelper(buy).getUniqueId());
		reactivate(buy, R.id.btn_active_premium);
		assertEquals("با موفقیت به نسخه کامل ارتقاء یافت", ShadowToast.getTextOfLatestToast());
		assertTrue(premium());
		assertTrue(buy.isFinishing());
	}
}
