package com.talvonia.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * OtherSpinner's OK button: hands back the chosen codes (t time, c airline, b class) and their
 * names one a line ("other", as MainList's options row shows them).
 */
class OkClickListener implements View.OnClickListener {
	private final OtherSpinner activity;

	OkClickListener(OtherSpinner activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BaseSpinner[] spinners = OtherSpinner.getSpinners(activity);
		String names = spinners[0].getSelectedItem() + "\n" + spinners[1].getSelectedItem() + "\n" + spinners[2].getSelectedItem();
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("other", names).putExtra("t", OtherSpinner.getTime(activity))
				.putExtra("c", OtherSpinner.getCompany(activity)).putExtra("b", OtherSpinner.getSeatClass(activity)));
		activity.finish();
	}
}
