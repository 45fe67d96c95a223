package com.talvonia.view;

import java.util.Observable;

/**
 * The state of the city and airport data download; observers hear every change.
 */
public class UpdateCityObservable extends Observable {

	public enum UpdateType {
		UPDATE_READY, UPDATE_START, UPDATE_SUCCESS, UPDATE_FAIL
	}

	private volatile UpdateType updateType = UpdateType.UPDATE_READY;

	public UpdateType getUpdateType() {
		return updateType;
	}

	public void setUpdateType(UpdateType updateType) {
		this.updateType = updateType;
		setChanged();
		notifyObservers(updateType);
	}
}
