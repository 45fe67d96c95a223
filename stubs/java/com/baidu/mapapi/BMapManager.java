package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK v2: the SDK's engine, which a map view needs started. There is
 * no map engine or key check here: init always succeeds.
 */
public class BMapManager {
	private final Context context;

	public BMapManager(Context context) {
		this.context = context;
	}

	/** Starts the engine; listener is the SDK's general listener (its events never come here). */
	public boolean init(Object listener) {
		return context != null;
	}
}
