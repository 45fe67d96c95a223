/*
 * Shows a month calendar grid that the user pages through one month at a time, starting from the
 * Year, Month and Day extras of the launching intent. The shown year and month live in public
 * fields. The click handler changes them, and refreshView then pushes them into CalendarHelper,
 * which supplies the header text. refreshView also sends message 0 to a DateDialogHandler and
 * rebinds the adapter so the grid redraws. The backward button is greyed out while the shown month
 * is not after today's month.
 */
package com.talvonia.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.view.CalendarHelper;
import com.talvonia.view.DateDialogHandler;
import com.talvonia.view.DateGridAdapter;
import com.talvonia.view.DateGridItemClickListener;

public class DateDialog extends Activity implements View.OnClickListener
{
	String dayInfoText;
	private ImageView prevYearButton;
	private ImageView nextYearButton;
	private Button todayButton;
	public int currentYear;
	public int currentMonth;
	public int currentDay;
	public int todayYear;
	public int todayMonth;
	public int minYear;
	public int minMonth;
	public int minDay;
	public int pivotMonth;
	public int anchorMonth;
	public int maxYear;
	public int maxMonth;
	public int maxDay;
	int screenWidth;
	int screenHeight;
	String yearMonthText;
	public int rowCount = 6;
	public int columnCount = 7;
	public int selectedIndex = 0;
	/**
	 * Reset to -1 on every refresh, so a selection never carries over to another month.
	 */
	public int selectedDay = -1;
	public int navigationFlag = -1;
	/**
	 * Recomputed as 0 or 1 on each button press, before refreshView runs.
	 */
	public int navDirection = 3;
	public int dayOffset = 0;
	/**
	 * Sized once from rowCount and columnCount when the object is built, so 6 rows by 7 columns
	 * gives 42 labels. Both fields must stay declared above this line, because Java rejects a
	 * forward reference in a field initializer. Changing rowCount later does not resize the array.
	 */
	public String[] dayLabels = new String[rowCount * columnCount];
	CalendarHelper calendarHelper = null;
	GridView calendarGrid = null;
	private TextView yearInfoView = null;
	private TextView extraInfoView = null;
	DateGridAdapter calendarAdapter = null;
	private Handler refreshHandler = new DateDialogHandler(this);

	/* Months are zero-based; an unknown month yields 0 days. */
	public int daysInMonth(int paramInt)
	{
		int i;
		// February depends on the currentYear field, not on the argument: a year divisible by 4
		// but not by 100, or divisible by 400, is a leap year. So 2024 and 2000 give 29 days and
		// 1900 gives 28.
		switch (paramInt)
		{
		case 3:
		case 5:
		case 8:
		case 10:
			return 30;
		case 1:
			if (((this.currentYear % 4 == 0)
					&& (this.currentYear % 100 != 0))
					|| (this.currentYear % 400 == 0))
				i = 29;
			else
				i = 28;
			return i;
		case 0:
		case 2:
		case 4:
		case 6:
		case 7:
		case 9:
		case 11:
			return 31;
		}
		return 0;
	}

	@Override
	public void onClick(View view)
	{
		// Keeps the month from before the forward branch changes currentMonth; month2 falls back
		// to it when currentYear is not above pivotMonth.
		int startMonth = this.currentMonth;
		switch (view.getId())
		{
		default:
			break;
		case R.id.prev_year:
			int month1;
			// month1 is currentMonth plus 12 when currentYear exceeds pivotMonth, otherwise
			// currentMonth itself. A gap of more than 1 from anchorMonth sets navDirection to 1,
			// otherwise 0. This is worked out before the month is stepped back.
			if (this.currentYear > this.pivotMonth)
				month1 = this.currentMonth + 11 + 1;
			else
				month1 = this.currentMonth;
			if (month1 - this.anchorMonth > 1)
			{
				this.navDirection = 1;
			}
			else
				this.navDirection = 0;
			Log.e("ee", "month1=" + this.currentMonth);
			// All three branches set this flag to 100 before calling refreshView.
			this.navigationFlag = 100;
			// Steps back only if the shown year is after today's year or the shown month is after
			// today's month. Otherwise the month stays as it is, but the view is still refreshed.
			if ((this.currentYear > this.todayYear)
					|| (this.currentMonth > this.todayMonth))
				this.currentMonth -= 1;
			// Wraps past January: month 0 becomes -1 and turns into month 11 of the previous year,
			// so January 2025 becomes December 2024.
			if (this.currentMonth < 0)
			{
				this.currentMonth = 11;
				this.currentYear -= 1;
			}
			refreshView();
			break;
		case R.id.gotoday:
			this.navigationFlag = 100;
			this.currentYear = this.todayYear;
			this.currentMonth = this.todayMonth;
			this.navDirection = 0;
			refreshView();
			break;
		case R.id.next_year:
			Log.e("ee", "month2=" + this.currentMonth);
			this.navigationFlag = 100;
			this.currentMonth += 1;
			// Wraps past December: month 11 becomes 12 and turns into month 0 of the next year.
			if (this.currentMonth > 11)
			{
				this.currentMonth = 0;
				this.currentYear += 1;
			}
			int month2;
			// Unlike the backward branch, this uses the month after the step. A distance from
			// anchorMonth above 1 gives navDirection 0, otherwise 1, the opposite sense of
			// prev_year.
			if (this.currentYear > this.pivotMonth)
				month2 = 11 + this.currentMonth + 1;
			else
				month2 = startMonth;
			if (Math.abs(this.anchorMonth - month2) > 1)
			{
				this.navDirection = 0;
			}
			else
				this.navDirection = 1;
			refreshView();
		}
	}

