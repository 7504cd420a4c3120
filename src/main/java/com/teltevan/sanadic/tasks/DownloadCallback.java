/*
 * Receives download progress in percent, then the result and target file.
 */
package com.teltevan.sanadic.tasks;

import java.io.File;

public interface DownloadCallback
{
	public void onFinished(Boolean result, File file);
	public void onProgress(int percent);
}
