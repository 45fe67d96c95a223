/*
 * Limits the child-count options whenever an adult option is checked. Each child option is enabled
 * only while adults plus children stay at most five and children stay at most twice the adults.
 */
package com.talvonia.view;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class TicketMainActivityV2$11 implements RadioGroup.OnCheckedChangeListener {
	final TicketMainActivityV2 activity;
	final int[] adultButtonIds;
	final int[] childButtonIds;
	final RadioGroup childGroup;

	TicketMainActivityV2$11(TicketMainActivityV2 paramTicketMainActivityV2,
			int[] paramArrayOfInt1, int[] paramArrayOfInt2,
			RadioGroup paramRadioGroup) {
		this.activity = paramTicketMainActivityV2;
		this.adultButtonIds = paramArrayOfInt1;
		this.childButtonIds = paramArrayOfInt2;
		this.childGroup = paramRadioGroup;
	}

	public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt) {
		int j = 1;
		// Adult options count from one, so a match at index i-1 means i adults; an unmatched id
		// leaves the count at one.
		for (int i = 1; i <= this.adultButtonIds.length; i++) {
			if (paramInt == this.adultButtonIds[(i - 1)]) {
				j = i;
				break;
			}
		}
		for (int k = 0; k < this.childButtonIds.length; k++) {
			RadioButton localRadioButton = (RadioButton) this.childGroup
					.findViewById(this.childButtonIds[k]);
			// Option k means k children. With 2 adults, k=4 gives 6 > 5 and is disabled, while k=3
			// stays enabled. With 1 adult, k=3 is more than 2 and is disabled.
			if ((j + k > 5) || (j * 2 < k))
				localRadioButton.setEnabled(false);
			else
				localRadioButton.setEnabled(true);
		}
	}
}