	@Override
	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.gridview);
		Intent localIntent = getIntent();
		// A missing extra reads as 0, which is January in these zero-based months.
		this.currentYear = localIntent.getIntExtra("Year", 0);
		this.currentMonth = localIntent.getIntExtra("Month", 0);
		this.currentDay = localIntent.getIntExtra("Day", 0);
		Display localDisplay = getWindow().getWindowManager()
				.getDefaultDisplay();
		this.screenWidth = localDisplay.getWidth();
		this.screenHeight = localDisplay.getHeight();
		this.calendarHelper = new CalendarHelper(this);
		// init must run before setDate, and setDate before the two text getters, because the
		// header is built from the date set here.
		this.calendarHelper.init();
		this.calendarHelper.setDate(this.currentYear, this.currentMonth,
				this.currentDay);
		this.yearMonthText = this.calendarHelper.getYearMonthText();
		this.dayInfoText = this.calendarHelper.getDayInfoText();
		this.yearInfoView = ((TextView) findViewById(R.id.year_info));
		this.yearInfoView.setText(this.yearMonthText + this.dayInfoText);
		// The adapter gets this activity twice and can read the public date fields that
		// refreshView updates.
		this.calendarAdapter = new DateGridAdapter(this, this);
		this.calendarGrid = ((GridView) findViewById(R.id.gridview));
		this.calendarGrid.setAdapter(this.calendarAdapter);
		this.todayButton = ((Button) findViewById(R.id.gotoday));
		this.prevYearButton = ((ImageView) findViewById(R.id.prev_year));
		this.nextYearButton = ((ImageView) findViewById(R.id.next_year));
		// Applied only at creation: this also disables the today button and recolours it with a
		// fixed colour value. refreshView later changes only the back button.
		if ((this.currentMonth == this.todayMonth)
				&& (this.currentYear == this.todayYear))
		{
			this.prevYearButton.setImageResource(R.drawable.more_left_hui);
			this.prevYearButton.setFocusable(false);
			this.todayButton.setEnabled(false);
			this.todayButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.gotoday_hui, 0, 0);
			this.todayButton.setTextColor(-6710887);
		}
		this.todayButton.setOnClickListener(this);
		this.prevYearButton.setOnClickListener(this);
		this.nextYearButton.setOnClickListener(this);
		this.calendarGrid
				.setOnItemClickListener(new DateGridItemClickListener(this));
	}

	/**
	 * Static accessor that lets other classes in the package reach the private today button.
	 */
	public static Button getTodayButton(DateDialog paramDateDialog)
	{
		return paramDateDialog.todayButton;
	}

	public void refreshView()
	{
		// The grid is about to show a month chosen by navigation, so any earlier day selection is
		// cleared.
		this.selectedDay = -1;
		this.calendarHelper.setDate(this.currentYear, this.currentMonth,
				this.currentDay);
		this.yearMonthText = this.calendarHelper.getYearMonthText();
		this.dayInfoText = this.calendarHelper.getDayInfoText();
		this.yearInfoView.setText(this.yearMonthText + this.dayInfoText);
		// Both comparisons must hold to grey the button. For example, with today in March 2025,
		// February 2026 fails the year test, so the button is enabled.
		if ((this.currentYear <= this.todayYear)
				&& (this.currentMonth <= this.todayMonth))
		{
			this.prevYearButton.setImageResource(R.drawable.more_left_hui);
			this.prevYearButton.setFocusable(false);
		}
		else
		{
			this.prevYearButton.setImageResource(R.drawable.more_left_style);
			this.prevYearButton.setFocusable(true);
		}
		// The handler processes this message on its own looper, so it runs after this method has
		// returned.
		this.refreshHandler.sendEmptyMessage(0);
		// Setting the same adapter again makes the GridView rebuild every cell for the new month.
		this.calendarGrid.setAdapter(this.calendarAdapter);
	}

}
