package com.talvonia.view;

/**
 * Told when the server sends a new mall ad for the ticket home.
 */
public interface MallAdListener {
	void onMallAdChanged(Object ad);
}
