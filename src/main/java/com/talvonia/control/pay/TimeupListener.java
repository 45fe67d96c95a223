package com.talvonia.control.pay;

/** The pay countdown has run out. */
public interface TimeupListener {
	void onTimeup();
}
