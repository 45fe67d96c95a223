package com.talvonia.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * One of OtherSpinner's three pickers (time, airline, class, by its place in the spinners): keeps
 * the code of the chosen row and marks the row for the picker's list.
 */
class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
	private final OtherSpinner activity;
	private final BaseSpinner spinner;

	SpinnerSelectedListener(OtherSpinner activity, BaseSpinner spinner) {
		this.activity = activity;
		this.spinner = spinner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		BaseSpinner.setSelectedIndex(spinner, position);
		BaseSpinner[] spinners = OtherSpinner.getSpinners(activity);
		if (spinner == spinners[0]) {
			OtherSpinner.setTime(activity, (String) OtherSpinner.getTimeList(activity).elementAt(position));
		} else if (spinner == spinners[1]) {
			OtherSpinner.setCompany(activity, (String) OtherSpinner.getCompanyList(activity).elementAt(position));
		} else {
			OtherSpinner.setSeatClass(activity, (String) OtherSpinner.getClassList(activity).elementAt(position));
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
