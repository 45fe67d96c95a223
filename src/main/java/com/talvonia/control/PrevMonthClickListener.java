package com.talvonia.control;

import android.view.View;

/**
 * Shows the calendar's previous month.
 */
class PrevMonthClickListener implements View.OnClickListener {
	final CalendarPickerView owner;

	PrevMonthClickListener(CalendarPickerView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.pagesView.showPrevious();
	}
}
