/*
 * Shows a month-paged calendar in a PagesView. initViews builds the prev/next buttons and the
 * pager, then applyIntent reads the chosen date, selection bounds and refund flag from an Intent
 * and jumps to the chosen month's page. Page indexes count months from now, or from one year back
 * when from_refund_fee is set, and getMonthOffset turns a date into such an index. buildMonthData
 * creates one page's MonthData with today's and the selected day's week positions. initViews must
 * run before applyIntent or scrollToSelection, since both use pagesView.
 */
package com.talvonia.control;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavel.and.view.PagesView;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DebugLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarPickerView extends LinearLayout {
	final String tag = "DatesEasyView";

	int selectedIndex;
	/**
	 * Moved back one year by applyIntent in refund mode, and todayDate is then formatted from it.
	 */
	Calendar calendar;

	int year;
	int month;
	int day;

	String selectedDate;
	String todayDate;
	String currentDate;
	String minSelectionDate;
	String maxSelectionDate;
	private boolean isDynamic;

	int currentYear;
	int currentMonth;
	int currentDay;
	int todayYear;
	int todayMonth;
	int todayDay;

	CalendarPageAdapter adapter;
	private SimpleDateFormat dayFormat;
	private SimpleDateFormat monthFormat;
	boolean fromRefundFee;
	int dateType;

	final int rangeStart;

	final int rangeEnd;

	PagesView pagesView;
	View prevButton;
	View nextButton;
	SelectListener2 listener;
	
    SparseArray<MonthData> monthDataByPage;

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		calendar = Calendar.getInstance();
		dayFormat = new SimpleDateFormat("yyyyMMdd");
		monthFormat = new SimpleDateFormat("yyyyMM");
		fromRefundFee = false;
		selectedIndex = -1;
		rangeStart = 13;
		rangeEnd = 25;
		monthDataByPage = new SparseArray<MonthData>();
	}

    /**
     * 计算日期 to 相对于当前日期(退票时为一年前)的月份页偏移
     *
     * @param to
     * @return 页偏移
     */
    private int getMonthOffset(Calendar to) {
        // The origin is the current month, or the same month a year earlier in refund mode.
        Calendar from = Calendar.getInstance();
        if (fromRefundFee)
        	from.add(Calendar.YEAR, -1);
        Calendar toTemp = Calendar.getInstance();
        toTemp.setTime(to.getTime());
        // Adding one day lets the check below detect whether to is the last day of its month.
        toTemp.add(Calendar.DATE, 1);

        int yearOffset = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);
        int monthOffset = to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        boolean firstDayOfFromNextDay = from.get(Calendar.DAY_OF_MONTH) == 1;
        boolean lastDayOfFrom = toTemp.get(Calendar.DAY_OF_MONTH) == 1;

        // Example: today is the 15th and to is the 10th two months later. Neither flag is set, and
        // 0*12+2-1 is not negative, so the offset is 2. A date in the current month gives -1 in
        // the same branch and clamps to 0. If today is the 1st and to is the last day of a month
        // two ahead, the first branch adds one, giving 3.
        int offset;
        if(firstDayOfFromNextDay && lastDayOfFrom){
        	offset = yearOffset*12 + monthOffset+1;
        }else if(!firstDayOfFromNextDay && lastDayOfFrom){
        	offset =  yearOffset*12 + monthOffset;
        }else if(firstDayOfFromNextDay && !lastDayOfFrom){
        	offset =  yearOffset*12 + monthOffset;
        }else{
        	offset =  (yearOffset * 12 + monthOffset-1) < 0 ? 0 : yearOffset * 12 + monthOffset;
        }
        
        return offset;
    }

	public final int getDaysInMonth(int month) {
		int days = 0;
		switch (month) {
			case Calendar.APRIL :
			case Calendar.JUNE :
			case Calendar.SEPTEMBER :
			case Calendar.NOVEMBER :
				days = 30;
				break;
			case Calendar.FEBRUARY : {
				// Uses the year field set by applyIntent, not the month's own year. A year
				// divisible by 4 gets 29 days unless it is divisible by 100 and not by 400.
				days = (((year % 4 == 0) && ((year % 100 != 0) || (year % 400 == 0))) ? 29 : 28);
				break;
			}
			case Calendar.JANUARY :
			case Calendar.MARCH :
			case Calendar.MAY :
			case Calendar.JULY :
			case Calendar.AUGUST :
			case Calendar.OCTOBER :
			case Calendar.DECEMBER :
				days = 31;
				break;
		}

		// Months are the 0-based Calendar constants; any other value leaves 0.
		return days;
	}

	public final MonthData buildMonthData(long time) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);

		MonthData md = new MonthData(this);
		Calendar calendar = Calendar.getInstance();
		// A fresh Calendar holding now, separate from the calendar field. WEEK_OF_MONTH and
		// DAY_OF_WEEK are shifted to 0-based values, so Sunday becomes 0.
		int todayWeek = calendar.get(Calendar.WEEK_OF_MONTH) - 1;
		int todayWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		md.todayWeekIndex = todayWeek;
		md.todayWeekday = todayWeekday;
		// The selected-day fields come from md.owner's year, month and day, so each MonthData
		// built here gets the same selection whatever time is passed.
		calendar.set(md.owner.year, md.owner.month, md.owner.day);
		md.selectedYear = md.owner.year;
		md.selectedMonth = md.owner.month;
		md.selectedDay = md.owner.day;
		int selectedWeek = calendar.get(Calendar.WEEK_OF_MONTH) - 1;
		int selectedWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		md.selectedWeekIndex = selectedWeek;
		md.selectedWeekday = selectedWeekday;
	
		md.setYearMonth(year, month);
		// Keyed by the yyyyMM text of the requested time, not of the selection.
		md.monthKey = monthFormat.format(Long.valueOf(time));
		return md;
	}
	
	public final void initViews() {
		// Clears earlier children so repeated calls do not stack layouts.
		removeAllViewsInLayout();
		addView(LayoutInflater.from(getContext()).inflate(2130903139, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		prevButton = findViewById(2131427801);
		prevButton.setOnClickListener(new PrevMonthClickListener(this));
		nextButton = findViewById(2131427803);
		nextButton.setOnClickListener(new NextMonthClickListener(this));
		final TextView pageText = (TextView) findViewById(2131427802);
		pagesView = (PagesView) findViewById(2131427804);
		pagesView.setSpeed(1.6f);
		pagesView.setPageListener(new CalendarPageListener(this, pageText));
	}

	public final void applyIntent(Intent intent) {
		year = intent.getIntExtra("Year", 0);
		month = intent.getIntExtra("Month", 0);
		day = intent.getIntExtra("Day", 0);
		fromRefundFee = intent.getBooleanExtra("from_refund_fee", false);

		if (fromRefundFee) {
			calendar.add(Calendar.YEAR, -1);
		}

		minSelectionDate = intent.getStringExtra("com.talvonia.view.DateDialog.INTENT_EXTRA_VALID_SELECTION_FROM");
		maxSelectionDate = intent.getStringExtra("com.talvonia.view.DateDialog.INTENT_EXTRA_VALID_SELECTION_TO");
		isDynamic = intent.getBooleanExtra("isDynamic", false);

		dateType = intent.getIntExtra("com.talvonia.view.DateDialog.INTENT_EXTRA_DATE_TYPE", 0);
		currentYear = intent.getIntExtra("cYear", 0);
		currentMonth = intent.getIntExtra("cMonth", 0);
		currentDay = intent.getIntExtra("cDay", 0);

		if (isDynamic) {
			todayDate = dayFormat.format(AppUtils.getCurrentDate());
			currentDate = dayFormat.format(new Date());
		} else {
			// In refund mode todayDate is a year back while currentDate stays the real today;
			// otherwise both hold the real today.
			todayDate = dayFormat.format(fromRefundFee ? calendar.getTime() : new Date());
			currentDate = fromRefundFee ? dayFormat.format(new Date()) : todayDate;
		}

		selectedDate = AppUtils.formatDate(year, month, day);

		Calendar calendar1 = Calendar.getInstance();
		// Calendar.set takes a 0-based month, so the Month extra is read on that scale.
		calendar1.set(year, month, day);

		DebugLog.info(tag, "dateToday:" + todayDate + " dateSelected:" + selectedDate);
		// Taken from the real clock and not shifted for refund mode.
		todayYear = Calendar.getInstance().get(Calendar.YEAR);
		todayMonth = Calendar.getInstance().get(Calendar.MONTH);
		todayDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

		adapter = new CalendarPageAdapter(this,(byte)0);
		pagesView.setAdapter(adapter);
		// Jumps to the page of the chosen date as counted by getMonthOffset.
		int index = getMonthOffset(calendar1);
		pagesView.setSelection(index);
	}

	public final void setListener(SelectListener2 listener) {
		this.listener = listener;
	}

	public final void scrollToSelection() {
		// In refund mode page 0 is a year back, so today's page is found by offset; otherwise page
		// 0 is already the current month.
		if (fromRefundFee) {
			int index = getMonthOffset(Calendar.getInstance());
			pagesView.setSelection(index);
		} else {
			pagesView.setSelection(0);
		}
	}
	
}
