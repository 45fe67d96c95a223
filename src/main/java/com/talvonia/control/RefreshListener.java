package com.talvonia.control;

/**
 * Told when the user pulls a PullToRefreshListView to refresh it.
 */
public interface RefreshListener {
	void onRefresh();
}
