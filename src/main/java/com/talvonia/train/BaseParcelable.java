package com.talvonia.train;

import android.os.Parcel;

/**
 * Base of the train models that travel through a Parcel: reads and writes their string fields.
 */
public abstract class BaseParcelable {

	protected static String readString(Parcel in) {
		return in.readString();
	}

	protected static void writeString(Parcel dest, String value) {
		dest.writeString(value);
	}
}
