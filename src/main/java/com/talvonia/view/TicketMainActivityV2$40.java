/*
 * Opens DatePickerActivity when a leg's date is tapped, seeding it from the leg's JSON tag, and
 * hands the result to TicketMainActivityV2$40$1 under request code 10. The three TextViews are
 * held only so that callback can update them.
 */
package com.talvonia.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvonia.utility.TicketTagParser;
import com.talvonia.view.base.ActivityCommonUtils;
import com.talvonia.view.ticket.DatePickerActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 出发日期点击 设置监听器
 */
class TicketMainActivityV2$40 implements View.OnClickListener{

	final TicketMainActivityV2 activity;
	final View tagView;
	final TextView dateText;
	final TextView weekdayText;
	final TextView dayCountText;

	TicketMainActivityV2$40(TicketMainActivityV2 activity, View tagView, TextView dateText, TextView weekdayText,
			TextView dayCountText){
		this.activity = activity;
		this.tagView = tagView;
		this.dateText = dateText;
		this.weekdayText = weekdayText;
		this.dayCountText = dayCountText;
	}

	@Override
	public void onClick(View v) {
		try {
			//日期tag
			String tagStr = (String) tagView.getTag();
			// The tag's date is parsed as yyyy-MM-dd. With no stored date the calendar stays at
			// the current moment. A date that fails to parse throws into the catch below, so the
			// picker is not opened.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar dateCal = Calendar.getInstance();
			
			//准备设置
			if (!TextUtils.isEmpty(TicketTagParser.getTagValue(tagStr, "date")))
				dateCal.setTime(sdf.parse(TicketTagParser.getTagValue(tagStr, "date")));
			
			//intent
			Intent intent = new Intent(activity.getSelfContext(),  DatePickerActivity.class);
			intent.putExtra("Year", dateCal.get(Calendar.YEAR));
			// Calendar.MONTH is zero-based, so this extra carries January as 0.
			intent.putExtra("Month", dateCal.get(Calendar.MONTH));
			intent.putExtra("Day", dateCal.get(Calendar.DAY_OF_MONTH));
			intent.putExtra("s", TicketTagParser.getTagValue(tagStr, "s_code"));
			intent.putExtra("e", TicketTagParser.getTagValue(tagStr, "e_code"));
			intent.putExtra("sn", TicketTagParser.getTagValue(tagStr, "s_name"));
			intent.putExtra("en", TicketTagParser.getTagValue(tagStr, "e_name"));
			// is_single_trip is always true here, so the picker is opened for a single date per
			// leg.
			intent.putExtra("is_single_trip", true);
			intent.putExtra("is_international", activity.isInternationalRoute(TicketTagParser.getTagValue(tagStr, "s_code"),
					TicketTagParser.getTagValue(tagStr, "e_code")));
			ActivityCommonUtils.startActivityForResult(activity.getSelfContext(), new TicketMainActivityV2$40$1(this),
					intent, 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
