package com.teltevan.sanadic.tasks;

import java.util.ArrayList;

/**
 * Receives the DictionaryInfo list parsed by JsonParseTask. result is empty, never null, when
 * hasError is true.
 */
public interface DictionaryListListener {
	public void onDicListLoaded(Boolean hasError, ArrayList result);
}
