/*
 * Collects a title and message from the user and can request an activation code over the network.
 * requestActivationCode shows a spinner dialog and starts an ActivationTask. The task calls
 * onResult with a JSON array or an error flag. Success shows the premium message and returns to
 * DictionaryActivity, while an error shows a toast. Coming back to a stopped screen through
 * onRestart clears the form.
 */
package com.teltevan.sanadic.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.Toast;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.tasks.ActivationTask;
import com.teltevan.sanadic.tasks.JsonResultListener;

import org.json.JSONArray;

public class FeedbackActivity extends ActionBarActivity implements JsonResultListener {

	EditText titleField;
	EditText messageField;
	CheckedTextView sendCheckBox;
	AppHelper usageTracker;
	private SharedPreferences prefs;
	Dialog dialog;
	private Button sendButton;
	private ActivationTask activationTask;
	private ProgressDialog progressDialog;

	@SuppressLint("NewApi")
	void requestActivationCode(String messge) {

		// onResult dismisses this dialog, so this method must run before any result arrives. The
		// user can cancel the dialog, which does not stop the task.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("لطفا کمی صبر کنید ...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();

		activationTask = new ActivationTask(this, this);
		// From Honeycomb on, the thread-pool executor keeps the request from waiting behind other
		// AsyncTasks. The task receives an endpoint address, the message and a fixed string.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			activationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					"http://activation.example/get_activation_code.php", messge, "sanadic");
		else
			activationTask.execute("http://activation.example/get_activation_code.php", messge, "sanadic");

	}

	/**
	 * listener for the send mode check box
	 * */
	private View.OnClickListener createSendModeListener() {
		return new CheckedToggleListener(this);
	}

	@Override
	public void onResult(JSONArray arr, boolean isError) {
		progressDialog.dismiss();
		// An error shows a long toast. A non-error result with a null array only dismisses the
		// dialog and leaves the user on this screen.
		if (isError) {
			Toast.makeText(this, "پسورد وارد شده اشتباه است",
					Toast.LENGTH_LONG).show();
		} else if (arr != null) {
			// On success the premium message is shown, then DictionaryActivity is brought forward
			// with CLEAR_TOP before this screen finishes.
			usageTracker.showPremiumMessage(3);
			Intent setIntent = new Intent(this, DictionaryActivity.class);
			setIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(setIntent);
			this.finish();
			usageTracker.overridePageTransition(1);
		}
	}

	@Override
	public void onBackPressed() {
		// Back always leads to DictionaryActivity, clearing any activities above it in the stack.
		super.onBackPressed();
		Intent dictionaryIntent = new Intent(this, DictionaryActivity.class);
		dictionaryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(dictionaryIntent);
		this.finish();
		usageTracker.overridePageTransition(1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_activity_layout);
		usageTracker = new AppHelper(this);
		prefs = getSharedPreferences("myPreferences",
				MODE_PRIVATE);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher_home);

		titleField = (EditText) this.findViewById(R.id.et_title);
		messageField = (EditText) this.findViewById(R.id.et_message);

		sendCheckBox = (CheckedTextView) this.findViewById(R.id.chtv_send_model);
		sendCheckBox.setOnClickListener(createSendModeListener());

		sendButton = (Button) this.findViewById(R.id.btn_send);
		sendButton.setOnClickListener(new FeedbackClickListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.dictionary, menu);
		menu.findItem(R.id.action_flashcardhelp).setVisible(false);
		menu.findItem(R.id.action_flashcard).setVisible(false);
		if (prefs.getBoolean("premium", false))
			menu.findItem(R.id.action_buy).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean processed = true;
		Intent intent;
		switch (item.getItemId()) {
		case R.id.action_buy:
			intent = new Intent(this, BuyActivity.class);
			startActivity(intent);
			usageTracker.overridePageTransition(1);
			break;
		case R.id.action_download:
			intent = new Intent(this, DownloadListDicActivity.class);
			startActivity(intent);
			usageTracker.overridePageTransition(1);
			break;
		case R.id.action_setting:
			intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
			usageTracker.overridePageTransition(1);
			break;
		// Up only finishes this screen, whereas back also starts DictionaryActivity.
		case android.R.id.home:
			finish();
			usageTracker.overridePageTransition(1);
			break;
		default:
			processed = super.onOptionsItemSelected(item);
		}

		return processed;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		// Runs when the activity returns from being stopped. It wipes any previously typed title
		// and message and unchecks the send option.
		super.onRestart();
		titleField.setText("");
		messageField.setText("");
		sendCheckBox.setChecked(false);
	}

}
