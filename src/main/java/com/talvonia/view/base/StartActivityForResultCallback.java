package com.talvonia.view.base;

import android.content.Intent;

/**
 * Receives the result of a screen started through ActivityCommonUtils.startActivityForResult.
 */
public interface StartActivityForResultCallback {
	void onResult(int resultCode, Intent data);
}
