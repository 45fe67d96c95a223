package com.altafen.core;

import android.os.Bundle;

import com.talvonia.view.base.TrainBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the train pages: the app's train base (getContext is the application, getSelfContext the
 * page), and a page notify listener of each page's own that {@link #notifyPages} reaches while the
 * page is open.
 */
public abstract class ActivityWrapper extends TrainBaseActivity {

	private static final List<ActivityWrapper> openPages = new ArrayList<ActivityWrapper>();
	private PageNotifyListener notifyListener;

	/** The listener that refreshes this page when it is notified, or null. */
	public abstract PageNotifyListener generatePageNotifyListener();

	/** Tells every open page (call on the main thread). */
	public static void notifyPages(int notifyType, Bundle data) {
		notifyPages(null, notifyType, data);
	}

	/** Tells the open pages of the named classes (all of them when classNames is null). */
	public static void notifyPages(String[] classNames, int notifyType, Bundle data) {
		List<String> names = classNames == null ? null : Arrays.asList(classNames);
		for (ActivityWrapper page : new ArrayList<ActivityWrapper>(openPages)) {
			if (page.notifyListener != null && (names == null || names.contains(page.getClass().getName()))) {
				page.notifyListener.onNotify(notifyType, data);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		notifyListener = generatePageNotifyListener();
		openPages.add(this);
	}

	@Override
	protected void onDestroy() {
		openPages.remove(this);
		super.onDestroy();
	}
}
