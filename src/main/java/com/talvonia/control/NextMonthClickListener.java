package com.talvonia.control;

import android.view.View;

/**
 * Shows the calendar's next month.
 */
class NextMonthClickListener implements View.OnClickListener {
	final CalendarPickerView owner;

	NextMonthClickListener(CalendarPickerView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.pagesView.showNext();
	}
}
