/*
 * Launch screen that prepares the dictionary database and then hands off to the dictionary screen.
 * onCreate sets up Crashlytics, updates the focus and trial preferences, and branches on the
 * firststart preference. On first start it runs a background check task and stays on the splash.
 * Otherwise it may run an update task and then goes straight to the dictionary screen.
 * initDatabase copies the bundled database from assets when it is absent and registers its info
 * with DictionaryDatabase. sendActiveInfo posts device and order details to a server.
 */
package com.teltevan.sanadic.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import com.crashlytics.android.Crashlytics;
import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.database.DictionaryDbHelper;
import com.teltevan.sanadic.model.DictionaryInfo;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class SplashScreen extends Activity {

	/**
	 * dbName and dbPath are set by initDatabase before copyDatabaseFromAssets reads them.
	 */
	private String dbName;
	private String dbPath;
	private DictionaryDatabase dictionaryDatabase;

	static int splashDelay = 3000;
	public Handler handler;
	public Runnable startRunnable;

	SharedPreferences prefs;
	AppHelper appHelper;

	/**
	 * Joins dirPath and fileName with a slash and reports whether anything exists at that path,
	 * including a directory.
	 */
	private boolean fileExists(String dirPath, String fileName) {
		boolean fileExists = false;
		try {
			String fullPath = dirPath + "/" + fileName;
			File dbFile = new File(fullPath);
			if (dbFile.exists()) {
				fileExists = true;
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return fileExists;
	}

	/**
	 * The databases folder under the app's data directory is where Android's SQLite helpers keep
	 * their files. Returns false when a step of the first-run branch throws IOException, for
	 * example the asset copy; the steps after that step are then skipped.
	 */
	final boolean initDatabase() {
		boolean ret = true;
		dbPath = getFilesDir().getParentFile().getPath() + "/" + "databases";
		dbName = "QuickDictionary.db";
		boolean fileExists = fileExists(dbPath, dbName);
		// Only the first-run branch creates the word index and sets defaultdic. An existing file
		// is only checked against DictionaryDatabase.
		if (!fileExists) {
			try {
				copyDatabaseFromAssets();
				DictionaryDbHelper dictionaryDbHelper = new DictionaryDbHelper(
						SplashScreen.this, dbName);
				dictionaryDbHelper.createWordIndex();
				DictionaryInfo dictionaryInfo = dictionaryDbHelper
						.getDictionaryInfo();
				// An entry is added only when none with the same identifier and word count exists,
				// so repeated runs do not duplicate it.
				boolean dicExists = dictionaryDatabase.dictionaryExists(
						dictionaryInfo.getIdentifier(), dictionaryInfo.getWordNumber());
				if (!dicExists) {					
					dictionaryDatabase.addDictionaryInfo(dictionaryInfo);
				} else {
					Log.d("CHECK_DB_EXIST", "??????? ???? ???? ??? ???");
				}
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("defaultdic", dbName);
				editor.commit();
			} catch (IOException e) {
				e.printStackTrace();
				ret = false;
			}
		} else {
			DictionaryDbHelper dictionaryDbHelper = new DictionaryDbHelper(
					SplashScreen.this, dbName);
			DictionaryInfo dictionaryInfo = dictionaryDbHelper
					.getDictionaryInfo();
			boolean dicExists = dictionaryDatabase.dictionaryExists(
					dictionaryInfo.getIdentifier(), dictionaryInfo.getWordNumber());
			if (!dicExists) {				
				dictionaryDatabase.addDictionaryInfo(dictionaryInfo);
			} else {
				Log.d("CHECK_DB_EXIST", "??????? ???? ???? ??? ???");
			}
		}
		return ret;
	}

	/**
	 * Streams the asset of the same name into dbPath in 1024-byte chunks, creating the directory
	 * one level deep if needed. Both streams are closed in finally, whether or not the copy fails.
	 */
	private void copyDatabaseFromAssets() throws IOException {
		final InputStream inputStream = getAssets().open(dbName);
		File dir = new File(dbPath);
		if (!dir.exists()) {
			dir.mkdir();
		}
		String outPath = dbPath + "/" + dbName;
		final OutputStream outputStream = new FileOutputStream(outPath);

		final byte[] buffer = new byte[1024];
		int length;
		try {
			while ((length = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, length);
			}
			outputStream.flush();
		} catch (IOException e) {
			// A partial copy is removed, so the next start copies the database again.
			new File(outPath).delete();
			throw e;
		} finally {
			outputStream.close();
			inputStream.close();
		}
	}

	/**
	 * Posts the device model, three device identifiers and the stored or, da, sk and pa
	 * preferences as a URL-encoded form. Returns true unless building or sending the request
	 * throws; the response is not read. The HTTP call blocks, so this must run off the main
	 * thread.
	 */
	final boolean sendActiveInfo() {
		String model = android.os.Build.MODEL;
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost postRequest = new HttpPost(
				"http://vendor.example/activeinfo.php");

		List<NameValuePair> listParams = new ArrayList<NameValuePair>(8);
		boolean isDone = true;

		// Each identifier falls back to "error" if its helper call throws, so one failure does not
		// stop the post.
		String mcode = "error";
		try {
			mcode = appHelper.getMacAddressPrefix();
		} catch (Exception e) {			
		}
		String unique = "error";
		try {
			unique = appHelper.getSerialBasedId();
		} catch (Exception e) {			
		}
		String androididd = "error";
		try {
			androididd = appHelper.getAndroidId();
		} catch (Exception e) {			
		}
		listParams.add(new BasicNameValuePair("model", model));
		listParams.add(new BasicNameValuePair("orderid", prefs.getString("or",
				"error")));
		listParams.add(new BasicNameValuePair("dateorder", prefs.getString(
				"da", "error")));
		listParams.add(new BasicNameValuePair("skuorder", prefs.getString("sk",
				"premium")));
		listParams.add(new BasicNameValuePair("mcode", mcode));
		listParams.add(new BasicNameValuePair("pUnique", unique));
		listParams.add(new BasicNameValuePair("androidID", androididd));
		listParams.add(new BasicNameValuePair("payload", prefs.getString("pa",
				"error")));
		try {
			postRequest.setEntity(new UrlEncodedFormEntity(listParams));
			httpClient.execute(postRequest);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			isDone = false;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			isDone = false;
		} catch (IOException e) {
			e.printStackTrace();
			isDone = false;
		}
		return isDone;
	}

	/**
	 * super finishes the splash first. Any pending post of startRunnable is then removed so that
	 * it does not run after the user leaves.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// handler is set once the first-start copy is done
		if (handler != null)
			handler.removeCallbacks(startRunnable);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.first_splash);
		prefs = getSharedPreferences("myPreferences", MODE_PRIVATE);
		dictionaryDatabase = new DictionaryDatabase(this);
		appHelper = new AppHelper(this);

		// firstFocus is written as true on every launch.
		prefs.edit().putBoolean("firstFocus", true).commit();
		try {
			// onlyPremium3 latches: once it is true the trial is not checked again. An exception
			// from the check leaves the flag unchanged.
			if (!prefs.getBoolean("onlyPremium3", false)) {
				if (appHelper.isTrialValid()) {
					prefs.edit().putBoolean("onlyPremium3", true).commit();
				}
			}
		} catch (Exception e) {			
		}

		// firststart defaults to true, so a fresh install takes this branch, and this class never
		// sets it. Here the dictionary screen is not started by this method.
		if (prefs.getBoolean("firststart", true)) {
			prefs.edit().putBoolean("upgradeToVerFour", false).commit();
			SplashScreenCheckTask splashScreenCheckTask = new SplashScreenCheckTask(this);

			// From Honeycomb on, execute() runs tasks one at a time, while the thread pool
			// executor lets this task run alongside other AsyncTasks. The update task below uses
			// the same switch.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				splashScreenCheckTask.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				splashScreenCheckTask.execute();
			}

		} else {
			try {
				// The update task runs only for premium users with a network connection, and at
				// most twice. counti is read as 1, raised to 2, and the task runs; next time 2 is
				// raised to 3 and it runs; after that 3 fails the test.
				if (prefs.getBoolean("premium", false)
						&& appHelper.isNetworkConnected()
						&& prefs.getInt("counti", 1) < 3) {
					prefs.edit()
							.putInt("counti", prefs.getInt("counti", 1) + 1)
							.commit();
					SplashScreenUpdateTask splashScreenUpdateTask = new SplashScreenUpdateTask(SplashScreen.this);

					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
						splashScreenUpdateTask.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						splashScreenUpdateTask.execute();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The dictionary screen starts without waiting for the update task.
			Intent mainActivityIntent = new Intent(SplashScreen.this,
					DictionaryActivity.class);
			startActivity(mainActivityIntent);
			appHelper.overridePageTransition(1);

			finish();
		}

	}
}
