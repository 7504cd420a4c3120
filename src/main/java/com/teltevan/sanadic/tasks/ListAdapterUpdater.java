package com.teltevan.sanadic.tasks;

import java.util.ArrayList;

/**
 * Hands the current list of dictionaries to the adapter that clicks and dialogs index into.
 */
public interface ListAdapterUpdater {
	public void setDictionaries(ArrayList dictionaries);
}
