package com.talvonia.utility.method;

import java.util.Observable;

/**
 * The app-wide notice of changes to followed flights (one instance, from
 * FlightManagerApplication.getMultiRefreshObservable()). A sender sets the action, then calls
 * notifyObservers with the flight's key "number,date,depCode,arrCode"; observers read the action.
 */
public class MultiRefreshObservable extends Observable {

	private RefreshAction action;

	/** Sets what changed and marks this observable changed, so the next notifyObservers reaches the observers. */
	public synchronized void setRefreshAction(RefreshAction action) {
		this.action = action;
		setChanged();
	}

	public synchronized RefreshAction getAction() {
		return action;
	}
}
