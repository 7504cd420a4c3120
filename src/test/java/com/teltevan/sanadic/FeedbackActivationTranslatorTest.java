/*
 * Tests the feedback screen (the e-mail it sends, its field checks, and a title and message pair
 * that opens an activation dialog checked by a local licence server) and the text translator (the
 * site taken from the settings, and its offline page). openFromDrawer starts the app once per test
 * and then reuses that first screen. pageFinished plays the WebView's callback by hand because no
 * page really loads. Any server a test starts is stopped after it.
 */
package com.teltevan.sanadic;

import static org.junit.Assert.assertArrayEquals;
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.teltevan.sanadic.activity.DictionaryActivity;
import com.teltevan.sanadic.activity.FeedbackActivity;
import com.teltevan.sanadic.activity.SettingActivity;
import com.teltevan.sanadic.activity.TextTranslatorActivity;

import example.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 11: feedback by e-mail, the activation code against the stand-in licence server, the text translator. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivationTranslatorTest {

	/**
	 * JUnit makes a new instance for each test, so this starts null in every test.
	 */
	private DictionaryActivity home;

	@After
	public void stopServer() {
		// Runs after every test, including those that never started the server.
		StandInServer.stop();
	}

	/** Taps the drawer row of the app's first screen that starts cls. */
	private <T extends Activity> T openFromDrawer(int row, Class<T> cls) {
		if (home == null)
			home = AppRunner.start();
		((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, row, row);
		return AppRunner.next(home, cls);
	}

	private static void send(FeedbackActivity feedback, String title, String message) {
		((EditText) feedback.findViewById(R.id.et_title)).setText(title);
		((EditText) feedback.findViewById(R.id.et_message)).setText(message);
		feedback.findViewById(R.id.btn_send).performClick();
	}

	/** The web view tells its client that the page it was asked for has loaded. */
	private static void pageFinished(WebView web) {
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void feedbackGoesOutAsAnEmailToSupport() {
		// Row 5 of the drawer is feedback.
		FeedbackActivity feedback = openFromDrawer(5, FeedbackActivity.class);
		// Ticking this box is followed by a body that carries the phone model and app version.
		feedback.findViewById(R.id.chtv_send_model).performClick();
		send(feedback, "Search", "Please add more words.");

		// The e-mail goes out through a chooser that wraps it in EXTRA_INTENT.
		Intent chooser = shadowOf(feedback).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("message/rfc822", email.getType());
		assertArrayEquals(new String[] { "support@company.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Search", email.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = email.getStringExtra(Intent.EXTRA_TEXT);
		// The message comes first, then a blank line and the phone details.
		assertTrue(text, text.startsWith("Please add more words.\n\n Phone Model : ") && text.contains("App Version : 1.0"));
	}

	@Test
	public void anEmptyTitleOrMessageIsRefusedWithTheFieldsError() {
		FeedbackActivity feedback = openFromDrawer(5, FeedbackActivity.class);
		EditText title = (EditText) feedback.findViewById(R.id.et_title);
		EditText message = (EditText) feedback.findViewById(R.id.et_message);
		// An empty title marks its field with an error and starts nothing.
		send(feedback, "", "Please add more words.");
		assertNotNull(title.getError());
		assertNull(shadowOf(feedback).getNextStartedActivity());

		// The old error is cleared by hand, so a null error afterwards shows the filled title
		// passed.
		title.setError(null);
		feedback.findViewById(R.id.chtv_send_model).performClick();
		send(feedback, "Search", "");
		assertNull(title.getError());
		assertNotNull(message.getError());
		assertNull(shadowOf(feedback).getNextStartedActivity());
	}

	@Test
	public void theActivationCodeIsRefusedByTheLicenceServer() throws Exception {
		StandInServer.start();
		FeedbackActivity feedback = openFromDrawer(5, FeedbackActivity.class);
		// This title and message open the activation dialog instead of an e-mail.
		send(feedback, "@ctiveSANADIC2014", "activate");
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText code = (EditText) dialog.findViewById(R.id.et_active_code);

		// An empty code sets an error and keeps the dialog open.
		dialog.findViewById(R.id.btn_active).performClick();
		assertNotNull(code.getError());
		assertTrue(dialog.isShowing());

		// A filled code closes the dialog; the server's refusal arrives later as a toast, hence
		// the wait.
		code.setText("1234-5678");
		dialog.findViewById(R.id.btn_active).performClick();
		assertFalse(dialog.isShowing());
		AppRunner.waitFor(() -> "پسورد وارد شده اشتباه است".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal the premium flag stays false and no screen is started.
		assertFalse(feedback.getSharedPreferences("myPreferences", 0).getBoolean("premium", false));
		assertNull(shadowOf(feedback).getNextStartedActivity());
	}

	@Test
	public void theTranslatorLoadsTheSiteSetInTheSettings() {
		TextTranslatorActivity translator = openFromDrawer(3, TextTranslatorActivity.class);
		WebView web = (WebView) translator.findViewById(R.id.webView1);
		// With nothing chosen in the settings, the default site is loaded.
		assertEquals("http://www.bing.com/translator/", shadowOf(web).getLastLoadedUrl());
		assertEquals("TextTranslatorWebViewClient", shadowOf(web).getWebViewClient().getClass().getSimpleName());
		pageFinished(web);
		// Once the page reports finished, the progress spinner is hidden.
		assertEquals(View.GONE, translator.findViewById(R.id.loading_progress).getVisibility());

		SettingActivity settings = openFromDrawer(4, SettingActivity.class);
		// Choosing the other radio button saves it, and a translator opened afterwards loads the
		// other site.
		settings.findViewById(R.id.rbutton_translator_google).performClick();
		translator = openFromDrawer(3, TextTranslatorActivity.class);
		web = (WebView) translator.findViewById(R.id.webView1);
		assertEquals("http://translate.google.com/m/translate", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void offlineTheTranslatorOffersTheWifiSettingsAndLoadsOnceOnline() {
		home = AppRunner.start();
		// Every network is marked disconnected before the translator opens, so it starts offline.
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : connectivity.getAllNetworkInfo())
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, 3, 3);
		// Built through a controller so the test can later pause and resume it.
		ActivityController<TextTranslatorActivity> controller = Robolectric.buildActivity(TextTranslatorActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		TextTranslatorActivity translator = controller.get();
		assertEquals(View.VISIBLE, translator.findViewById(R.id.tv_show_error).getVisibility());
		translator.findViewById(R.id.btn_wifi).performClick();
		// The Wi-Fi button opens the system Wi-Fi settings.
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(translator).getNextStartedActivity().getAction());

		// back from the Wi-Fi settings, online: the page loads, and stays loaded on later returns
		for (NetworkInfo info : connectivity.getAllNetworkInfo())
			shadowOf(info).setConnectionStatus(NetworkInfo.State.CONNECTED);
		// Back online, a pause and resume makes the screen load its page and hide the Wi-Fi
		// button.
		controller.pause().resume();
		WebView web = (WebView) translator.findViewById(R.id.webView1);
		assertEquals("http://www.bing.com/translator/", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, translator.findViewById(R.id.btn_wifi).getVisibility());
		pageFinished(web);
		// A second return after the page has finished leaves the spinner hidden.
		controller.pause().resume();
		assertEquals(View.GONE, translator.findViewById(R.id.loading_progress).getVisibility());
	}
}
