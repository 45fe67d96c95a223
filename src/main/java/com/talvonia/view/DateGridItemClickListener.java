package com.talvonia.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a bookable day of DateDialog: hands it back (Year, Month from 0, Day) and closes.
 */
class DateGridItemClickListener implements AdapterView.OnItemClickListener {
	private final DateDialog dialog;

	DateGridItemClickListener(DateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!dialog.calendarAdapter.isEnabled(position)) {
			return;
		}
		dialog.setResult(Activity.RESULT_OK, new Intent().putExtra("Year", dialog.currentYear).putExtra("Month", dialog.currentMonth)
				.putExtra("Day", Integer.parseInt(dialog.dayLabels[position])));
		dialog.finish();
	}
}
