package com.peltemex.cmn.activity;

import android.app.Activity;
import android.content.Context;

/**
 * Base of the hotel module's screens.
 */
public abstract class AbsActivity extends Activity {

	/** This screen as the context of its dialogs and requests. */
	public Context ctx() {
		return this;
	}
}
