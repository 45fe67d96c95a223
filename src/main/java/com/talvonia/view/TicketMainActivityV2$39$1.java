/*
 * Handles the result of the arrival-city search opened by TicketMainActivityV2$39, mirroring the
 * departure callback but writing e_* keys. The chosen city goes into the leg's label, then into
 * the JSON tag on the leg view. After that it refreshes the date-price spinner of multiTripPanel
 * and starts a date-price request for the leg's route.
 */
package com.talvonia.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvonia.utility.TicketTagParser;
import com.talvonia.utility.method.Method2;
import com.talvonia.view.base.IActivityAsyncCallback;

import org.json.JSONObject;

/**
 * 到达城市选择回调
 */
class TicketMainActivityV2$39$1 implements IActivityAsyncCallback{

	final TicketMainActivityV2$39 listener;

	TicketMainActivityV2$39$1(TicketMainActivityV2$39 listener) {
		this.listener = listener;
	}

	@Override
	public void callback(boolean hasModiferMsg, Intent msg) {
		try{
			if (hasModiferMsg) {
				//位置
				Bundle bundle = msg.getExtras();
				String city = bundle.getString("city");
				String simCityId = bundle.getString("sim");
				String city_extend_info = bundle.getString("city_extend_info");
				String alisaName = bundle.getString("aliasname");

				//顯示
				if(!TextUtils.isEmpty(city_extend_info))
				{
					// The label changes before the tag is parsed, so a malformed tag leaves the
					// label updated but the tag untouched; the exception is printed and the price
					// refresh and request are skipped.
					listener.cityText.setText(
							listener.activity.buildStyledCityLabel(city, city_extend_info, alisaName, 16));
				}
				else
				{
					listener.cityText.setText(TextUtils.isEmpty(alisaName) ? city : String.format("%s(%s)", city, alisaName));
				}

				//自己的tag
				String tagStr = (String) listener.tagView.getTag();
				JSONObject tagJson;
				if(!TextUtils.isEmpty(tagStr))
				{
					tagJson = new JSONObject(tagStr);
				}
				else
				{
					tagJson = new JSONObject();
				}
				// Merging keeps s_code, date and the other leg keys intact; a null code, name,
				// alias or extend info from the extras becomes an empty string in the tag.
				tagJson.put("e_code", TextUtils.isEmpty(simCityId) ? "" : simCityId);
				tagJson.put("e_name", TextUtils.isEmpty(city) ? "" : city);
				tagJson.put("e_alias_name", TextUtils.isEmpty(alisaName) ? "" : alisaName);
				tagJson.put("e_name_extend_info", TextUtils.isEmpty(city_extend_info) ? "" : city_extend_info);
				listener.tagView.setTag(tagJson.toString());
				
				listener.activity.refreshDatePriceView(
						TicketTagParser.getJsonValue(tagJson, "s_code"),
						TicketTagParser.getJsonValue(tagJson, "e_code"),
						listener.activity.multiTripPanel.findViewById(R.id.spinner_date_price));

				//价格请求
				Method2.startRequestTicketDatePriceTask(
					TicketTagParser.getJsonValue(tagJson, "s_code"),
					TicketTagParser.getJsonValue(tagJson, "e_code"),
					"",
					listener.activity.isInternationalRoute(TicketTagParser.getJsonValue(tagJson, "s_code"),
							TicketTagParser.getJsonValue(tagJson, "e_code")),
					true);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	

}
