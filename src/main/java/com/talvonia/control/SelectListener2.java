package com.talvonia.control;

/**
 * Told the date the user picked, as yyyyMMdd.
 */
public interface SelectListener2 {
	void onSelect(String date);
}
