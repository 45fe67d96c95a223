package com.talvonia.callback;

/**
 * Gets the answer of a seat-reservation query (CheckinManager.requestReservedSeats).
 */
public interface ReservedSeatCallback<T> {
	void onResult(T result);
}
