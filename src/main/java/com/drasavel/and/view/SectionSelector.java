package com.drasavel.and.view;

/**
 * Range selectors: a lower and an upper section (index) of an ordered list of values.
 */
public class SectionSelector {

	/** The chosen range: the lower and upper index of size sections. */
	public interface SectionListener {
		void onSectionsChanged(int indexa, int indexb, int size);
	}
}
