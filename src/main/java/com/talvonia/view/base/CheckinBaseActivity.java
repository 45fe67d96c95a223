package com.talvonia.view.base;

import android.os.Bundle;

import com.talvonia.utility.checkin.CheckinManager;
import com.talvonia.utility.checkin.PageNotifyListener;
import com.talvonia.utility.method.DialogHelper;

/**
 * Base of the online check-in's pages: the check-in state (mCheckinConfigManager), a dialog helper,
 * and the page's listener for the end of the check-in (generatePageNotifyListener), which is
 * registered while the page lives.
 */
public class CheckinBaseActivity extends TrainBaseActivity {

	protected final CheckinManager mCheckinConfigManager = CheckinManager.getInstance();
	protected DialogHelper mDialog;
	private PageNotifyListener pageNotifyListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDialog = new DialogHelper(this);
		pageNotifyListener = generatePageNotifyListener();
		mCheckinConfigManager.addPage(pageNotifyListener);
	}

	/** How this page reacts when the check-in ends; none by default. */
	public PageNotifyListener generatePageNotifyListener() {
		return null;
	}

	@Override
	protected void onDestroy() {
		mCheckinConfigManager.removePage(pageNotifyListener);
		super.onDestroy();
	}
}
