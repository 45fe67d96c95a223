package com.baidu.android.pushservice;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the push service's client (a host service that is not rebuilt): startWork asks it to bind the app,
 * which is recorded in {@link #bindRequests} (the asking package); no push service answers. Its answers come as its
 * broadcasts (com.baidu.android.pushservice.action.RECEIVE, MESSAGE), which the tests send.
 */
public class PushManager {
	public static final List<String> bindRequests = new ArrayList<String>();

	public static synchronized void startWork(Context context) {
		bindRequests.add(context.getPackageName());
	}
}
