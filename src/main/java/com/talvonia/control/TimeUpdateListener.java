package com.talvonia.control;

/**
 * Told on each tick of a PullToRefreshListView's update timer (see
 * PullToRefreshListView#setOnUpdateTimeListener), for a timed reload of the list's data.
 */
public interface TimeUpdateListener {
	void onUpdateTime();
}
