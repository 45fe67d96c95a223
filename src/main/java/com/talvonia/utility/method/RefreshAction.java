package com.talvonia.utility.method;

/**
 * What changed about followed flights, told to the screens that list them through
 * {@link MultiRefreshObservable}: a flight was followed, one was no longer followed, or a stored
 * flight detail was deleted.
 */
public enum RefreshAction {
	UpdateAttention, UpdateCancelAttention, UpdateDeleteDetail
}
