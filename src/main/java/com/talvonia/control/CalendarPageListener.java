package com.talvonia.control;

import android.view.View;
import android.widget.TextView;

import com.drasavel.and.view.PagesView;
import com.talvonia.view.R;

/**
 * When a month page comes into view: shows its month in the title and enables the previous and
 * next buttons only where there is a month to go to.
 */
class CalendarPageListener implements PagesView.PageListener {
	final CalendarPickerView owner;
	final TextView pageText;

	CalendarPageListener(CalendarPickerView owner, TextView pageText) {
		this.owner = owner;
		this.pageText = pageText;
	}

	@Override
	public void onPage(View v, int page, int selectItem) {
		CalendarPageAdapter adapter = (CalendarPageAdapter) owner.pagesView.getAdapter();
		MonthData md = adapter.getItem(page);
		pageText.setText(owner.getContext().getString(R.string.ui_calendar_title, md.year, md.month + 1));
		owner.prevButton.setEnabled(page > 0);
		owner.nextButton.setEnabled(page < adapter.getCount() - 1);
	}
}
