package com.talvonia.view.base;

import android.content.Intent;
import android.util.SparseArray;

import com.talvonia.utility.notify.PageNotifyListener;
import com.talvonia.view.FlightManagerApplication;

/**
 * Base of the app's screens: TrainBaseActivity's page tracking, plus a hook for a return from the
 * background and the delivery of results to the callbacks that ActivityCommonUtils registered.
 */
public class PageIdActivity extends TrainBaseActivity {

	private final SparseArray<StartActivityForResultCallback> resultCallbacks = new SparseArray<StartActivityForResultCallback>();

	void startActivityForResult(Intent intent, int requestCode, StartActivityForResultCallback callback) {
		resultCallbacks.put(requestCode, callback);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onResume() {
		boolean fromBackground = !FlightManagerApplication.IS_FOREGROUND;
		super.onResume();
		if (fromBackground) {
			onBackToForeGround();
		}
	}

	/** Called on the first resume after the app came back from the background. */
	protected void onBackToForeGround() {
	}

	/** The listener that refreshes this page when it is notified; none by default. */
	public PageNotifyListener generatePageNotifyListener() {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		StartActivityForResultCallback callback = resultCallbacks.get(requestCode);
		if (callback != null) {
			resultCallbacks.remove(requestCode);
			callback.onResult(resultCode, data);
		}
	}
}
