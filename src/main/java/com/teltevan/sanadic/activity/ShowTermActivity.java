/*
 * Shows one flashcard term, read by the termId extra, as a front side and a back side. Each side
 * has an HTML view, an editor, and edit, save and undo buttons whose listeners are built here with
 * this activity. The two save methods turn editor text into HTML, reject empty input, update one
 * column of the flashcardterms table, then reload the term and switch that side back to read mode.
 * Back and the home button return to the flashcard screen or to the group's term list, as the
 * fromDirect extra selects. The menu opens the buy, settings and download screens.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.FlashcardTerm;

public class ShowTermActivity extends ActionBarActivity {

	private DictionaryDatabase dictionaryDatabase;
	private AppHelper appHelper;
	private SharedPreferences prefs;

	/**
	 * Intent extras. groupId is only passed back to the screen returned to, while termId keys
	 * every load and update of the term.
	 */
	private String groupId, termId;

	TextView frontTermView;
	TextView backTermView;
	
	EditText frontTermEdit;
	EditText backTermEdit;
	
	ImageView editWordButton;
	ImageView saveWordButton;
	ImageView undoWordButton;

	ImageView btnEditMeaning;
	ImageView btnSaveMeaning;
	ImageView btnUndoMeaning;
	
	/**
	 * Return target: 2 means the flashcard screen opened with tabnum 2. Any other value, including
	 * the default 1, means the group's term list.
	 */
	private int fromDirect;

	/**
	 * Last term read from the database; a failed save restores the editor text from it.
	 */
	FlashcardTerm currentTerm;
	
	/**
	 * True only for an exact, case-insensitive match of an empty or single-space paragraph with
	 * dir ltr or rtl, quoted or not. For example, "<P DIR=rtl> </P>" counts as empty, but a
	 * paragraph holding two spaces or a trailing newline does not.
	 */
	private boolean isEmptyHtml(String html) {
		if (html.equalsIgnoreCase("<p dir=\"ltr\"></p>") || html.equalsIgnoreCase("<p dir=ltr></p>") || html.equalsIgnoreCase("<p dir=\"ltr\"> </p>") || html.equalsIgnoreCase("<p dir=ltr> </p>")
				|| html.equalsIgnoreCase("<p dir=\"rtl\"></p>") || html.equalsIgnoreCase("<p dir=rtl></p>") || html.equalsIgnoreCase("<p dir=\"rtl\"> </p>") || html.equalsIgnoreCase("<p dir=rtl> </p>"))
			return true;
		else
			return false;
	}
	
	/**
	 * Empty input only sets an error on the editor and leaves the buttons as they are. Otherwise
	 * paragraph tags are stripped, and if that throws the raw HTML is kept. The frontterm column
	 * is then updated. On success the term is reloaded and the view refreshed; on failure the
	 * editor is reset to the last stored text. Either way this side returns to read mode.
	 */
	final void saveFrontTerm() {
		String html = Html.toHtml(frontTermEdit.getText());
		boolean htmlIsNull = appHelper.isNullOrEmpty(html);
		boolean emptyHtml = false;
		// If the check throws, the input counts as not empty and goes on to be saved.
		try {
			emptyHtml = isEmptyHtml(html);
		} catch (Exception e) {
		}
		if (htmlIsNull || emptyHtml) {
			frontTermEdit.setError("\u0639\u0628\u0627\u0631\u062a \u062c\u0644\u0648 \u06a9\u0627\u0631\u062a \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647");
		} else {			
			try {
				html = appHelper.stripParagraphTags(html);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only a result above zero counts as success; anything else takes the failure branch.
			if (dictionaryDatabase.updateRowColumn("flashcardterms", "frontterm", termId, html) > 0) {
				Toast.makeText(ShowTermActivity.this, "\u0639\u0628\u0627\u0631\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0634\u062f", Toast.LENGTH_LONG).show();
				// The view is refilled from the reloaded row rather than from html, so it shows
				// the text as stored.
				currentTerm = dictionaryDatabase.getTermById(termId);
				frontTermView.setText(Html.fromHtml(currentTerm.getFrontTerm()));
			} else {
				Toast.makeText(ShowTermActivity.this, "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc", Toast.LENGTH_LONG).show();
				frontTermEdit.setText(Html.fromHtml(currentTerm.getFrontTerm()));
			}			
			// Read mode: only the edit button and the view remain visible.
			editWordButton.setVisibility(View.VISIBLE);
			undoWordButton.setVisibility(View.GONE);
			saveWordButton.setVisibility(View.GONE);
			frontTermView.setVisibility(View.VISIBLE);
			frontTermEdit.setVisibility(View.GONE);			
		}
	}

	/**
	 * Same flow as saveFrontTerm, applied to the backterm column, the back editor and view, and
	 * the meaning buttons.
	 */
	final void saveBackTerm() {
		String html = Html.toHtml(backTermEdit.getText());
		boolean htmlIsNull = appHelper.isNullOrEmpty(html);
		boolean emptyHtml = false;
		try {
			emptyHtml = isEmptyHtml(html);
		} catch (Exception e) {
		}
		if (htmlIsNull || emptyHtml) {
			backTermEdit.setError("\u0639\u0628\u0627\u0631\u062a \u067e\u0634\u062a \u06a9\u0627\u0631\u062a \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647");
		} else {
			try {
				html = appHelper.stripParagraphTags(html);
			} catch (Exception e) {
				e.printStackTrace();
			}	
			if (dictionaryDatabase.updateRowColumn("flashcardterms", "backterm", termId, html) > 0) {
				Toast.makeText(ShowTermActivity.this, "\u0639\u0628\u0627\u0631\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0634\u062f", Toast.LENGTH_LONG).show();
				currentTerm = dictionaryDatabase.getTermById(termId);
				backTermView.setText(Html.fromHtml(currentTerm.getBackTerm()));
			} else {
				Toast.makeText(ShowTermActivity.this, "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc", Toast.LENGTH_LONG).show();
				backTermEdit.setText(Html.fromHtml(currentTerm.getBackTerm()));
			}			
			btnEditMeaning.setVisibility(View.VISIBLE);
			btnUndoMeaning.setVisibility(View.GONE);
			btnSaveMeaning.setVisibility(View.GONE);
			backTermView.setVisibility(View.VISIBLE);
			backTermEdit.setVisibility(View.GONE);			
		}
	}

	/**
	 * super runs first. Then the screen chosen by fromDirect is started with NEW_TASK and
	 * CLEAR_TOP, carrying groupId, and this screen is finished.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (fromDirect == 2) {
			Intent showTermListIntent = new Intent(ShowTermActivity.this, FlashcardActivity.class);
			showTermListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			showTermListIntent.putExtra("gId", groupId);
			showTermListIntent.putExtra("tabnum", 2);
			startActivity(showTermListIntent);
			finish();
			appHelper.overridePageTransition(1);
		} else {
			Intent showTermListIntent = new Intent(ShowTermActivity.this, ShowListTermsInGroupActivity.class);
			showTermListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			showTermListIntent.putExtra("gId", groupId);
			startActivity(showTermListIntent);
			finish();
			appHelper.overridePageTransition(1);
		}
	}

	/**
	 * Reads the extras, binds the views and the six button listeners, and fills both the views and
	 * the editors from a single load, so each editor starts with the stored text.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_term_layout);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher_home);

		dictionaryDatabase = new DictionaryDatabase(this);
		appHelper = new AppHelper(this);
		prefs = getSharedPreferences("myPreferences", MODE_PRIVATE);

		Intent intent = getIntent();
		groupId = intent.getStringExtra("gId");
		termId = intent.getStringExtra("termId");
		fromDirect = intent.getIntExtra("fromDirect", 1);
		
		frontTermView = (TextView) findViewById(R.id.tv_front_term_value);
		backTermView	= (TextView) findViewById(R.id.tv_back_term_value);
		
		editWordButton	= (ImageView) findViewById(R.id.btn_edit_word);
		saveWordButton	= (ImageView) findViewById(R.id.btn_save_word);
		undoWordButton	= (ImageView) findViewById(R.id.btn_undo_word);

		btnEditMeaning = (ImageView) findViewById(R.id.btn_edit_meaning);
		btnSaveMeaning = (ImageView) findViewById(R.id.btn_save_meaning);
		btnUndoMeaning = (ImageView) findViewById(R.id.btn_undo_meaning);		
		
		frontTermEdit	= (EditText) findViewById(R.id.et_front_term_value);
		backTermEdit	= (EditText) findViewById(R.id.et_back_term_value);
		
		currentTerm = dictionaryDatabase.getTermById(termId);
		
		frontTermView.setText(Html.fromHtml(currentTerm.getFrontTerm()));
		backTermView.setText(Html.fromHtml(currentTerm.getBackTerm()));
		
		frontTermEdit.setText(Html.fromHtml(currentTerm.getFrontTerm()));
		backTermEdit.setText(Html.fromHtml(currentTerm.getBackTerm()));
		
		editWordButton.setOnClickListener(new EditFrontTermListener(this));		
		saveWordButton.setOnClickListener(new SaveFrontTermListener(this));
		undoWordButton.setOnClickListener(new UndoFrontTermListener(this));
		
		btnEditMeaning.setOnClickListener(new EditBackTermListener(this));
		btnSaveMeaning.setOnClickListener(new SaveBackTermListener(this));
		btnUndoMeaning.setOnClickListener(new UndoBackTermListener(this));	
	}

	/**
	 * Uses the shared dictionary menu but hides both flashcard items, and hides buy once the
	 * premium preference is true.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.dictionary, menu);
		menu.findItem(R.id.action_flashcardhelp).setVisible(false);
		menu.findItem(R.id.action_flashcard).setVisible(false);
		if (prefs.getBoolean("premium", false)) {
			menu.findItem(R.id.action_buy).setVisible(false);
		}
		return true;
	}

	/**
	 * Buy, settings and download open on top of this screen. Home follows the same route as
	 * onBackPressed but without calling super.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_buy:
			Intent buyIntent = new Intent(ShowTermActivity.this, BuyActivity.class);
			startActivity(buyIntent);
			appHelper.overridePageTransition(1);
			return true;
		case R.id.action_setting:
			Intent settingIntent = new Intent(ShowTermActivity.this, SettingActivity.class);
			startActivity(settingIntent);
			appHelper.overridePageTransition(1);
			return true;
		case R.id.action_download:
			Intent dictionaryDownloaderIntent = new Intent(this, DownloadListDicActivity.class);
			startActivity(dictionaryDownloaderIntent);
			appHelper.overridePageTransition(1);
			return true;
		case android.R.id.home:
			if (fromDirect == 2) {
				Intent showTermListIntent = new Intent(ShowTermActivity.this, FlashcardActivity.class);
				showTermListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				showTermListIntent.putExtra("gId", groupId);
				showTermListIntent.putExtra("tabnum", 2);
				startActivity(showTermListIntent);
				finish();
				appHelper.overridePageTransition(1);
			} else {
				Intent showTermListIntent = new Intent(ShowTermActivity.this, ShowListTermsInGroupActivity.class);
				showTermListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				showTermListIntent.putExtra("gId", groupId);
				startActivity(showTermListIntent);
				finish();
				appHelper.overridePageTransition(1);
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
