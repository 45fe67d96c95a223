package com.talvonia.utility.checkin;

/**
 * Told whether the check-in configuration (CheckinManager.loadCheckinConfig) could be loaded.
 */
public interface CheckinCallback {
	void onConfigLoaded(boolean success);
}
