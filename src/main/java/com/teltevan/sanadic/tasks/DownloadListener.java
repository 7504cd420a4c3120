package com.teltevan.sanadic.tasks;

/**
 * Callback pair for a download outcome, each carrying a Boolean flag.
 */
public interface DownloadListener {
	public void onError(Boolean value);
	public void onCompleted(Boolean value);
}
