/*
 * Opens SearchCityActivity with type 0 when a multi-trip leg's departure city is tapped, and
 * registers TicketMainActivityV2$38$1 to receive the pick under request code 8; the
 * is_international extra comes from the database lookup of the leg's current s_code, or is false
 * when the leg view has no tag yet.
 */
package com.talvonia.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvonia.utility.TicketTagParser;
import com.talvonia.view.base.ActivityCommonUtils;
import com.talvonia.view.ticket.SearchCityActivity;

/**
 * 出发城市点击 设置监听器
 */
class TicketMainActivityV2$38 implements View.OnClickListener{

	final TicketMainActivityV2 activity;
	final View tagView;
	final TextView cityText;

	TicketMainActivityV2$38(TicketMainActivityV2 activity, View tagView, TextView cityText) {
		this.activity = activity;
		this.tagView = tagView;
		this.cityText = cityText;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getSelfContext(),  SearchCityActivity.class);
		intent.putExtra("type", 0);
		if (tagView.getTag() != null)
			intent.putExtra("is_international", activity.databaseHelper.isCityInternational(
					TicketTagParser.getTagValue((String) tagView.getTag(), "s_code")));
		else
			intent.putExtra("is_international", false);
		ActivityCommonUtils.startActivityForResult(activity.getSelfContext(), new TicketMainActivityV2$38$1(this), intent, 8);
	}

}
