/*
 * Applies a date picked for one leg of the multi-trip list held in mul_trip_linear_layout. It
 * first rejects a date earlier than the previous leg's tagged date. It then walks the later legs
 * and pushes forward any leg that would start before its predecessor, updating that leg's tag and
 * texts. Finally it updates this leg's own texts and tag and starts a date-price request for its
 * route. Dates are compared as strings, which orders them correctly while every tag holds the
 * zero-padded yyyy-MM-dd form that TicketMainActivityV2$40 parses.
 */
package com.talvonia.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.utility.TicketTagParser;
import com.talvonia.utility.method.Method;
import com.talvonia.utility.method.Method2;
import com.talvonia.view.base.IActivityAsyncCallback;

import org.json.JSONObject;

/**
 * 出发日期选择回调
 */
class TicketMainActivityV2$40$1 implements IActivityAsyncCallback {

	final TicketMainActivityV2$40 listener;

	TicketMainActivityV2$40$1(TicketMainActivityV2$40 listener) {
		this.listener = listener;
	}

	@Override
	public void callback(boolean hasModiferMsg, Intent msg) {
		try {
			if (hasModiferMsg) {
				//获取日期
				Bundle bundle = msg.getExtras();
				int year = bundle.getInt("Year");
				int month = bundle.getInt("Month");
				int day = bundle.getInt("Day");
				String selectDateStr = Method.getDateStringWithDash(year, month, day);
				
				LinearLayout linearLayout =(LinearLayout) listener.activity.multiTripPanel.findViewById(R.id.mul_trip_linear_layout);
				int selectedIndex = linearLayout.indexOfChild(listener.tagView);
				
				// Index 0 has no previous leg, so the first leg is never rejected; a rejected pick
				// returns before any view or tag has changed.
				if (selectedIndex > 0)
				{
					View upperView = linearLayout.getChildAt(selectedIndex - 1);
					
					//校验:是否早于上一航程的日期
					if (upperView.getTag() != null)
					{
						String upperDateStr = TicketTagParser.getTagValue((String) upperView.getTag(), "date");
						if (selectDateStr.compareTo(upperDateStr) < 0)
						{
							Method.showAlertDialog("出发日期不得早于上一程日期", listener.activity.getSelfContext());
							return;
						}
					}
				}

				//textView日期
				int length = linearLayout.getChildCount();
				// The last child is skipped because it has no following leg. For the edited leg
				// the comparison base is the new date, since its own tag is only written after the
				// loop. For later legs the base is their tag, which this loop may already have
				// moved, so a push cascades. If legs 2 and 3 both fall before a new leg-1 date,
				// leg 2 moves to addThreeDays of that date, and leg 3 is then compared with leg
				// 2's new date.
				for (int i = selectedIndex; i < length; i++)
				{
					if (i != length - 1)
					{
						//preView date
						String preViewDateStr = selectDateStr;
						if (i > selectedIndex)
						{
							View preView = linearLayout.getChildAt(i);
							if (preView.getTag() != null)
								preViewDateStr = TicketTagParser.getTagValue((String) preView.getTag(), "date");
						}

						//next view               
						View view = linearLayout.getChildAt(i + 1);              
						if (view.getTag() != null)
						{
							String tagStr = (String) view.getTag();
							String dateStr = TicketTagParser.getTagValue(tagStr, "date");

							if (preViewDateStr.compareTo(dateStr) > 0)
							{
								//date
								dateStr = listener.activity.addThreeDays(preViewDateStr);

								//set tag
								JSONObject nextJson = new JSONObject(tagStr);
								nextJson.put("date", dateStr);
								view.setTag(nextJson.toString());

								//views
								((TextView) view.findViewById(R.id.start_day_and_month)).setText(listener.activity.formatTripDate(dateStr));
								((TextView) view.findViewById(R.id.start_day_and_week)).setText(listener.activity.describeTripDay(dateStr));

								//day count
								TextView daysFromNowText = (TextView) view.findViewById(R.id.from_now_days);
								int daysFromNow = listener.activity.daysUntilDate(dateStr);
								// A count of 0, 1 or 2 days hides the text with INVISIBLE, which
								// keeps its space in the layout; larger counts show as N天后.
								if(daysFromNow > 2)
								{
									daysFromNowText.setText(String.format("%d天后", daysFromNow));
									daysFromNowText.setVisibility(View.VISIBLE);
								}
								else
								{
									daysFromNowText.setVisibility(View.INVISIBLE);
								}

								//delete button
								View delView = view.findViewById(R.id.delete_end_trip);
								delView.setVisibility(View.GONE);
							}
						}
					}                   
				}
				
				//textview出发日期
				listener.dateText.setText(listener.activity.formatDateMonthDay(year, month, day));
				listener.weekdayText.setText(listener.activity.describeDate(year, month, day));
				int daysFromNow = listener.activity.daysFromToday(year, month, day);
				if(daysFromNow > 2)
				{
					listener.dayCountText.setText(String.format("%d天后", daysFromNow));
					listener.dayCountText.setVisibility(View.VISIBLE);
				}
				else
				{
					listener.dayCountText.setVisibility(View.INVISIBLE);
				}
				
				//delete button
				View delView = listener.tagView.findViewById(R.id.delete_end_trip);
				delView.setVisibility(View.GONE);
								
				//日期tag
				String tagStr = (String) listener.tagView.getTag();
				// The date key is merged into the existing tag so that the s_code and e_code read
				// by the request below stay intact.
				JSONObject tagJson;
				if (TextUtils.isEmpty(tagStr))
					tagJson = new JSONObject();
				else
					tagJson = new JSONObject(tagStr);

				tagJson.put("date", selectDateStr);
				listener.tagView.setTag(tagJson.toString());
				
				//价格请求
				Method2.startRequestTicketDatePriceTask(
					TicketTagParser.getJsonValue(tagJson, "s_code"),
					TicketTagParser.getJsonValue(tagJson, "e_code"),
					"",
					listener.activity.isInternationalRoute(TicketTagParser.getJsonValue(tagJson, "s_code"),
							TicketTagParser.getJsonValue(tagJson, "e_code")),
					true);
				
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	

}
