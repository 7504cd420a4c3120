/*
 * Cancels the running download from its dialog. It pauses the active task, deletes the partial
 * file at the adapter's filePath, removes the download record by URL and closes the dialog.
 */
package com.teltevan.sanadic.adapter;

import android.view.View;

import java.io.File;

class CancelDownloadListener implements View.OnClickListener {
	final DictionaryDownloadAdapter owner;

	CancelDownloadListener(DictionaryDownloadAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.activeTask.pause();

		File file = new File(this.owner.filePath);
		if (file.exists())
			file.delete();
		this.owner.database.deleteDownloadByUrl(this.owner.url);
		this.owner.dialog.dismiss();
	}
}
