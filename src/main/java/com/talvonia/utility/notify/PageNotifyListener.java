package com.talvonia.utility.notify;

/**
 * Told when the page it belongs to should refresh.
 */
public interface PageNotifyListener {
	void onNotify();
}
