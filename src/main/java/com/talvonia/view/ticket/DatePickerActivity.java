package com.talvonia.view.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvonia.view.R;

/**
 * The ticket home's date picker: {@link DateDialog} under the name its callers use. Beyond
 * DateDialog: when the caller gives only the other leg's date (cYear/cMonth/cDay, when a return
 * date is picked) that date is where the calendar opens (and the picker lets no earlier day be
 * picked), and the close button closes the page without a result.
 */
public class DatePickerActivity extends DateDialog {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		if (!intent.hasExtra("Year") && intent.hasExtra("cYear")) {
			intent.putExtra("Year", intent.getIntExtra("cYear", 0));
			intent.putExtra("Month", intent.getIntExtra("cMonth", 0));
			intent.putExtra("Day", intent.getIntExtra("cDay", 0));
		}
		super.onCreate(savedInstanceState);
		findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
}
