package com.talvonia.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * LocationList's swap button: hands back both cities swapped (changeCity 1; scity/ssim the old
 * arrival, ecity/esim the old departure).
 */
class ChangeCityClickListener implements View.OnClickListener {
	private final LocationList activity;

	ChangeCityClickListener(LocationList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent result = activity.getIntent();
		result.putExtra("changeCity", 1);
		result.putExtra("scity", activity.endName);
		result.putExtra("ssim", activity.endCode);
		result.putExtra("ecity", activity.startName);
		result.putExtra("esim", activity.startCode);
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
	}
}
