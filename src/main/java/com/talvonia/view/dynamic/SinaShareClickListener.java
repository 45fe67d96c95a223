/*
 * Click handler for the Sina share button. It closes the share dialog, captures the screen and
 * trims it with subTopAndBottom. It writes a watermarked copy to mypic.png and the plain one to
 * mypic1.png in the app's files directory, then opens ShareSinaActivity with the flight's
 * subscribe parameter and share text.
 */
package com.talvonia.view.dynamic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.talvonia.httpdata.FlightInfo;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.R;
import com.talvonia.view.ticket.ShareSinaActivity;

import java.util.Map;

class SinaShareClickListener implements View.OnClickListener{
	final Search_Dyna_Detail detail;
	private final FlightInfo flightInfo;
	private final Map values;
	
	SinaShareClickListener(Search_Dyna_Detail detailRef, FlightInfo flightInfoRef, Map valuesRef){
		detail = detailRef;
		flightInfo = flightInfoRef;
		values = valuesRef;
	}
	
	@Override
	public void onClick(View view) {
		detail.dialogShareMenu.dismiss();
		android.graphics.Bitmap watermarkBitmap = ((BitmapDrawable) detail.getResources().getDrawable(R.drawable.watermark)).getBitmap();
		Bitmap bitmap = AppUtils.takeScreenshot(detail);

		Bitmap bitmap1 = detail.subTopAndBottom(bitmap);
		AppUtils.saveBitmap(
				AppUtils.addWatermark(detail,bitmap1, watermarkBitmap),
				detail.getFilesDir() + "/mypic.png");
		AppUtils.saveBitmap(bitmap1, detail.getFilesDir() + "/mypic1.png");

		Intent intent = new Intent(detail,
				ShareSinaActivity.class);
		intent.putExtra("np", flightInfo.getSubscribeParam());
		intent.putExtra("sinatext", flightInfo.getSharetext());
		intent.putExtra("bind_sina_one", true);
		detail.startActivity(intent);
		AppUtils.markShared();
		// values is the map handed in by the caller and is changed in place, so its "action" entry
		// stays "Sina" for anyone else holding that map.
		values.put("action", "Sina");
		Analytics.onEvent("android.status.detail.toolbar", values);
	}
}
