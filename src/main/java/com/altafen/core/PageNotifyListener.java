package com.altafen.core;

import android.os.Bundle;

/** Told when something the page shows has changed (the type says what, data may say more). */
public interface PageNotifyListener {
	void onNotify(int notifyType, Bundle data);
}
