/*
 * Shows a calendar picker and hands the picked day back to the screen that launched it. onCreate
 * sets up the picker from the launching intent and makes the "today" button scroll the calendar
 * back to its current selection. When a day is chosen, year, month and day are written into the
 * launching intent's extras, which is returned with RESULT_OK before the dialog closes.
 */
package com.talvonia.view.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvonia.control.CalendarPickerView;
import com.talvonia.control.SelectListener2;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.R;
import com.talvonia.view.base.PageIdActivity;

public class DateDialog extends PageIdActivity
{
	CalendarPickerView datesView;
	public static final String INTENT_EXTRA_DATE_TYPE = "com.talvonia.view.DateDialog.INTENT_EXTRA_DATE_TYPE";
	public static final String INTENT_EXTRA_VALID_SELECTION_FROM = "com.talvonia.view.DateDialog.INTENT_EXTRA_VALID_SELECTION_FROM";
	public static final String INTENT_EXTRA_VALID_SELECTION_TO = "com.talvonia.view.DateDialog.INTENT_EXTRA_VALID_SELECTION_TO";
	final String TAG = "FlightManager_DateDialog";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datedialog);
		this.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View view) 
			{
			}
		});
		this.findViewById(R.id.btn_today).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				datesView.scrollToSelection();
			}
		});
		datesView = (CalendarPickerView) findViewById(R.id.dates);
		// The picker's views are built before applyIntent configures it from the launching intent.
		datesView.initViews();
		datesView.applyIntent(getIntent());
		datesView.setListener(new SelectListener2()
		{			
			@Override
			public void onSelect(String date)
			{
				// The launching intent is reused as the result, so the caller gets back its own
				// extras along with the new date fields.
				Intent intent = getIntent();
				Bundle bundle = intent.getExtras();
				// The picked string is sliced as four year digits, two month digits and two day
				// digits. Month is stored zero-based, so digits 5 and 6 reading "03" become Month
				// 2.
				bundle.putInt("Year", AppUtils.parseInt(date.substring(0,4)));
				bundle.putInt("Month", AppUtils.parseInt(date.substring(4,6)) - 1);
				bundle.putInt("Day", AppUtils.parseInt(date.substring(6,8)));
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
}
