/*
 * Mirrors the adult-side listener. Whenever a child option is checked, each adult option is
 * enabled only while the total stays at most five and the children are no more than twice the
 * adults.
 */
package com.talvonia.view;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class TicketMainActivityV2$13 implements RadioGroup.OnCheckedChangeListener {
	final TicketMainActivityV2 activity;
	final int[] childButtonIds;
	final int[] adultButtonIds;
	final RadioGroup adultGroup;

	TicketMainActivityV2$13(TicketMainActivityV2 paramTicketMainActivityV2,
			int[] paramArrayOfInt1, int[] paramArrayOfInt2,
			RadioGroup paramRadioGroup) {
		this.activity = paramTicketMainActivityV2;
		this.childButtonIds = paramArrayOfInt1;
		this.adultButtonIds = paramArrayOfInt2;
		this.adultGroup = paramRadioGroup;
	}

	public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt) {
		int j = 0;
		// Child options count from zero, so the matched index is the child count; an unmatched id
		// leaves it at zero.
		for (int i = 0; i < this.childButtonIds.length; i++) {
			if (paramInt == this.childButtonIds[i]) {
				j = i;
				break;
			}
		}
		for (int k = 1; k <= this.adultButtonIds.length; k++) {
			RadioButton localRadioButton = (RadioButton) this.adultGroup
					.findViewById(this.adultButtonIds[(k - 1)]);
			// Option k means k adults. With 3 children, k=1 is disabled because 2 < 3, k=2 stays
			// enabled, and k=3 is disabled because 6 > 5, so only 2 adults remain selectable.
			if ((j + k > 5) || (k * 2 < j))
				localRadioButton.setEnabled(false);
			else
				localRadioButton.setEnabled(true);
		}
	}
}
