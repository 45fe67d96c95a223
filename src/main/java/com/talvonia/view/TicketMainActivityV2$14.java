/*
 * Confirms the passenger dialog. It closes the bottom dialog and reads the checked adult and child
 * counts from the two radio groups. It then writes both counts into the panel for the current trip
 * type and stores them as a passenger string. Trip types 0 and 1 share the single-trip panel and
 * passengerInfo, type 2 uses the multi-trip panel and multiPassengerInfo, and any other type
 * changes nothing.
 */
package com.talvonia.view;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

class TicketMainActivityV2$14 implements View.OnClickListener {
	final TicketMainActivityV2 activity;
	final int[] adultButtonIds;
	final RadioGroup adultGroup;
	final int[] childButtonIds;
	final RadioGroup childGroup;

	TicketMainActivityV2$14(TicketMainActivityV2 paramTicketMainActivityV2,
			int[] paramArrayOfInt1, RadioGroup paramRadioGroup,
			int[] paramArrayOfInt2, RadioGroup paramRadioGroup2) {
		this.activity = paramTicketMainActivityV2;
		this.adultButtonIds = paramArrayOfInt1;
		this.adultGroup = paramRadioGroup;
		this.childButtonIds = paramArrayOfInt2;
		this.childGroup = paramRadioGroup2;
	}

	public void onClick(View paramView) {
		// The dialog is closed before the counts are read; the radio groups stay reachable through
		// the fields held by this listener.
		if (this.activity.tipDialog != null) {
			this.activity.tipDialog.dismiss();
			this.activity.tipDialog = null;
		}
		// If no adult button matches, the count stays at one; otherwise it is the matching
		// button's position plus one.
		int j = 1;
		for (int i = 1; i <= this.adultButtonIds.length; i++) {
			if (this.adultGroup.getCheckedRadioButtonId() == this.adultButtonIds[(i - 1)]) {
				j = i;
				break;
			}
		}
		// If no child button matches, the count stays at zero; otherwise it is the matching index.
		int k = 0;
		for (int m = 0; m < this.childButtonIds.length; m++) {
			if (this.childGroup.getCheckedRadioButtonId() == this.childButtonIds[m]) {
				k = m;
				break;
			}
		}
		if ((this.activity.tripType == 0) || (this.activity.tripType == 1)) {
			TextView localTextView1 = (TextView) this.activity.singleTripPanel
					.findViewById(2131429783);
			TextView localTextView2 = (TextView) this.activity.singleTripPanel
					.findViewById(2131429785);
			localTextView1.setText(String.valueOf(j));
			localTextView2.setText(String.valueOf(k));
			// With 2 adults and 1 child this stores "ADT:2|CHD:1", the same text as the two labels
			// above.
			this.activity.passengerInfo = String.format("ADT:%d|CHD:%d", new Object[] {
					Integer.valueOf(j), Integer.valueOf(k) });
		} else if (this.activity.tripType == 2) {
			// The multi-trip panel is searched by the same view ids, so both panels must contain
			// these ids.
			TextView localTextView3 = (TextView) this.activity.multiTripPanel
					.findViewById(2131429783);
			TextView localTextView4 = (TextView) this.activity.multiTripPanel
					.findViewById(2131429785);
			localTextView3.setText(String.valueOf(j));
			localTextView4.setText(String.valueOf(k));
			this.activity.multiPassengerInfo = String.format("ADT:%d|CHD:%d",
					new Object[] { Integer.valueOf(j), Integer.valueOf(k) });
		}
	}
}
