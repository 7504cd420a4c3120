/*
 * Implemented by tasks that can be told to pause, such as DownloadTask.
 */
package com.teltevan.sanadic.tasks;

public interface Pausable {
	public void pause();
}
