/*
 * Opens SearchCityActivity with type 1 when a leg's arrival city is tapped and passes the result
 * to TicketMainActivityV2$39$1 under request code 9; is_international is looked up from the leg
 * tag's e_code, or set to false while the leg view carries no tag.
 */
package com.talvonia.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvonia.utility.TicketTagParser;
import com.talvonia.view.base.ActivityCommonUtils;
import com.talvonia.view.ticket.SearchCityActivity;

/**
 * 到达城市点击 设置监听器
 */
class TicketMainActivityV2$39 implements View.OnClickListener{
	
	final TicketMainActivityV2 activity;
	final View tagView;
	final TextView cityText;

	TicketMainActivityV2$39(TicketMainActivityV2 activity, View tagView, TextView cityText){
		this.activity = activity;
		this.tagView = tagView;
		this.cityText = cityText;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getSelfContext(),  SearchCityActivity.class);
		intent.putExtra("type", 1);
		if (tagView.getTag() != null)
			intent.putExtra("is_international", activity.databaseHelper.isCityInternational(
					TicketTagParser.getTagValue((String) tagView.getTag(), "e_code")));
		else
			intent.putExtra("is_international", false);
		ActivityCommonUtils.startActivityForResult(activity.getSelfContext(), new TicketMainActivityV2$39$1(this), intent, 9);
	}

}
