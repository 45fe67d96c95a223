/*
 * Builds a screen of three labelled dropdowns for time, company and seat class, filled with
 * display names from CityDataProvider. The codes passed in the intent extras are looked up in the
 * matching code lists, and each found position becomes the dropdown's initial selection, so each
 * code list and name list are read as parallel. The chosen values live in private fields that
 * other classes read and replace through the static accessors, with the instance passed in
 * explicitly.
 */
package com.talvonia.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

import com.talvonia.view.CityDataProvider;
import com.talvonia.view.OkClickListener;
import com.talvonia.view.SpinnerSelectedListener;

public class OtherSpinner extends Activity{
	private Vector timeList, companyList, classList;
	/**
	 * Both arrays are indexed 0 for time, 1 for company and 2 for seat class, the same order the
	 * build loop uses.
	 */
	private BaseSpinner[] spinners = new BaseSpinner[3];
	private int[] selectPositions = new int[3];

	/**
	 * These start as the extras' values and change only through the static setters below.
	 */
	private String time, company, seatClass;
	/**
	 * Reused by each loop pass to hold that dropdown's display names.
	 */
	Vector currentList = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_spinner);
		setTheme(R.style.MySpinner1);
		setTitle(R.string.otherSpinner);

		// value lists used to find the preselected entries
		timeList = CityDataProvider.getTimeCodes(this);
		companyList = CityDataProvider.getCompanyCodes(this);
		classList = CityDataProvider.getBenefitCodes(this);

		// The extras are read under keys "t", "c" and "b" with no check that they are present.
		Bundle extras = getIntent().getExtras();
		time = extras.getString("t");
		company = extras.getString("c");
		seatClass = extras.getString("b");

		// indexOf gives -1 when the code is not in the list, and that value is passed to the
		// spinner unchanged.
		selectPositions[0] = timeList.indexOf(time);
		selectPositions[1] = companyList.indexOf(company);
		selectPositions[2] = classList.indexOf(seatClass);

		Button ok = (Button) findViewById(R.id.ButtonOk);
		ok.setOnClickListener(new OkClickListener(this));

		LinearLayout spinner_all = (LinearLayout) findViewById(R.id.spinner_all);
		String textview = null;
		// The value of j picks the name list and label, and matches the index into selectPositions
		// and spinners.
		for (int j = 0; j < 3; ++j) {
			ArrayAdapter adapter = new ArrayAdapter(this,
					R.layout.spinner_simple_item);
			switch (j) {
			case 0:
				currentList = CityDataProvider.getTimeNames(this);
				textview = getString(R.string.SpinnerTime);
				break;
			case 1:
				currentList = CityDataProvider.getCompanyNames(this);
				textview = getString(R.string.SpinnerCompany);
				break;
			case 2:
				currentList = CityDataProvider.getBenefitNames(this);
				textview = getString(R.string.SpinnerClass);
				break;
			}
			for (int i = 0; i < currentList.size(); ++i)
				adapter.add((currentList.elementAt(i)));

			adapter.setDropDownViewResource(R.layout.es);

			TextView spinnertext = new TextView(this);
			spinnertext.setText(textview);
			spinnertext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			spinnertext.setTextColor(0xFF393939);
			spinnertext.setPadding(0, 10, 0, 0);
			spinner_all.addView(spinnertext, new ViewGroup.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			// The spinner gets the label with any colons removed plus its preselected position,
			// and is kept in spinners[j] for getSpinners.
			BaseSpinner spinner = new BaseSpinner(this, textview.replace(":", ""), selectPositions[j]);
			spinners[j] = spinner;
			spinner.setOnItemSelectedListener(new SpinnerSelectedListener(this, spinner));
			spinner.setAdapter(adapter);
			spinner.setSelection(selectPositions[j]);
			// set height by phone
			int width = this.getWindowManager().getDefaultDisplay().getWidth();
			// Heights are in pixels and depend on screen width: 320 gives 45, 720 gives 65, and
			// exactly 480 falls to the last branch and gives 60.
			if (width < 480)
				spinner_all.addView(spinner, new ViewGroup.LayoutParams(
						LayoutParams.FILL_PARENT, 45));
			else if (width > 480)
				spinner_all.addView(spinner, new ViewGroup.LayoutParams(
						LayoutParams.FILL_PARENT, 65));
			else
				spinner_all.addView(spinner, new ViewGroup.LayoutParams(
						LayoutParams.FILL_PARENT, 60));
		}
	}
	
	/**
	 * Static accessors let other classes read and write this activity's private state for a given
	 * instance.
	 */
	public static String getTime(OtherSpinner spinner) {
		return spinner.time;
	}
	
	public static String getCompany(OtherSpinner spinner) {
		return spinner.company;
	}
	
	public static String getSeatClass(OtherSpinner spinner) {
		return spinner.seatClass;
	}
	
	public static String setTime(OtherSpinner spinner, String time) {
		spinner.time = time;
		return time;
	}
	
	public static String setCompany(OtherSpinner spinner, String company) {
		spinner.company = company;
		return company;
	}
	
	public static String setSeatClass(OtherSpinner spinner, String seatClass) {
		spinner.seatClass = seatClass;
		return seatClass;
	}
	
	public static BaseSpinner[] getSpinners(OtherSpinner spinner) {
		return spinner.spinners;
	}
	
	public static Vector getTimeList(OtherSpinner spinner) {
		return spinner.timeList;
	}
	
	public static Vector getCompanyList(OtherSpinner spinner) {
		return spinner.companyList;
	}
	
	public static Vector getClassList(OtherSpinner spinner) {
		return spinner.classList;
	}
	
}
