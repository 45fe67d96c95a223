/*
 * Shows a check-in/check-out date picker and reports each valid pick as a start/end pair through
 * SelectListener. Callers must open it with the four-argument show, which stores whether the start
 * or the end is being picked, plus both current dates. The DatesEasyView callback reads those
 * stored fields to build the new pair. createDates builds the month grids that init passes to the
 * view.
 */
package com.peltemex.cmn.view.dlg;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.drasavel.and.Toaster;
import com.drasavel.and.view.dlg.BigDlg;
import com.drasavel.jav.DateUtil;
import com.drasavel.jav.NlCalendar;
import com.drasavel.jav.NlCalendar.NlDate;
import com.peltemex.cmn.view.DatesEasyView;
import com.peltemex.hotel.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatesEasyDlg extends BigDlg {
	private DatesEasyView datesView;
	/**
	 * Receives the adjusted date pair. When it is null, valid picks are ignored.
	 */
	SelectListener selectListen;
	public static interface SelectListener {
		public void onSelect(boolean selectStartTime, long selectedDate0, long selectedDate1);
	}
	
	public DatesEasyDlg(Context context) {
		super(context);
		setContentView(R.layout.hl_dates_easy_dlg);
		
		ImageView btn = (ImageView) findViewById(R.id.backBtn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		datesView = (DatesEasyView) findViewById(R.id.datesView);
		datesView.init(R.layout.hl_dates_view, R.id.leftBtn, R.id.rightBtn, R.id.monthTv, R.id.monthPv,
				R.drawable.hl_sp_date_today_selector, R.drawable.hl_sp_date_select_selector, R.drawable.hl_sp_date_normal_selector);
		datesView.setSelectListener(new DatesEasyView.SelectListener() {
			@Override
			public void onSelect(long date, boolean thisMonth) {
				// A day outside the displayed month is refused with a warning toast that differs
				// for the start and the end.
				if (!thisMonth) {
					String tip = selectStartTime ? "入住日期无效！" : "离店日期无效！";
					Toaster.shows(getContext(), tip);
					return;
				}
				if (selectListen != null) {
					// Only the side being edited takes the picked date. The other side keeps the
					// value stored by the last show call.
					long date0 = selectStartTime ? date : selectedDate0;
					long date1 = selectStartTime ? selectedDate1 : date;
					// keep the check-out date at least one day after check-in
					if (selectStartTime) {
						if (date1 <= date0) {
							// Example: the stored end is day 10 and the user picks start day 12.
							// The end becomes day 12 plus 86400000 ms, which is day 13.
							date1 = date0 + 86400000L;
						}
					} else {
						if (date0 >= date1) {
							date0 = date1 - 86400000L;
						}
					}
					selectListen.onSelect(selectStartTime, date0, date1);
				}
			}
		});
	}
	
	boolean selectStartTime;
	long selectedDate0;
	long selectedDate1;
	@Deprecated
	@Override
	public void show() {
		// The plain show is disabled, so the stored dates can never be left unset.
		throw new RuntimeException();
	}
	
	public void show(boolean selectStartTime, long selectedDate0, long selectedDate1, int timeZone) {
		super.show();
		this.selectStartTime = selectStartTime;
		this.selectedDate0 = selectedDate0;
		this.selectedDate1 = selectedDate1;
		long startTime = selectStartTime ? selectedDate0 : selectedDate1;
		// A timeZone of -1 means no offset was given.
		if (timeZone == -1) {
			// default offset in seconds (UTC+8)
			timeZone = 28800;
		}
		// Shifts now by the offset in seconds before truncating to a date, so "today" follows that
		// offset rather than the device zone.
		long today = DateUtil.getOnlyDateTime(System.currentTimeMillis() + timeZone * 1000);
		// The end date can't be earlier than tomorrow, so at least one night is always kept.
		long minDate = selectStartTime ? today : 86400000L + today;
		datesView.init(startTime, minDate, today);
	}
	
	/**
	 * Returns 13 lists, starting with the current month, each holding 42 consecutive days that
	 * begin on the 1st of its month. Adding 42 days always lands inside the next month, so
	 * resetting to the first of the month moves the calendar forward exactly one month per pass.
	 */
	public static List<List<NlDate>> createDates() {
		List<List<NlDate>> dates = new ArrayList<List<NlDate>>();
		Calendar calendar = Calendar.getInstance();
		for (int k = 0; k < 12 + 1; k++) {
			List<NlDate> nlDates = new ArrayList<NlCalendar.NlDate>();
			calendar.setTime( DateUtil.getOnlyDateFirstOfMonth(calendar.getTimeInMillis()));
			for (int n = 0; n < 42; n++) {
				nlDates.add(NlCalendar.convert(calendar.getTimeInMillis()));
				calendar.add(Calendar.DATE, 1);
			}
			dates.add(nlDates);
		}
		return dates;
	}
	
	public void init(List<List<NlDate>> dates)
	{
		datesView.init(dates);
	}
	
	public void setSelectListener(SelectListener selectListen) {
		this.selectListen = selectListen;
	}
}
