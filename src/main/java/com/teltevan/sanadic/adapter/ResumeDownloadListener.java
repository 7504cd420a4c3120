/*
 * Resumes by setting state back to RUNNING, swapping the buttons and calling startDownload, which
 * starts a new DownloadTask with the same url and filePath.
 */
package com.teltevan.sanadic.adapter;

import android.view.View;

class ResumeDownloadListener implements View.OnClickListener {
	final DictionaryDownloadAdapter owner;

	ResumeDownloadListener(DictionaryDownloadAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.state = DictionaryDownloadAdapter.STATE_RUNNING;
		this.owner.pauseButton.setVisibility(View.VISIBLE);
		this.owner.continueButton.setVisibility(View.GONE);
		this.owner.startDownload();
	}
}
