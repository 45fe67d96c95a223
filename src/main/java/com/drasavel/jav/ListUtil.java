package com.drasavel.jav;

import java.util.List;

/**
 * Lists.
 */
public class ListUtil {

	/** The element at index, or null when the list is null or has none there. */
	public static <T> T get(List<T> list, int index) {
		return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
	}
}
