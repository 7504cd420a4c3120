package com.teltevan.sanadic.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.teltevan.sanadic.database.AppHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Installs a downloaded dictionary into the app's databases folder. An archive holds one database
 * file, named as its tbdicinfo.dbname, which is unpacked under that name; a plain .db file is
 * copied under its own name. The downloaded file itself is left in place.
 */
public class InstallTask extends AsyncTask<String, Integer, Boolean> {

	private Activity activity;
	private InstallListener listener;
	private AppHelper helper;
	private String dbName;

	public InstallTask(Activity activity, InstallListener listener) {
		this.activity = activity;
		this.listener = listener;
		helper = new AppHelper(activity);
	}

	/** params -> 
	 *  Index 0: Offline path of the downloaded file, Index 1: Name of that file.**/
	@Override
	protected Boolean doInBackground(String... params) {
		String filePath = params[0];
		String fileName = params[1];
		boolean result = false;
		File dir = new File(helper.getDatabasesDir());
		if (!dir.exists())
			dir.mkdirs();
		File outFile = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			if (helper.getFileExtension(fileName).equalsIgnoreCase("db")) {
				in = new FileInputStream(filePath);
				dbName = fileName;
			} else {
				ZipInputStream zip = new ZipInputStream(new FileInputStream(filePath));
				in = zip;
				// The first file in the archive is the database; folders are skipped.
				ZipEntry entry = zip.getNextEntry();
				while (entry != null && entry.isDirectory())
					entry = zip.getNextEntry();
				if (entry == null)
					throw new IOException("no file in " + fileName);
				// Only the last part of the entry name is kept, so nothing is written outside the
				// databases folder.
				dbName = new File(entry.getName()).getName();
			}
			outFile = new File(dir, dbName);
			out = new FileOutputStream(outFile);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1)
				out.write(buffer, 0, count);
			out.close();
			result = true;
		} catch (IOException e) {
			e.printStackTrace();
			// A partly written file is removed, so no broken database stays behind.
			if (outFile != null)
				outFile.delete();
			dbName = null;
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// On success dbName is the bare file name, which DictionaryDbHelper opens from the
		// databases folder.
		listener.onInstallFinished(result, dbName);
	}
}
