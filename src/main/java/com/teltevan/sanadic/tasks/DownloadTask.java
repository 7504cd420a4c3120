package com.teltevan.sanadic.tasks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one dictionary file with HTTP range requests and stores the position in
 * DictionaryDatabase, so a later run can resume.
 */
public class DownloadTask extends AsyncTask<String, Integer, Boolean> implements Pausable {

	private Activity activity;
	private AppHelper helper;
	private DownloadCallback listener;
	private DictionaryDatabase database;
	private String url = null;
	private String filePath;
	private long downloadedBytes;
	private long contentLength;
	/**
	 * Starts at 1. resume sets 2 and pause sets 3; the read loop checks for 3 after each buffer.
	 */
	private volatile int status = 1;
	private DownloadInfo storedRecord;
	private DownloadInfo currentRecord;
	private String fileName;
	private String dictionaryId;

	public DownloadTask(Activity activity, DownloadCallback listener) {
		this.activity = activity;
		this.listener = listener;
		helper = new AppHelper(activity);
		database = new DictionaryDatabase(activity);		
	}

	/**
	 * Reads the server content length (-1 if none is sent) and makes sure the target file exists.
	 * An error is printed and thrown on, so no record is stored without the server's size.
	 */
	private void prepareFile() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url)
					.openConnection();
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("GET");
			// Throws for a server that cannot be reached; getContentLength alone would give -1.
			connection.getResponseCode();
			contentLength = connection.getContentLength();
			File file = new File(filePath);
			if (!file.exists())
				file.createNewFile();

			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/** params -> 
	 *  Index 0: Online path of the dictionary file, Index 1: Offline path to save the file,
	 *  Index 2: Name of the file,
	 *  Index 3: Identifier of the dictionary that the file is used for.**/
	protected Boolean doInBackground(String... params) {

		boolean result = false;
		try {
			url = params[0];
			filePath = params[1];
			fileName = params[2];
			dictionaryId = params[3];
			// The order matters: prepareRecord reads url, filePath and dictionaryId, so they
			// must be set first.
			currentRecord = prepareRecord();
			
			// Skips the transfer when the byte count already equals the total size.
			if (currentRecord.getStartPosition() != currentRecord
					.getEndPosition())
				resume(currentRecord);

			// True whenever no exception escapes. onPostExecute still checks the file length
			// before reporting success.
			result = true;
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public void pause() {
		// Read by the loop in downloadRange, which stops after the current buffer is written.
		status = 3;
		Log.d("PAUSE", status + " ");
	}

	/** Download the specific part of the file.**/
	public void downloadRange(long from, long to, String path) {

		HttpURLConnection urlConnection = null;
		// out stream
		OutputStream output = null;
		// in stream
		InputStream input = null;
		try {
			// open connection to urlCon
			urlConnection = (HttpURLConnection) new URL(
					path).openConnection();
			urlConnection
			.setConnectTimeout(5000);
			urlConnection
			.setRequestMethod("GET");
			// HTTP range ends are inclusive, so bytes=from-to asks for to-from+1 bytes.
			urlConnection
			.setRequestProperty("Range", "bytes=" + from + "-" + to);

			// A server that ignores the range answers 200 with the whole file, which is then
			// written from the start.
			if (from != 0 && urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
				from = 0;

			// An offset of zero truncates the file and any other offset appends. The file length
			// must therefore equal from when resuming.
			if (from == 0)
				output = new FileOutputStream(filePath);
			else
				output = new FileOutputStream(filePath, true);

			input = urlConnection.getInputStream();

			int byteCount;
			byte[] buffer = new byte[1024];
			DownloadInfo record = new DownloadInfo();

			while ((byteCount = input.read(buffer)) != -1) 
			{
				output.write(buffer, 0, byteCount);

				// downloaded bytes
				from += byteCount;
				record.setStartPosition(from);
				record.setUrl(path);				
				// Stores the position after every buffer of up to 1024 bytes.
				database.updateDownloadPosition(record);

				// Percent of the range end; for example, from 5120 with to 10240 gives 50.
				publishProgress((int) (from * 100 / to));

				// stop when paused
				if (status == 3)
					break;
			}

			// on finished
			output.flush();
			output.close();
			input.close();

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally
		{
			// Closes what an error left open (a second close does nothing) and frees the connection.
			try
			{
				if (output != null)
					output.close();
				if (input != null)
					input.close();
			}
			catch (Exception e) {}
			if (urlConnection != null)
				urlConnection.disconnect();
		}
	}

	@SuppressLint("NewApi")
	public void resume(DownloadInfo info) {
		if (info == null)
			return;

		// A second call while status is 2 returns without starting another transfer.
		if (status == 2)
			return;
		else
			status = 2;

		downloadRange(info.getStartPosition(), info.getEndPosition(),
				info.getUrl());
	}

	/**Execute if the download finished.**/
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		File file = new File(filePath);
		// Success needs the file length to match the recorded total size as well as a true result.
		// result comes first: after a failed prepareRecord there is no currentRecord.
		if (result && file.exists() && file.length() == currentRecord.getEndPosition()) 
		{
			listener.onFinished(true, file);
			Log.d("DOWNLOAD", "SUCCESS");
		}
		else
		{
			listener.onFinished(false, file);
			Log.d("DOWNLOAD", "FAILD");
		}

	}

	/**Execute if the download progress updates.**/
	protected void onProgressUpdate(Integer... progress)
	{
		super.onProgressUpdate(progress);
		listener.onProgress(progress[0]);
	}

	/**Checks the DownloadInfo record and if it doesn't exist creates a new one, otherwise it retrieves the info for the requested URL.**/
	public DownloadInfo prepareRecord() {
		// For a known URL, downloadedBytes comes from the local file length and the total size
		// from the stored record. If the file is missing, downloadedBytes keeps its field value, 0
		// on a fresh task.
		DownloadInfo record;
		
		//if record is not in DB
		if (database.getDownloadByUrl(url) == null)
		{
			Log.v("TAG", "isFirst");
			// Must run before the record is built, so contentLength holds the server size.
			prepareFile();			
			//initialize record
			storedRecord = new DownloadInfo(0, contentLength, url, dictionaryId);
			// add to DB
			database.addDownload(storedRecord);
			record = storedRecord;			
		} 
		else
		{
			Log.v("TAG", "not isFirst");	
			//get from DB
			storedRecord = database.getDownloadByUrl(url);
			File file = new File(filePath);			
			if (file.exists())
			{
				if (file.length() > 0)
					downloadedBytes = file.length();
				else
					downloadedBytes = 0;
			}
			
			//get record info
			contentLength = storedRecord.getEndPosition();
			record = new DownloadInfo(downloadedBytes, contentLength, url, dictionaryId);
		}
		return record;
	}
}
