package com.talvonia.view;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * A row of BaseSpinner's choice dialog: selects it in the spinner and closes the dialog.
 */
class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
	private final BaseSpinner spinner;
	private final ProgressDialog dialog;

	SpinnerItemClickListener(BaseSpinner spinner, ProgressDialog dialog) {
		this.spinner = spinner;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		spinner.setSelection(position);
		dialog.dismiss();
	}
}
