package com.talvonia.utility.method;

import android.content.Context;

/** Holds the context of a view that looks things up through it. */
public class ContextHelper {

	final Context context;

	public ContextHelper(Context context) {
		this.context = context;
	}
}
