package com.talvonia.view;

import android.os.Handler;
import android.os.Looper;

/**
 * LocationList's main-thread handler: runs its section-label runnables (ShowHotRunnable, the delayed
 * HideHotRunnable).
 */
class ListHandler extends Handler {

	ListHandler(LocationList activity) {
		super(Looper.getMainLooper());
	}
}
