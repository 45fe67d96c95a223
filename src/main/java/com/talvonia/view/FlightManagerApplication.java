package com.talvonia.view;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The application object: every screen reaches it through getApplication(). It keeps the trail of
 * open screens and the times the base screens use to tell a return from the background.
 */
public class FlightManagerApplication extends Application {

	/** False once the base screen sees the process leave the foreground; set again on resume. */
	public static boolean IS_FOREGROUND = true;

	private final List<String> activities = new ArrayList<String>();
	private long recordResumeTimeLength;
	private long trainBackgroundTime;

	public void pushActivity(String key) {
		activities.add(key);
	}

	public void popActivity(String key) {
		activities.remove(key);
	}

	public long getRecordResumeTimeLength() {
		return recordResumeTimeLength;
	}

	public void setRecordResumeTimeLength(long time) {
		recordResumeTimeLength = time;
	}

	public long getTrainBackgroundTime() {
		return trainBackgroundTime;
	}
}
