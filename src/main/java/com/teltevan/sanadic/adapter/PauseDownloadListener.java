/*
 * Pauses the download. state becomes PAUSED before pause() so that a failed finish caused by the
 * pause keeps the partial file, and the pause button gives way to continue.
 */
package com.teltevan.sanadic.adapter;

import android.view.View;

class PauseDownloadListener implements View.OnClickListener {
	final DictionaryDownloadAdapter owner;

	PauseDownloadListener(DictionaryDownloadAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.state = DictionaryDownloadAdapter.STATE_PAUSED;
		this.owner.activeTask.pause();
		this.owner.pauseButton.setVisibility(View.GONE);
		this.owner.continueButton.setVisibility(View.VISIBLE);
	}
}
