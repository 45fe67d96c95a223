package com.talvonia.utility.checkin;

import android.os.Bundle;

/**
 * A check-in page's listener for the steps of the check-in: type 2 when it succeeded, 3 when it
 * failed for good; data holds the seat and the server's message.
 */
public interface PageNotifyListener {
	void onNotify(int type, Bundle data);
}
