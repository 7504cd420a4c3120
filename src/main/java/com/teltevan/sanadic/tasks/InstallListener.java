package com.teltevan.sanadic.tasks;

/**
 * Used by InstallTask. dbName is the name of the installed file in the databases folder, or null
 * when result is false.
 */
public interface InstallListener {
	public void onInstallFinished(Boolean result, String dbName);
	public void onStatusChanged(int status);
}
